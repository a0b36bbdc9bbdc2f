/*
 * Gates game launch behind a consent screen. onCreate applies full-screen flags, and if
 * SharePreferencesCache already records agreement it goes straight to jumpGameActivity without
 * building any UI; otherwise it picks a landscape or portrait layout, stores the application
 * context, then runs bindView and initView, which need that layout and context to be set first.
 * The content text gets two tappable spans that open PrivacyAgreementShowActivity with type 1 or
 * 2. Confirm stores agreement and launches the activity named by BundleUtils; cancel finishes and
 * ends the process, and back is ignored so one of the two buttons must be chosen.
 */
package com.drametor.gamesdk.common.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.FrontProtocolDialog;
import com.drametor.mwsdk.plugins.YYStatistics;

public class PrivacyAgreementActivity extends Activity implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;

    private FrontProtocolDialog.OnFrontProtocolListener mOnFrontProtocolListener;
    /**
     * Application context assigned in onCreate after setContentView; bindView and onClick use it
     * for every resource id lookup, so it stays null on the already-agreed path, where neither of
     * them runs.
     */
    private Context mContext;
    private TextView mTitleBarView;

    /**
     * Views are found by resource name through MappingDerUtil, so both the landscape and the
     * portrait layout must define these four ids; the two buttons are dereferenced at once to
     * attach this activity as their click listener.
     */
    private void bindView() {
        mTitleBarView = (TextView) findViewById(MappingDerUtil.getResource(mContext, "id", "title_bar_view"));
        mTvContent = (TextView) findViewById(MappingDerUtil.getResource(mContext, "id", "tv_content"));
        mBtnCancel = (TextView) findViewById(MappingDerUtil.getResource(mContext, "id", "btn_cancel"));
        mBtnConfirm = (TextView) findViewById(MappingDerUtil.getResource(mContext, "id", "btn_confirm"));
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    /**
     * Returns one fixed link color for every caller; both clickable spans call it from
     * updateDrawState each time they are drawn.
     */
    public static int getLoginClickTextColor(Context context) {

        return Color.parseColor("#EF2839");
    }

    private void initView() {
        View rlRoot = findViewById(MappingDerUtil.getResource(mContext, "id", "rl_root"));
        // The root view is null-checked, so a layout without rl_root still works and simply keeps
        // its own background.
        if (rlRoot != null) {
            rlRoot.setBackgroundColor(Color.BLACK);
        }
        mTitleBarView.setText(MappingDerUtil.getResource(this, "string", "yw_front_protocol_dialog_title"));
        mTvContent.setTextSize(16);
        String text = getResources().getString(MappingDerUtil.getResource(this, "string", "yw_front_protocol_dialog_content"));

        // Spans are placed by searching for marker substrings, so the content string must contain
        // 《用户协议》, 与《, 《隐 and 帮助 in that order; a missing marker makes indexOf return -1, which
        // setSpan rejects. For a content of 读《用户协议》与《隐私政策》帮助 (length 16) the markers sit at 1, 7,
        // 8 and 14, giving gray [0,1), user link [1,7), gray [7,8), privacy link [8,14) and gray
        // [14,16).
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableStringBuilder.setSpan(foregroundColorSpan2, 0, text.indexOf("《用户协议》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan3, text.indexOf("与《"), text.indexOf("《隐"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan4, text.indexOf("帮助"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The two link spans differ only in the type passed to PrivacyAgreementShowActivity: 1 for
        // the user agreement, 2 for the privacy text.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            public void onClick(View widget) {
                startActivity(PrivacyAgreementShowActivity.getIntent(PrivacyAgreementActivity.this, 1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link style with the fixed color and no underline; bgColor 0
                // paints no highlight background behind the link text.
                ds.setColor(getLoginClickTextColor(getApplicationContext()));
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public void onClick(View widget) {
                startActivity(PrivacyAgreementShowActivity.getIntent(PrivacyAgreementActivity.this, 2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getLoginClickTextColor(getApplicationContext()));
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }
        };

        spannableStringBuilder.setSpan(clickableSpan1, text.indexOf("《用户协议》"), text.indexOf("与《"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, text.indexOf("《隐"), text.indexOf("帮助"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick callbacks;
        // without it the links are drawn but do nothing.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spannableStringBuilder);
    }



    /**
     * Back is swallowed, so the screen can only be left through confirm or cancel.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // The ids are resolved by name on each click and compared with the id of the clicked view.
        if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_cancel")) {
            finish();
            // finish alone would close only this activity; System.exit(0) ends the whole process,
            // so declining means the game never starts.
            System.exit(0);
        } else if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_confirm")) {
            // Agreement is saved before the jump, so the next onCreate takes the early-return path
            // even if this launch fails.
            SharePreferencesCache.setAgreeGuide(true);
            jumpGameActivity();
        }
    }

    /**
     * Starts the activity whose class name BundleUtils returns for the privacy step. An empty name
     * shows a toast and finishes at once; a ClassNotFoundException is logged and shown as a toast;
     * after a successful start or that exception the activity also finishes.
     */
    private void jumpGameActivity() {
        try {
            String className = BundleUtils.getPrivacyJumpTo(this);
            if (TextUtils.isEmpty(className)) {
                ToastUtil.show(this,"className null");
                finish();
                return;
            }
            Class cls = Class.forName(className);
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            //去掉activity切换过渡动画
            overridePendingTransition(0, 0);
            LogUtil.d("启动游戏activity成功");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("启动游戏activity失败" + e.getMessage());
            ToastUtil.show(this, "启动失败: " + e.getMessage());
        }
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏，隐藏系统栏
        try {
            // Wrapped in try so a failure while setting system UI flags does not stop the screen
            // from showing; it runs before any layout is set.
            setActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Already agreed: skip the UI entirely, so no layout is set and mContext stays null.
        if (SharePreferencesCache.getAgreeGuide()) {
            jumpGameActivity();
            return;
        }


        if (CommonUtils.isHorizontalScreen(getApplicationContext())) {
            setContentView(MappingDerUtil.getResource(this, "layout", "yw_dialog_front_protocol_land"));
        } else {
            setContentView(MappingDerUtil.getResource(this, "layout", "yw_dialog_front_protocol"));
        }

        mContext = getApplicationContext();

        // bindView must come before initView, which writes into the views it found.
        bindView();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to YYStatistics so that it sees this activity's
        // lifecycle.
        YYStatistics.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        YYStatistics.getInstance().onResume(this);
    }

    /**
     * 全屏，隐藏系统栏
     */
    private void setActivity(Activity activity) {
        // From API 21 the window gets immersive sticky full screen with the navigation bar hidden;
        // API 16 to 20 only hides the status bar; below 16 nothing is changed.
        if (Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            } else {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
        }
    }


}
