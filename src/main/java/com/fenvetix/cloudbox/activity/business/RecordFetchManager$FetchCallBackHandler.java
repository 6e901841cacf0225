/*
 * Request callback for the transaction-details query sent by RecordFetchManager. A reply with data
 * has its TransInfoList array parsed into RecordInfo objects, which are handed with the raw
 * returnData to the manager's current callBack. onComplete builds an error text with the code in
 * brackets and passes it to that callBack's onFail. The base handler's toasts are turned off, so
 * the caller decides how to show messages.
 */
package com.fenvetix.cloudbox.activity.business;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.internal.exception.ParserException;
import com.fenvetix.foundation.net.internal.exception.ResponseFailException;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.net.internal.exception.TradeException;

import java.net.ConnectException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 请求处理句柄
 */
public class RecordFetchManager$FetchCallBackHandler extends LKLCallbackHandler {
    public RecordFetchManager$FetchCallBackHandler(RecordFetchManager aContoller, FragmentActivity aActivity) {
        super(aActivity);
        manager = aContoller;
    }

    @Override
    protected final void onPrepare() {
        super.onPrepare();

    }

    @Override
    protected final void onSuccess(LKLResponse lklRespond, Response httpRespond) {
        super.onSuccess(lklRespond, httpRespond);

        JSONObject returnData = lklRespond.returnData;
        // records stays null when returnData is null; when returnData has no TransInfoList,
        // records is an empty list.
        ArrayList<RecordInfo> records = null;
        if (returnData != null) {
            JSONArray list = returnData.optJSONArray("TransInfoList");
            records = new ArrayList<RecordInfo>();
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    // Entries for which parseJson returns null are skipped, so the list can be
                    // shorter than the array.
                    RecordInfo recordInfo = RecordInfo.parseJson(list.optJSONObject(i));
                    if (recordInfo == null) {
                        continue;
                    }
                    records.add(recordInfo);
                }
            }

        } else {
            returnData = null;
        }


        // callBack is read from the shared manager when the reply arrives, so a later fetchRecords
        // call decides which listener gets this reply.
        if (manager.callBack != null) {
            manager.callBack.onSuccess(records, returnData);
        }


    }

    @Override
    protected final void onComplete(boolean success, LKLResponse lklRespond, Response httpRespond, Throwable error) {
        super.onComplete(success, lklRespond, httpRespond, error);
        // Connect, parse and response-fail errors, and any error that is not a TradeException
        // (null included), all get the code networkError; only a TradeException keeps the server's
        // returnCode.
        boolean networkError = (error instanceof ConnectException) || (error instanceof ParserException) || (error instanceof ResponseFailException);
        String errorResponse;
        String errorCode = "";
        if (lklRespond != null) {
            errorCode = lklRespond.returnCode;
        }
        if (networkError) {
            errorCode = "networkError";
        } else if (error instanceof TradeException) {
        } else {
            errorCode = "networkError";
        }
        if (manager.callBack != null) {
            // Example: a TradeException with returnCode E01 and returnMsg "busy" gives
            // "【E01】busy". With no response the code is put before the exception message, or the
            // bare message is used when the code is empty.
            if (lklRespond != null) {
                errorResponse = lklRespond.returnMsg;
                errorResponse = "【" + errorCode + "】" + errorResponse;
            } else {
                if (StringUtil.isValidString(errorCode)) {
                    errorResponse = "【" + errorCode + "】" + error.getMessage();

                } else {
                    errorResponse = error.getMessage();
                }
            }
            manager.callBack.onFail(errorResponse);
        }


    }

    @Override
    protected final boolean isShowToast() {
        return false;
    }

    final RecordFetchManager manager;
}
