/*
 * Shows the anti-addiction notice page from the SDK's web domain in a non-cancelable dialog, with
 * the layout chosen by screen orientation. show stores a callback and loads the page. The confirm
 * button closes the dialog and fires the callback only when the in-memory cache reports that play
 * is not allowed. dismiss also removes the dialog from the shared dialog pool.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

/**
 * 防沉迷
 */
public class AntiAddictionDialog extends BaseDialog {

    private final Activity mActivity;
    private WebView mWebView;
    /**
     * Set by show. If it is null, confirming only closes the dialog.
     */
    private ViewOnClickCallback mViewOnClickCallback;

    public AntiAddictionDialog(@NonNull Activity activity) {
        super(activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        mActivity = activity;
    }

    private void bindView() {
        mWebView = (WebView) findViewById(MappingDerUtil.getResource(mActivity, "id", "wv"));
        TextView confirmTv = (TextView) findViewById(
                MappingDerUtil.getResource(mActivity, "id", "tv_confirm"));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback runs with the dialog already closed and out of
                // the pool.
                dismiss();
                // The callback runs only when play is blocked. When play is allowed, confirming
                // just closes the notice.
                if (!MemoryCache.getInstance().isCanPlay()  && mViewOnClickCallback != null) {
                    mViewOnClickCallback.onClick();
                }
            }
        });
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
        // Navigation inside the notice stays in this WebView instead of leaving the dialog.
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
        DialogManagePool.getInstance().remove(this);
        super.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mActivity, "layout",
                    "yw_dialog_adult_land"));   //设置内容区
        } else {
            setContentView(MappingDerUtil.getResource(mActivity, "layout",
                    "yw_dialog_adult"));   //设置内容区
        }
        setCancelable(false);
        bindView();
        initView();
    }

    public void show(ViewOnClickCallback callback) {
        // Shown before loading, so onCreate has already created mWebView.
        super.show();

        mViewOnClickCallback = callback;

        // The page address is the current HTTP domain with a fixed path appended.
        String url = Urls.getHttpDomainName() + "/wap/agreement/fcm.html";
        mWebView.loadUrl(url);
    }
}
