/*
 * Lets the user pick a bank from the server's supported list and returns the choice to the calling
 * activity. initPage binds the views and then sends the request. On success the parsed list is
 * sorted with a pinyin comparator, wrapped in a sort adapter and attached to the sticky-header
 * list, and the side letter bar is hooked up to jump to a section. Tapping a row puts the bank's
 * name and two codes into a result intent with RESULT_OK and finishes.
 */
package com.fenvetix.cloudbox.activity.openmerchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.BankName;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.PinyinComparator;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.SideBar;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.SideBar$OnTouchingLetterChangedListener;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.SortAdapter;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.StickyListHeadersListView;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLResponse;

import java.util.Collections;
import java.util.List;

public class BankSelectActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener,
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
	
    private Context activityContext;

	SortAdapter sortAdapter;
    private SideBar sideBar;
    StickyListHeadersListView bankListView;
    /**
     * Set only by a successful request and then sorted in place. onItemClick indexes into it by
     * row position.
     */
    List<BankName> bankNames;
    private PinyinComparator pinyinComparator;

    @Override
    protected final void initPage() {
        this.activityContext  = this;
        this.setContentView(R.layout.bank_select);
        // This sets up the views and comparator. It must come before the request, because
        // showBankList uses sideBar, bankListView and pinyinComparator.
        this.bindViews();
        this.requestBankList();
    }

    /**
     * 查询支持的银行列表
     */
    private void requestBankList() {
        LKLRequest.create("querySupportBankList.do")
        .setCallback(new LKLCallbackHandler(){
        	@Override
        	protected final void onSuccess(LKLResponse response, Response resp) {
        		super.onSuccess(response, resp);
        		// A null response, null data or an empty parsed list leaves the screen with no
        		// list and no error shown.
        		if(response != null && response.returnData != null){
					bankNames = BankName.getBankList(response.returnData);
					
					if(bankNames != null && bankNames.size() > 0){
						showBankList();
					}
        		}
        	}

        }).send();
    }

	/**
     * 排序并展示银行列表
     */
    final void showBankList() {
    	
    	// The list is sorted in place before the adapter is built from it, so adapter positions
    	// match indexes into bankNames.
    	Collections.sort(bankNames, pinyinComparator);
        sortAdapter = new SortAdapter(activityContext, bankNames);
        bankListView.a(sortAdapter);
        
        sideBar.setOnTouchingLetterChangedListener(new SideBar$OnTouchingLetterChangedListener() {
            @Override
            public final void onTouchingLetterChanged(String s) {
                // The first character of the touched letter is looked up as a section. -1 means
                // the adapter has no such section, and the list is left where it is.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    bankListView.a(position);
                }
            }
        });
        
    }

    /**
     * 初始化控件
     */
    private void bindViews() {
    	// The comparator is created here so it exists before showBankList sorts.
    	pinyinComparator = new PinyinComparator();
    	sideBar = (SideBar) findViewById(R.id.sidrbar);
        bankListView = (StickyListHeadersListView) findViewById(R.id.bank_select_listView);
        bankListView.a((AdapterView.OnItemClickListener) this);
        bankListView.a((StickyListHeadersListView.OnHeaderClickListener) this);
        bankListView.a((StickyListHeadersListView.OnStickyHeaderChangedListener) this);
        bankListView.a((StickyListHeadersListView.OnStickyHeaderOffsetChangedListener) this);
        bankListView.c();
        bankListView.a();
        bankListView.b();
        bankListView.d();
        bankListView.e();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The clicked position is used directly as an index, which relies on the list and adapter
		// sharing one order.
		BankName bankName = bankNames.get(position);
		intent.putExtra("BankName", bankName.getBankName());
		intent.putExtra("NbkCode", bankName.getNbkCode());
		intent.putExtra("SbkCode", bankName.getSbkCode());
		
		// The caller reads the extras "BankName", "NbkCode" and "SbkCode" from this result.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
