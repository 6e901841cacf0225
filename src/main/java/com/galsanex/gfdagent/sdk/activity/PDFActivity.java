/*
 * Downloads a PDF from the URL in the starting intent and shows it in a vertically paged viewer
 * under a themed header. initViews reads the pdfUrl and pdfTitle extras and colors the header. It
 * then either closes with a toast when the URL is blank, or shows the progress bar and builds the
 * pager. The pager gets this activity as its download listener, so onSuccess or onFailure finishes
 * the flow. Success builds the page adapter and swaps the pager into the root layout; failure
 * shows a toast and closes.
 */
package com.galsanex.gfdagent.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ViewUtils;
import com.galsanex.treefinancetools.pdfviewer.adapter.PDFPagerAdapter;
import com.galsanex.treefinancetools.pdfviewer.extendviewpager.VerticalRemotePDFViewPager;
import com.galsanex.treefinancetools.pdfviewer.remote.DownloadFile;
import com.galsanex.treefinancetools.pdfviewer.util.FileUtil;

import java.io.File;

/**
 * PDF 文件
 */
public class PDFActivity extends BaseActivity implements DownloadFile.Listener {

    TextView titleView;
    RelativeLayout headerLayout;
    FrameLayout pdfRootLayout;
    ProgressBar progressBar;
    PDFPagerAdapter pagerAdapter;

    VerticalRemotePDFViewPager pager;

    String pdfUrl;
    String pdfTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infocomp_pdf);

        initViews();
        initBackButton();
    }

    private void initBackButton() {
        ImageButton backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        backButton.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));

    }

    public void closeActivity() {
        finish();
    }

    protected void initViews() {
        headerLayout = (RelativeLayout) ViewUtils.findViewById(PDFActivity.this, R.id.llyt_header);// 标题
        progressBar = (ProgressBar) ViewUtils.findViewById(PDFActivity.this, R.id.progress_layout);// 加载中动画
        pdfRootLayout = (FrameLayout) ViewUtils.findViewById(PDFActivity.this, R.id.remote_pdf_root);

        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfTitle = getIntent().getStringExtra("pdfTitle");

        titleView = (TextView) findViewById(R.id.tv_title);

        headerLayout.setBackgroundColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_background_COLOR",
                        getResources().getColor(R.color.infocomp_bg_header_creditman))
        );
        titleView.setTextColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR",
                        getResources().getColor(R.color.infocomp_yellow))
        );

        // The title is only replaced when pdfTitle has non-blank text; otherwise titleView keeps
        // the text it already has.
        if (StringUtils.isNotTrimBlank(pdfTitle)) {
            titleView.setText(pdfTitle);
        }

        // A missing or blank URL ends the screen at once, and the early return keeps the pager
        // from being built.
        if (StringUtils.isTimBlankNull(pdfUrl)) {
            showLoadFailure();
            return;
        }
        showLoading2();
        createPdfViewer();
    }


    protected void createPdfViewer() {
        // The pager receives this activity as its third argument, which is how the Listener
        // callbacks below are reached.
        pager = new VerticalRemotePDFViewPager(PDFActivity.this, pdfUrl, PDFActivity.this);
        pager.setId(R.id.tf_pdfViewPager);
    }

    void showLoadFailure() {
        // Wrapped in runOnUiThread so the toast and finish run on the main thread, whichever
        // thread reports the failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(PDFActivity.this, "加载失败，请重试。");
                finish();
            }
        });
    }

    public void showLoading2() {
        ViewUtils.setGone(progressBar, false);
    }

    public void hideLoading() {
        ViewUtils.setGone(progressBar, true);
    }


    @Override
    public void onFailure(Exception ex) {
        showLoadFailure();
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        hideLoading();
        // The adapter opens a file in the cache directory whose name FileUtil derives from the
        // downloaded URL.
        pagerAdapter = new PDFPagerAdapter(PDFActivity.this, new File(getCacheDir(), FileUtil.extractFileNameFromURL(url)).getAbsolutePath());
        pager.setAdapter(pagerAdapter);

        // The root layout is emptied before the pager is added, so the pager replaces whatever the
        // layout held during loading.
        pdfRootLayout.removeAllViewsInLayout();
        pdfRootLayout.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

}
