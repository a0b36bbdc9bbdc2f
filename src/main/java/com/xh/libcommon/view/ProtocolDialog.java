/*
 * Consent dialog for the user agreement and privacy policy. The constructor starts fetching a
 * ProtocolConfig, and onCreate builds the views by resource name. The intro text gets two
 * clickable spans that switch to a WebView loading the URLs from that config. Accepting registers
 * the OAID device identifier, saves the consent flag and dismisses. Refusing exits the process,
 * and the back button returns to the text. The config callback and onCreate can finish in either
 * order, so both of them set the intro text.
 */
package com.xh.libcommon.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.xh.libcommon.global.AppGlobals;
import com.xh.libcommon.interfaces.CallBack;
import com.xh.libcommon.model.ProtocolConfig;
import com.xh.libcommon.tools.CommonHttApi;
import com.xh.libcommon.tools.ResourcesUtil;
import com.xh.libcommon.tools.SpUtils;

/**
 * Describe: 用户协议和隐私政策
 */
public class ProtocolDialog extends Dialog implements View.OnClickListener {
    /**
     * SpUtils key for the consent flag; it is written only when the user accepts.
     */
    public static String Protocol_state ="xh_Protocol_state";
    private WebView webvie;
    private ImageButton backIv;
    private TextView tv_agree_introduce;

    private TextView titleTv;
    private RelativeLayout rlContent;
    private TextView agreeIntroduceTv;
    private Button refuseBtn;
    private Button acceptBtn;
    private TextView txtTv;
    private SpannableStringBuilder spannable;
    private RelativeLayout contentRl;
    private LinearLayout txtLl;

    private String userAgree = "";
    private String userPrivacy = "";
    /**
     * Created on first use by getMainHandler and then reused.
     */
    private Handler mainHandler;

    /**
     * Set by the preloading callback, possibly after onCreate has run; it stays null until then,
     * so every reader checks it and its data field first.
     */
    private ProtocolConfig protocolConfig;

    public static boolean getProtocolState(){
        // Falls back to false when nothing has been stored yet; the cast expects SpUtils to return
        // a Boolean.
        boolean is_show = (boolean) SpUtils.getValue(Protocol_state, false);
        return is_show;
    }

    private void setProtocolState(boolean is_show){
        SpUtils.putValue(Protocol_state, is_show);
    }

    public ProtocolDialog(Context context) {
        // The theme, the layout and every view id are looked up by name through ResourcesUtil. The
        // config request starts here so it can run while the dialog is still being shown.
        super(context, ResourcesUtil.getStyleId(context, "xh_libcommon_ThemeAppDialog"));
        preloading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtil.getLayoutId(getContext(), "xh_protocol_dialog"));
        backIv = (ImageButton)findViewById(ResourcesUtil.getIdId(getContext(), "iv_back"));
        tv_agree_introduce = (TextView)findViewById(ResourcesUtil.getIdId(getContext(), "tv_agree_introduce"));
        txtLl = (LinearLayout)findViewById(ResourcesUtil.getIdId(getContext(), "rl_agree_txt"));
        txtTv = findViewById(ResourcesUtil.getIdId(getContext(), "tv_agree_txt"));

        String txt = ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), "xh_user_start_agreement_txt2"));
        spannable = new SpannableStringBuilder(txt);
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpans
        // set below.
        txtTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Fixed offsets: characters 4 to 9 become the user-agreement link and 11 to 16 the
        // privacy-policy link. They must match the text of xh_user_start_agreement_txt2. If that
        // string is shorter than 17 characters, setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(new AgreeClickSpan(true), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AgreeClickSpan(false), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTv.setText(spannable);
        contentRl = (RelativeLayout)findViewById(ResourcesUtil.getIdId(getContext(), "agree_ll"));
        refuseBtn = (Button)findViewById(ResourcesUtil.getIdId(getContext(), "refuse_btn"));
        acceptBtn = (Button)findViewById(ResourcesUtil.getIdId(getContext(), "accept_btn"));
        webvie = (WebView)findViewById(ResourcesUtil.getIdId(getContext(), "webvie"));

        // The WebView shows the remote agreement pages, so JavaScript and DOM storage are turned
        // on, while file access through file URLs stays off.
        WebSettings settings = webvie.getSettings();
        settings.setSupportMultipleWindows(true);// 多窗口
        // 打开js支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js弹出窗口
        // storage
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);// 支持使用html5的localStorage
        settings.setDatabaseEnabled(true);// 支持使用数据库存储
        // viewport支持
        settings.setUseWideViewPort(true);// 可以使用viewport标签
        settings.setLoadWithOverviewMode(true);// 页面自适应屏幕大小
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        refuseBtn.setOnClickListener(this);
        acceptBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Covers a config that arrived before onCreate; the Runnable posted in preloading covers
        // one that arrives later.
        if(protocolConfig != null && protocolConfig.data != null){
            tv_agree_introduce.setText(protocolConfig.data.instructions_text);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == refuseBtn.getId()){
            // Refusing ends the whole process rather than just closing the dialog.
            System.exit(0);
        } else if (v.getId() == acceptBtn.getId()) {
            // The device identifier is registered only after consent, and then the flag is saved
            // so getProtocolState returns true from now on.
            initOaid();
            setProtocolState(true);
            dismiss();
        } else if(v.getId() == backIv.getId()){
            // Reverses what AgreeClickSpan.onClick shows: it hides the web page and back button
            // and brings back the consent text.
            contentRl.setVisibility(View.GONE);
            txtLl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.GONE);
        }
    }

    private class AgreeClickSpan extends ClickableSpan{
        /**
         * True for the user-agreement link, false for the privacy-policy link; it picks which
         * config URL to load.
         */
        private boolean isUserAgree;

        public AgreeClickSpan(boolean isUserAgree){
            this.isUserAgree = isUserAgree;
        }

        @Override
        public void onClick(View widget) {
            // The view switches before the config check, so without a config the user sees an
            // empty WebView and can still go back.
            contentRl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            txtLl.setVisibility(View.GONE);
            // 配置尚未加载成功时不加载页面
            if(protocolConfig == null || protocolConfig.data == null){
                return;
            }
            if(isUserAgree){
                webvie.loadUrl(protocolConfig.data.user_agreement_url);
            }else{
                webvie.loadUrl(protocolConfig.data.privacy_policy_url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Paints both links blue without the default underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    private void initOaid() {
        DeviceIdentifier.register(AppGlobals.getApplication());
    }

    /**
     * Public, so it can be called again; each call sends a new request and overwrites
     * protocolConfig when it succeeds.
     */
    public void preloading(){
        CommonHttApi.getInstance().getProtocolConfig(new CallBack() {
            @Override
            public void onSuccess(Object response) {
                // The response must be a ProtocolConfig, or the cast throws ClassCastException.
                protocolConfig = (ProtocolConfig) response;
                if(protocolConfig == null) return;
                if(protocolConfig.data == null) return;
                if(TextUtils.isEmpty(protocolConfig.data.instructions_text)) return;
                // The callback thread is not known to be the main thread, so the TextView update
                // is posted to the main looper. The view is still null if onCreate has not run
                // yet.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(tv_agree_introduce != null) {
                            tv_agree_introduce.setText(protocolConfig.data.instructions_text);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public Handler getMainHandler() {
        if(mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
