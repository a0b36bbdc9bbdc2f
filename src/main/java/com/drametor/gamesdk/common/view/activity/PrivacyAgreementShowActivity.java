/*
 * Displays one legal document in a WebView. getIntent builds the launch intent that carries the
 * type under KEY_TYPE; onCreate sets the layout, configures the title bar and WebView in init,
 * then derives the URL and title from that type and loads the page. Type 1, also used when the
 * extra is absent, selects the first path and the user agreement title; any other value selects
 * the second path, and only 2 sets the privacy title.
 */
package com.drametor.gamesdk.common.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.view.widget.TitleBarView;

public class PrivacyAgreementShowActivity extends Activity {

    private WebView mWvUserAgreement;
    /**
     * Intent extra key for the document type, read in onCreate with a default of 1.
     */
    public static String KEY_TYPE = "keyType";
    private TitleBarView mAgreementTitleBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isHorizontalScreen(getApplicationContext())) {
            setContentView(MappingDerUtil.getResource(this, "layout", "yw_activity_privacy_agreement_show"));
        } else {
            setContentView(MappingDerUtil.getResource(this, "layout", "yw_activity_privacy_agreement_show"));
        }
        init();
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        String url;
        if (type == 1) {
            // Both URLs end with the vest id from PhoneParameterUtils, so each vest id is served
            // its own document page under the configured domain.
            url = Urls.getHttpDomainName() + "/ios/ag/" + PhoneParameterUtils.getInstance().getVestId();
        } else {
            url = Urls.getHttpDomainName() + "/ios/ag/youwang/" + PhoneParameterUtils.getInstance().getVestId();
        }

        if (type == 1) {
            mAgreementTitleBarView.setText(MappingDerUtil.getResource(this, "string", "yw_user_agreement0"));
        } else if (type == 2) {
            mAgreementTitleBarView.setText(MappingDerUtil.getResource(this, "string", "yw_privacy_policy0"));
        }


        LogUtil.d(Urls.getHttpDomainName() + url);
        mWvUserAgreement.loadUrl(url);
    }

    private void init() {
        mAgreementTitleBarView = findViewById(MappingDerUtil.getResource(this, "id", "agreement_title_bar_view"));
        // Closing from the title bar finishes the activity and returns to the consent screen.
        mAgreementTitleBarView.setCloseClickListener(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mWvUserAgreement = findViewById(MappingDerUtil.getResource(this, "id", "wv_user_agreement"));
        WebSettings webSettings = mWvUserAgreement.getSettings();
        // JavaScript and DOM storage are enabled for the document page; LOAD_NO_CACHE makes each
        // opening fetch the current text rather than a cached copy.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWvUserAgreement.setVerticalScrollBarEnabled(false);
        mWvUserAgreement.setHorizontalScrollBarEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvUserAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Callers pass 1 or 2; the link spans in PrivacyAgreementActivity use both values.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, PrivacyAgreementShowActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }
}
