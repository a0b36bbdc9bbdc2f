/*
 * Shows a web page in a full-width, non-cancelable dialog and reports what happens to it through a
 * UrlDialogListener. The first show() call makes the platform run onCreate. That picks a landscape
 * or portrait layout, binds views by resource name and sets up the WebView with a JavaScript
 * bridge named androidSDK. show() then blanks the old page, loads the given URL and fires onShow.
 * The dialog ends either through the close icon, which reports onClose, or when page script calls
 * callDismiss, which reports onComplete.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.ScaleImageView;

/**
 * @description url类型的dialog
 */
public class UrlDialog extends BaseDialog {

    /**
     * Host activity, kept so views and drawables can be looked up by resource name after
     * construction.
     */
    private Activity mActivity;

    private RelativeLayout mRelativeLayout;
    private ScaleImageView mIvClose;
    private WebView mWebView;
    /**
     * Replaced on every show() and read by both close paths; while it is null, events are dropped.
     */
    private UrlDialogListener mUrlDialogListener;

    public UrlDialog(Activity context) {
        super(context, MappingDerUtil.getResource(context, "style", "yw_common_dialog"));
        mActivity = context;
    }

    private void bindView() {
        mWebView = findViewById(MappingDerUtil.getResource(mActivity, "id", "wv"));
        mRelativeLayout = findViewById(MappingDerUtil.getResource(mActivity, "id", "lin_web"));
        mIvClose = findViewById(MappingDerUtil.getResource(mActivity, "id", "iv_close"));
        // dismiss() runs before the callback, so the listener always sees the dialog already gone.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mUrlDialogListener != null) {
                    mUrlDialogListener.onClose();
                }
            }
        });
        // From API 23 the container is clipped to a rounded outline and the close icon gets an
        // 18dp top margin. Older devices instead get a rounded background drawable and 12dp top
        // and bottom margins on the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRelativeLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Built from the view's width and height at the moment the outline is queried,
                    // with 10dp corners.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtil.dp2px(getContext(), 10.0F));
                }
            });
            mRelativeLayout.setClipToOutline(true);//设置圆角画布裁切
            // The cast needs the close icon's parent to be a RelativeLayout; editing the params
            // here takes effect because the first layout pass has not run yet.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvClose.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 18.0F);
        } else {
            mRelativeLayout.setBackgroundResource(MappingDerUtil.getResource(getContext(), "drawable", "yw_bg_dialog_round"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 12);
            layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 12);
        }
    }

    /**
     * 设置WebView属性
     */
    private void initView() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // The window attributes object is edited in place to ask for full screen width.
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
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
        // Every load goes to the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Loading the link in this same WebView and returning true keeps navigation inside the
        // dialog instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // Page scripts reach callDismiss through a global androidSDK object; only methods marked
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(this, "androidSDK");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is chosen once, when the dialog is first created.
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_url_land"));
        } else {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_url"));
        }
        // The back key and outside taps do not close the dialog; from this class it closes only
        // through the close icon or callDismiss.
        setCancelable(false);
        bindView();
        initView();
    }

    public void show(String url, UrlDialogListener urlDialogListener) {
        // Must come first: on the first call it triggers onCreate, which binds mWebView used
        // below.
        super.show();
        mUrlDialogListener = urlDialogListener;
        // Blanking the view first stops the previous show's page from appearing while the new URL
        // loads.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.loadUrl(url);
        if (mUrlDialogListener != null) {
            mUrlDialogListener.onShow();
        }
    }

    /**
     * Called from page script. It reports onComplete rather than onClose, so the listener can tell
     * a page-driven finish from a manual close.
     */
    @JavascriptInterface
    public void callDismiss() {
        dismiss();
        if (mUrlDialogListener != null) {
            mUrlDialogListener.onComplete();
        }
    }

    public interface UrlDialogListener {
        void onClose();

        void onShow();

        void onComplete();
    }
}
