/*
 * Shows a bottom popup that hosts a remote customer-service web page in a WebView; it closes on a
 * double tap on the backdrop, on the back key or on a call from page script. show(url) records the
 * service origin and loads that URL with the stored token and device parameters appended.
 * onPageStarted tracks the current page, so the WapJs bridge hands out the token only while that
 * page shares the service's scheme, host and port. File inputs in the page open an image picker
 * whose result comes back through ImageTransfer and is passed to the pending WebView callback.
 * dismiss() releases the held references, so each instance serves one showing.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.drametor.gamesdk.common.base.BasePopupWindow;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ImageDataCallBack;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.other.ImageTransfer;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.utils.ToastUtil;

/**
 * @ClassName: FloatViewDetailedCustomerServicePopupWindow
 * @Description: 浮标客服页，使用webView加载远程的客服页面
 */

public class FloatViewDetailedCustomerServicePopupWindow {

    private Activity activity;
    /**
     * Window in milliseconds for the second backdrop tap; when the timer finishes, the tap count
     * drops back to zero.
     */
    private final long TOTAL_TIME = 3000;
    /**
     * Tick interval of the timer; the ticks do nothing, and only the finish matters.
     */
    private final long INTERVAL_TIME = 500;
    private View inflate;
    private BasePopupWindow basePopupWindow;
    private WebView wvCustomerServicePage;
    private CountDownTimer countDownTimer;
    private ViewOnClickCallback viewOnClickCallback;

    /**
     * Backdrop taps inside the current window, either 0 or 1, because the second tap dismisses
     * instead of incrementing.
     */
    private int count = 0;
    /**
     * volatile because the bridge methods read these on a WebView background thread while the UI
     * thread writes them; serviceUrl is the base passed to show(), and pageUrl is the page most
     * recently started.
     */
    private volatile String serviceUrl;
    private volatile String pageUrl;
    /**
     * Pending WebView file-chooser callback, set by onShowFileChooser and cleared once a result is
     * delivered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the picker; results carrying any other code are ignored in
     * onActivityResultAboveL.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10010;

    public FloatViewDetailedCustomerServicePopupWindow(Activity activity, ViewOnClickCallback viewOnClickCallback) {
        this.activity = activity;
        this.viewOnClickCallback = viewOnClickCallback;
        init();
    }

    private void init() {
        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                count = 0;
            }
        };
        initPop();
    }

    private void initPop() {
        basePopupWindow = new BasePopupWindow(activity);
        basePopupWindow.setClippingEnabled(false);
        // The layout is chosen once at construction from the current orientation; rotating later
        // keeps the inflated layout.
        if(CommonUtils.isHorizontalScreen(activity)){
            inflate = LayoutInflater.from(activity).inflate(MappingDerUtil.getResource(activity, "layout", "yw_floating_window_detailed_customer_service_landscape_layout"), null);
        } else {
            inflate = LayoutInflater.from(activity).inflate(MappingDerUtil.getResource(activity, "layout", "yw_floating_window_detailed_customer_service_portrait_layout"), null);
        }
        basePopupWindow.setContentView(inflate);
        wvCustomerServicePage = inflate.findViewById(MappingDerUtil.getResource(activity, "id","wv_customer_service_page"));
        RelativeLayout rlCustomerServiceBackground = inflate.findViewById(MappingDerUtil.getResource(activity, "id","rl_customer_service_background"));
        rlCustomerServiceBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap: count goes from 0 to 1, the timer starts and a hint toast appears. A
                // second tap before 3000 ms elapse finds count at 1, cancels the timer and
                // dismisses. If the timer finishes first, count returns to 0 and the next tap
                // starts over.
                if(count == 1){
                    countDownTimer.cancel();
                    dismiss();
                } else {
                    count++;
                    countDownTimer.start();
                    ToastUtil.show(activity.getApplicationContext(), "再点一下退出页面");
                }
            }
        });
        WebSettings webSettings = wvCustomerServicePage.getSettings();
        //设置网页是否允许执行JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置网页能否缩放,设置就会出现缩放工具
        webSettings.setSupportZoom(false);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(false);
        //设置WebView不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置网页保存为本地存储
        webSettings.setDomStorageEnabled(true);
        // Exposes the JS object to page script under the name WapJs; only its annotated methods
        // are callable from the page.
        wvCustomerServicePage.addJavascriptInterface(new JS(),"WapJs");
        wvCustomerServicePage.setWebViewClient(new WebViewClient() {
            //覆写shouldOverrideUrlLoading实现内部显示网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView rather than in an external browser;
                // returning true tells WebView the app handled it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded for each load that starts, including redirects and followed links, so
                // getAccessToken checks the page actually showing rather than the URL first passed
                // in.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        wvCustomerServicePage.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits the app to calling this callback; onActivityResultAboveL
                // does so even on cancel, passing null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;

            }
        });
        // The back key reports to the owner through viewOnClickCallback before dismissing, which
        // lets the owner reopen its own window; other keys are left unhandled.
        basePopupWindow.getContentView().setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                viewOnClickCallback.onClick();
                dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Bridge object called by page script; its methods run on a WebView background thread, not on
     * the UI thread.
     */
    public class JS {
        @JavascriptInterface
        public void close(int id){
            // id 1 only closes; id 2 also notifies the owner, posted to the UI thread; any other
            // id is ignored.
            switch (id){
                case 1:
                    dismiss();
                    break;
                case 2:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewOnClickCallback.onClick();
                        }
                    });
                    dismiss();
                    break;
            }
        }

        /**
         * 获取token
         * @return accessToken
         */
        @JavascriptInterface
        public String getAccessToken() {
            // Returns an empty string instead of the token when the current page's origin differs
            // from the one passed to show(), for example after the page navigates to another host.
            if (!isServiceOrigin(pageUrl)) {
                return "";
            }
            return SharePreferencesCache.getToken();
        }

    }

    private boolean isServiceOrigin(String url) {
        String base = serviceUrl;
        if (url == null || base == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri service = Uri.parse(base);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(service.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(service.getScheme())
                && page.getPort() == service.getPort();
    }

    /**
     * Delivers the picker result to the pending callback: null when cancelled or when no data
     * comes back, the ClipData URIs for a multiple selection, or a single URI from the data
     * string. When both are set, that single URI replaces the clip list.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Cleared after use, so a later chooser request stores a fresh callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        // Registers the result handler with the ImageTransfer singleton before launching, so it is
        // in place when the picker returns; the handler forwards the result and then reports
        // window focus back to the activity.
        ImageTransfer.getInstance().initImageUri(new ImageDataCallBack() {
            @Override
            public void onImageData(int requestCode, int resultCode, Intent data) {
                onActivityResultAboveL(requestCode, resultCode, data);
                activity.onWindowFocusChanged(true);
                // back from file manager
            }
        });

        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 关闭PopupWindow
     */
    public void dismiss(){
        // The tap count resets at once; the rest runs on the UI thread because dismiss is also
        // called from the JS bridge thread.
        count = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                basePopupWindow.dismiss();
                // After these references are cleared, a later show() or dismiss() has no activity
                // or window to work with, so callers create a new instance for each opening.
                activity = null;
                basePopupWindow = null;
                wvCustomerServicePage = null;
                if(countDownTimer != null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                viewOnClickCallback = null;
            }
        });
    }

    /**
     * 显示PopupWindow
     * @param url
     */
    public void show(String url) {
        // Stored before loading, so isServiceOrigin has a base when the first page starts.
        serviceUrl = url;
        basePopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        String loadUrl = url + "?access_token=" + SharePreferencesCache.getToken() + "&game_id=" + MemoryCache.getInstance().getGameId() + "&vest_id=" + PhoneParameterUtils.getInstance().getVestId() + "&plan_id=" + PhoneParameterUtils.getInstance().getPlanId() + "&sv=" + PhoneParameterUtils.getInstance().getSDK_VERSION() + "&gv=" + PhoneParameterUtils.getInstance().getGameVersion();
        wvCustomerServicePage.loadUrl(loadUrl);
    }
}
