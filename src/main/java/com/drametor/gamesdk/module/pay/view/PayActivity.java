/*
 * Hosts a full-screen WebView that opens a payment page whose address and domain arrive as the
 * "url" and "domainName" intent extras. onCreate reads the extras, binds the view and sets the pay
 * status in MemoryCache. onStart configures the WebView, loads the page and installs a client for
 * later navigations: it adds a Referer to wx.tenpay.com links, keeps http/https links in the
 * WebView and hands other schemes to external apps. Once the activity has been paused, its next
 * resume finishes it, and page script can also close it through the WapJs bridge.
 */
package com.drametor.gamesdk.module.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * desc  : 支付界面
 */
public class PayActivity extends Activity {

    /**
     * Replaced by the intent extra in onCreate; onStart reads the extras again if either this or
     * mDomainName is empty.
     */
    private String url = "1"; // WebView加载的链接
    private String mDomainName;

    private WebView webView;
    // 微信支付链接使用的请求头
    private final Map<String, String> extraHeaders = new HashMap<>();
    private Activity activity;
    // 微信支付需添加referer防盗链
    private final String WX_URL = "wx.tenpay.com";
    private final String HTTP = "http:";
    private final String HTTPS = "https:";

    /**
     * 页面是否已进入后台（跳转支付应用后再回到此页面时直接关闭）
     */
    private boolean isPay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(this, "layout", "yw_pay_layout"));

        activity = this;

        initIntent();
        bindView();
        MemoryCache.getInstance().setPayStatus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause sets this, including leaving for a payment app, so the following onResume
        // closes the page.
        isPay = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so the page shows; after a pause, coming back
        // here ends the activity and returns to the caller.
        if (isPay) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mDomainName)) {
            initIntent();
        }

        // onStart runs each time the activity becomes visible, so these settings, the bridge and
        // the page load are applied again on every start.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.canGoBack();
        // Exposes the js class to page script as WapJs, so calling WapJs.Close() from the page
        // finishes this activity.
        webView.addJavascriptInterface(new js(), "WapJs");
        if (url.contains(WX_URL)) {
            extraHeaders.put("Referer", mDomainName);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 微信支付链接附带referer加载
                if (url.contains(WX_URL)) {
                    extraHeaders.put("Referer", mDomainName);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                try {
                    // Anything else, such as a custom app scheme, is opened with ACTION_VIEW; the
                    // BROWSABLE category plus cleared component and selector limit the target to
                    // activities that accept links from a browser.
                    if (url.startsWith(HTTP) || url.startsWith(HTTPS)) {//如果是网络链接，让WebView自己处理
                        view.loadUrl(url);
                    } else {
                        //如果不是网络链接，说明需要跳转第三方应用
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Throws when no installed app handles the scheme; the catch returns false
                        // so the WebView handles the URL itself instead of crashing.
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {//防止crash
                    //如果没有该应用，则会抛出异常
                    return false;
                }
            }
        });
    }

    private void initIntent() {
        url = getIntent().getStringExtra("url");
        mDomainName = getIntent().getStringExtra("domainName");
    }

    private void bindView() {
        webView = findViewById(MappingDerUtil.getResource(this, "id", "wv_pay"));
    }

    public class js {
        /**
         * Called from page script on the WebView's JavaScript thread; it finishes the activity
         * captured in onCreate.
         */
        @JavascriptInterface
        public void Close() {
            activity.finish();
        }
    }
}
