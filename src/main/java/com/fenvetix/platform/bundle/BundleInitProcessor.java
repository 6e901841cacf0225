/*
 * Rebuilds the bundle tree on disk from the initial copies. It deletes the whole base directory,
 * installs the given root entity, then walks the child map in the root's JSON, installing each
 * child and descending into children of upgrade type. Any exception is logged and stops the walk,
 * leaving whatever was installed up to that point.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.FileUtil;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundle解包，检验准备状态
 */
class BundleInitProcessor implements Runnable {

    private BundleEntity entity;

    public BundleInitProcessor(BundleEntity entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        try {
            // 删除目录及所有文件
            File basePath = new File(BundlePathManager.getInstance().getBasePath());
            if (basePath.exists()) {
                FileUtil.deleteRecursively(basePath);
            }

            // The result is not checked. If installation failed, read returns null and the parse
            // in loadSubBundles throws into the catch below.
            entity.init();

            //递归更新bundle包
            loadSubBundles(entity);
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        }
    }

    /**
     * 加载子文件
     */
    private void loadSubBundles(BundleEntity mainEntity) throws JSONException {
        JSONObject map = new JSONObject(mainEntity.read())
                .optJSONObject(BundleEntity.KEY_CHILD_KEY);
        if (map == null) return;
        Iterator<String> tags = map.keys();
        while (tags != null && tags.hasNext()) {
            String tag = tags.next();
            BundleEntity bundle = new BundleEntity(tag, map.optJSONObject(tag));
            bundle.init();
            // Only upgrade files carry their own child map, so only they are walked recursively.
            if (bundle.type() == BundleEntity.TYPE_UPGRADE) {
                loadSubBundles(bundle);
            }
        }
    }

}
