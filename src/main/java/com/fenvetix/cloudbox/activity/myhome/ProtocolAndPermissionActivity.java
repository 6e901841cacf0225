/*
 * Lists the app's agreement documents and links to the permission screen. initPage fills protocols
 * with three entries, each a title from resources and a web address. bindViews then hands a copy
 * of the list to a ProtocolAdapter, which shows each title in a row. Tapping a row looks up the
 * entry by position in the activity's own list and opens it in the web view screen through
 * BusinessLauncher. Tapping the permission manager view launches the PermissionManage route.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.LabelTextView;

import java.util.ArrayList;

public class ProtocolAndPermissionActivity extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView protocolList;
    /**
     * Feeds both the adapter's copy and the position lookup in onItemClick; the two stay aligned
     * because nothing changes this list after bindViews.
     */
    private ArrayList<Protocol> protocols = new ArrayList<>();

    @Override
    protected final void initPage() {
        setContentView(R.layout.activity_protocol_and_permission);
        // addProtocols must run first. bindViews hands the adapter a copy of protocols,
        // so entries added afterwards would not appear.
        addProtocols();
        bindViews();
    }

    /**
     * The order of these calls is the display order, and it is also the order onItemClick indexes
     * by.
     */
    private void addProtocols() {
        protocols.add(new Protocol("0", getString(R.string.cloudbox_user_use_agree), "https://portal.example:8081/lcc/static/cloud_xy_sysmzdkhdxy.html"));
        protocols.add(new Protocol("1", getString(R.string.cloudbox_register_agree), "https://portal.example:8081/lcc/static/cloud_xy_lklptfwxy.html"));
        protocols.add(new Protocol("3", getString(R.string.cloudbox_privacy_agree), "https://account.example/static/privacypolicy_1.html"));
    }

    private void bindViews() {
        navigationBar.setTitle(getString(R.string.cloudbox_protocol_and_permission));
        this.protocolList = (ListView) findViewById(R.id.protocol_list_view);
        ProtocolAdapter adapter = new ProtocolAdapter();
        this.protocolList.setAdapter(adapter);
        // Setting the list after attaching the adapter still works, because setProtocols calls
        // notifyDataSetChanged and the ListView then redraws with three rows.
        adapter.setProtocols(this.protocols);
        this.protocolList.setOnItemClickListener(this);
        findViewById(R.id.permission_manager).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.permission_manager) {
            // Opens the permission screen by its launcher path, not by a class reference.
            BusinessLauncher.getInstance().launchActivity(".activity.myhome.PermissionManage");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside the list are ignored, so a stray index cannot throw.
        if (position >= 0 && position < this.protocols.size()) {
            Protocol protocol = this.protocols.get(position);
            openWebView(protocol.title, protocol.url);
        }
    }

    private static void openWebView(String title, String url) {
        Intent intent = new Intent();
        // The extras give the page type, title, address and a backToClose flag, and the target
        // screen is looked up by the name webView.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", "url");
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("backToClose", true);
        BusinessLauncher.getInstance().launchWithIntent("webView", intent);
    }

    private class Protocol {
        String key;
        String title;
        String url;

        Protocol(String key, String title, String url) {
            this.key = key;
            this.title = title;
            this.url = url;
        }
    }

    /**
     * Keeps its own copy of the protocols and starts empty, so getCount returns 0 until
     * setProtocols is called.
     */
    private class ProtocolAdapter extends BaseAdapter {
        private ArrayList<Protocol> protocols = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getProtocol(position);
        }

        public final void setProtocols(ArrayList<Protocol> protocols) {
            // A null argument is ignored and the current list is kept; otherwise the list is
            // copied, so later changes to the caller's list are not seen.
            if (protocols != null) {
                this.protocols = new ArrayList<>(protocols);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return this.protocols.size();
        }

        private Protocol getProtocol(int position) {
            return this.protocols.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates the row and caches its label only for a new row; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(ProtocolAndPermissionActivity.this, R.layout.protocol_item_layout, null);
                viewHolder.label = (LabelTextView) convertView.findViewById(R.id.protocol_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Protocol protocol = this.protocols.get(position);
            viewHolder.label.setTag(position);
            // Wraps the title in book-title brackets, e.g. a title X is shown as 《X》.
            viewHolder.label.setLabelText("《" + protocol.title + "》");
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, e.g. the third row has id 2.
            return position;
        }

        private class ViewHolder {
            public LabelTextView label;

            private ViewHolder() {
            }
        }
    }
}
