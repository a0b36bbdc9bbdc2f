/*
 * Shows the saved account name with a four-second countdown, then logs the player in again without
 * input unless they tap to switch accounts. When the countdown ends, it either runs the Tap login
 * or shows a loading dialog and asks the presenter for a token login. Results come back through
 * the IAutoLoginV methods. Successful logins go to the listener set by setDialogCallbackListener,
 * while failures, cancels and switching fall back to the account module's login box. The timer is
 * created in onStart and cancelled by dismiss and preDismiss.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.WebDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.helper.tap.ITapLoginCallback;
import com.drametor.gamesdk.module.account.helper.tap.TapHelper;
import com.drametor.gamesdk.module.account.mvp.AccountPresenter;
import com.drametor.gamesdk.module.account.mvp.IAutoLoginV;

public class AutomaticLoginDialog extends BaseDialog implements View.OnClickListener, IAutoLoginV {

    private final long TOTAL_TIME = 4000; //倒计时的总时间
    private final long INTERVAL_TIME = 500; //每500ms回调一次
    private Context context;
    private CountDownTimer mCountDownTimer;
    private LinearLayout mLinearLayout;
    private TextView tvCountdown;
    private TextView tvSwitchAccount;
    private TextView tvAutomaticUserName;
    private Activity mActivity;

    /**
     * Created on the first tap of the iv_16 image and reused afterwards.
     */
    private WebDialog mWebDialog;
    private AccountPresenter mAccountPresenter;

    private CallBackListener<LoginResult> mDialogCallbackListener;

    public AutomaticLoginDialog(@NonNull Context context, Activity activity, int theme) {
        super(context, theme);
        this.context = context;
        mActivity = activity;
    }

    private void add16Image() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // The width is set to full here, but the attributes are written back to the window only
        // inside the image branch, which also sets full height.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The iv_16 image is shown and clickable only when the in-memory flag asks for it.
        if (MemoryCache.getInstance().isShowFcmPhoto()) {
            findViewById(
                    MappingDerUtil.getResource(mActivity, "id", "iv_16")).setVisibility(View.VISIBLE);
            findViewById(
                    MappingDerUtil.getResource(mActivity, "id", "iv_16")).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mWebDialog == null) {
                                mWebDialog = new WebDialog(mActivity);
                            }
                            // The page address is the HTTP domain plus a fixed path and the vest
                            // id from phone parameters.
                            String url = Urls.getHttpDomainName() + "/fcm/youwang/"
                                    + PhoneParameterUtils.getInstance().getVestId();

                            mWebDialog.show("适龄提示", url);
                        }
                    });
            try {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindView() {
        add16Image();
        mLinearLayout = (LinearLayout) findViewById(
                MappingDerUtil.getResource(mActivity, "id", "lin_visitor_login"));
        // The background and text colours come from ThemeConfig, so the dialog follows the
        // configured theme.
        mLinearLayout.setBackgroundResource(ThemeConfig.getAutoLoginBackground(getContext()));
        tvAutomaticUserName = (TextView) findViewById(
                MappingDerUtil.getResource(mActivity, "id", "tv_automatic_user_name"));
        tvAutomaticUserName.setTextColor(ThemeConfig.getAutoLoginAccountTextColor(getContext()));
        tvCountdown = (TextView) findViewById(
                MappingDerUtil.getResource(mActivity, "id", "tv_countdown"));
        tvCountdown.setTextColor(ThemeConfig.getAutoLoginCountDownTextColor(getContext()));
        tvSwitchAccount = (TextView) findViewById(
                MappingDerUtil.getResource(mActivity, "id", "tv_switch_account"));
        tvSwitchAccount.setTextColor(ThemeConfig.getAutoLoginSwitchTextColor(getContext()));
        tvSwitchAccount.setOnClickListener(this);
    }

    private void init() {
        // The presenter is created here, but onFinish replaces it with a fresh one before each
        // token login.
        mAccountPresenter = new AccountPresenter();
    }

    @Override
    public void dismiss() {
        try {
            // Cancelling first stops onFinish from starting a login after the dialog is gone. The
            // module's login-shown flag is then reset to false. Any exception during dismissal is
            // printed and ignored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            super.dismiss();
            AccountModule.getInstance().setLoginShow(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Switching accounts stops the countdown so no automatic login fires, then replaces this
        // dialog with the login box.
        mCountDownTimer.cancel();
        dismiss();
        AccountModule.getInstance().loginBox(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(mActivity, "layout",
                "yw_automatic_login_layout"));
        setCancelable(false);
        bindView();
        init();
    }

    @Override
    public void onRequestFailed(int requestCode, int code, String message) {
        ToastUtil.show(getContext(), message);
        DialogManagePool.getInstance().dismissLoadingDialog();
        // For these three codes, the stored token and random account are cleared so they are not
        // reused. Every failure, whatever its code, then shows the login box.
        if (code == 1101 || code == 1102 || code == 1103) {
            SharePreferencesCache.setToken("");
            SharePreferencesCache.setRandomAccount("");
        }
        AccountModule.getInstance().loginBox(mActivity);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshed from the saved account name on every start.
        tvAutomaticUserName.setText("账号：" + SharePreferencesCache.getName());
        // A new timer is made on each start, so showing the dialog again restarts the full four
        // seconds.
        mCountDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL_TIME) {
            /**
             * 每隔INTERVAL_TIME毫秒会回调一次onTick()
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // With 4000 ms total and 500 ms steps, the label shows whole seconds rounded down.
                // For example, 3500 ms left reads 3s.
                String time = (millisUntilFinished / 1000) + "";
                tvCountdown.setText("自动登录中" + time + "s");
            }

            @Override
            public void onFinish() {
                LogUtil.d("自动登录 tap " + SharePreferencesCache.getIsTapLogin());
                // The stored flag picks the path: Tap login, or a token login through the
                // presenter.
                if (SharePreferencesCache.getIsTapLogin()) {
                    TapHelper.getInstance()
                            .login(mActivity, new ITapLoginCallback() {
                                @Override
                                public void onLoginCancel() {
                                    AccountModule.getInstance().loginBox(mActivity);
                                }

                                @Override
                                public void onLoginFailed() {
                                    AccountModule.getInstance().loginBox(mActivity);
                                }

                                @Override
                                public void onLoginSuccess(LoginResult loginResult) {
                                    // Only success is forwarded. Cancel and failure both fall back
                                    // to the login box.
                                    if (mDialogCallbackListener != null) {
                                        mDialogCallbackListener.onSuccess(loginResult);
                                    }
                                }
                            });
                } else {
                    DialogManagePool.getInstance()
                            .showLoadingDialog(mActivity, "登录中");
                    // This dialog is passed as the view, so results arrive in onRequestFailed,
                    // onSuccess and onTokenLogin even after the dismiss below.
                    mAccountPresenter = new AccountPresenter();
                    mAccountPresenter.loadAutoTokenLogin(SharePreferencesCache.getToken(), AutomaticLoginDialog.this);
                }

                // Dismissed right after the login is started. The login's callbacks run later.
                dismiss();
            }
        }.start();
    }

    @Override
    public void onSuccess() {
        // Only closes the loading dialog. The login result itself arrives through onTokenLogin.
        DialogManagePool.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onTokenLogin(LoginResult loginResult) {
        if (mDialogCallbackListener != null) {
            mDialogCallbackListener.onSuccess(loginResult);
        }
    }

    @Override
    public void preDismiss() {
        // Stops the countdown before the base pre-dismiss handling, so no login starts while the
        // dialog is closing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.preDismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setDialogCallbackListener(
            CallBackListener<LoginResult> dialogCallbackListener) {
        this.mDialogCallbackListener = dialogCallbackListener;
    }

    @Override
    public void show() {
        // Any exception thrown while showing is printed and swallowed, so callers never see it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
