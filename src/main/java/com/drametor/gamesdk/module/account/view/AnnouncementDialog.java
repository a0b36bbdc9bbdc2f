/*
 * Shows a non-cancelable announcement: the title goes in a title bar and the HTML body is rendered
 * in a WebView. The layout is landscape or portrait depending on screen orientation. onCreate
 * inflates the layout, then bindView finds the views and initView configures the WebView, so the
 * dialog must be created before show touches them. dismiss also removes the dialog from the shared
 * dialog pool.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.ArticleDataBean;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.TitleBarView;

public class AnnouncementDialog extends BaseDialog {

    private TitleBarView mTitleBarView;
    private WebView mWebView;
    private Activity mActivity;
    private ArticleDataBean mArticleDataBean;

    public AnnouncementDialog(@NonNull Context context, Activity activity, int theme) {
        super(context, theme);
        mActivity = activity;
    }

    private void bindView() {
        mTitleBarView = (TitleBarView) findViewById(MappingDerUtil.getResource(mActivity, "id", "title_bar_view"));
        // The title bar's close button dismisses the dialog. Back presses don't, because onCreate
        // makes the dialog non-cancelable.
        mTitleBarView.setCloseClickListener(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        mWebView = (WebView) findViewById(MappingDerUtil.getResource(mActivity, "id", "wv"));
    }

    private void initView() {
        // 去除滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = mWebView.getSettings();
        //打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Links clicked in the page load in this same WebView. Returning true stops the system
        // from handling them elsewhere.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void dismiss() {
        // Removed from the pool before the base dismiss, so the pool stops tracking a closed
        // dialog.
        DialogManagePool.getInstance().remove(this);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mActivity, "layout",
                    "yw_dialog_announcement_land"));   //设置内容区
        } else {
            setContentView(MappingDerUtil.getResource(mActivity, "layout",
                    "yw_dialog_announcement"));   //设置内容区
        }
        setCancelable(false);
        bindView();
        initView();

    }


    public void show(ArticleDataBean articleDataBean) {
        // A null article shows nothing at all.
        if (articleDataBean == null) {
            return;
        }
        // super.show runs onCreate on the first show, so mTitleBarView and mWebView exist before
        // they are used below.
        super.show();
        mArticleDataBean = articleDataBean;
        mTitleBarView.setText(articleDataBean.getTitle());
        // An empty page is loaded first to clear the previous article before the new body loads.
        mWebView.loadDataWithBaseURL(null, "",
                "text/html", "utf-8", null);
        mWebView.loadDataWithBaseURL(null, mArticleDataBean.getBody(),
                "text/html", "utf-8", null);
    }
}
