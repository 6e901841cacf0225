package com.fenvetix.platform.bundle;

import android.app.IntentService;
import android.content.Intent;

import com.fenvetix.platform.common.ApplicationEx;

import java.util.Iterator;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Integrity check of the installed bundle: verifies main.upgrade and every entry it lists
 * (recursively) with CheckSign and posts a sticky BundleCheckErrorEvent naming the invalid ones.
 */
public class BundleCheckSignService extends IntentService {

    public BundleCheckSignService() {
        super("BundleCheckSignService");
    }

    public static void scheduleCheck() {
        ApplicationEx app = ApplicationEx.getInstance();
        app.startService(new Intent(app, BundleCheckSignService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Vector<BundleEntity> invalid = new Vector<BundleEntity>();
        BundleEntity main = BundleUpgrade.getInstance().getMainEntity();
        if (!main.exists()) {
            return;
        }
        if (!main.validity()) {
            invalid.add(main);
        } else {
            checkChildren(main, invalid);
        }
        InnerLog.logError("BundleCheckSignService: invalid entries " + invalid);
        if (!invalid.isEmpty()) {
            EventBus.getDefault().postSticky(new BundleCheckErrorEvent(invalid));
        }
    }

    private static void checkChildren(BundleEntity parent, Vector<BundleEntity> invalid) {
        JSONObject json = parent.readJSONObject();
        JSONObject children = json == null ? null : json.optJSONObject(BundleEntity.KEY_CHILD_KEY);
        if (children == null) {
            return;
        }
        Iterator<String> tags = children.keys();
        while (tags.hasNext()) {
            String tag = tags.next();
            JSONObject mapping = children.optJSONObject(tag);
            if (mapping == null) {
                continue;
            }
            BundleEntity entity = new BundleEntity(tag, mapping);
            entity.parentTag = parent.tag;
            if (!entity.verifySign) {
                continue;
            }
            if (!entity.validity()) {
                invalid.add(entity);
            } else if (entity.type() == BundleEntity.TYPE_UPGRADE) {
                checkChildren(entity, invalid);
            }
        }
    }
}
