/*
 * Displays a titled web page in a full-width, non-cancelable dialog that closes through its title
 * bar. The first show() triggers onCreate. That picks a landscape or portrait layout, binds the
 * title bar and WebView, and applies the same WebView settings as the URL dialog, without a
 * JavaScript bridge or listener. show() then sets the title, blanks the view and loads the URL.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.TitleBarView;

public class WebDialog extends BaseDialog {

    private Activity mActivity;
    private WebView mWebView;
    private TitleBarView mTitleBarView;

    public WebDialog(Activity context) {
        super(context, MappingDerUtil.getResource(context, "style", "yw_common_dialog"));
        mActivity = context;
    }

    private void bindView() {
        mTitleBarView = findViewById(MappingDerUtil.getResource(mActivity, "id", "title_bar_view"));
        // This close action is the only exit the class offers, because the dialog is set
        // non-cancelable in onCreate.
        mTitleBarView.setCloseClickListener(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        mWebView = findViewById(MappingDerUtil.getResource(mActivity, "id", "wv"));
    }

    /**
     * 设置WebView属性
     */
    private void initView() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Edited in place to request full screen width.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Links load inside this WebView rather than leaving the dialog.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation is read once, at creation.
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_web_land"));
        } else {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_web"));
        }
        setCancelable(false);
        bindView();
        initView();
    }

    public void show(String title, String url) {
        // Called first because on the first show it runs onCreate, which binds mTitleBarView and
        // mWebView.
        super.show();
        mTitleBarView.setText(title);
        // Clears any page left from an earlier show before the new URL starts loading.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.loadUrl(url);
    }

}
