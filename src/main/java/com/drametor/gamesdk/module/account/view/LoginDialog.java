/*
 * Login dialog with three modes that share one confirm button: account login, account registration
 * and phone SMS-code login. switchMode swaps the visible input group and rewrites the labels. The
 * confirm listener validates the active mode's fields, shows a loading dialog and calls the
 * matching AccountPresenter method with this dialog as the view. Every success path goes through
 * loginSuccess, while failures only hide the loader and show a toast. onCreate must run before any
 * click, because it creates the views and the presenter.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.DropDownCallback;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.widget.InputEditView;
import com.drametor.gamesdk.common.view.widget.ScaleButton;
import com.drametor.gamesdk.common.view.widget.TitleBarView;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.mvp.AccountPresenter;
import com.drametor.gamesdk.module.account.mvp.ILoginDialogV;
import com.drametor.mwsdk.plugins.YYStatistics;

/**
 * 登录框：账号登录、账号注册、手机验证码登录
 */
public class LoginDialog extends BaseDialog implements ILoginDialogV {

    /**
     * Mode constants. mode holds the active one, and both the confirm listener and the two toggle
     * links read it.
     */
    private static final int ACCOUNT_LOGIN = 0;
    private static final int ACCOUNT_REGISTER = 1;
    private static final int PHONE_LOGIN = 2;
    private int mode = ACCOUNT_LOGIN;

    private Context context;
    private Activity activity;

    private TitleBarView mTitleBarView;
    private LinearLayout linLoginAccountLayout;
    private LinearLayout linLoginPhoneLayout;
    private InputEditView editLoginAccount;
    private InputEditView editLoginPassword;
    private InputEditView editLoginPhone;
    private InputEditView editLoginSMSCode;
    private ScaleButton mBtnLoginDetermine;
    private TextView tvLoginRegister;
    private TextView tvLoginPhone;
    private TextView tvLoginOneKey;

    private AccountPresenter mAccountPresenter;
    private CallBackListener<LoginResult> mCallBackListener;
    /**
     * Both are set by show(boolean, callback). The one-key entry is visible only when the flag is
     * true and the callback is non-null.
     */
    private boolean mShowOneKeyLogin;
    private ViewOnClickCallback mOneKeyLoginCallback;
    /**
     * Password from the last account submission, saved with the account on success. It is cleared
     * for phone login so no earlier password is stored with a phone account.
     */
    private String recordPassword = "";

    /* 可选账号下拉事件（OptionalAccountClickListener 使用） */
    DropDownCallback optionalAccountEvent = new DropDownCallback() {
    };

    public LoginDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
    }

    private void bindView() {
        mTitleBarView = (TitleBarView) findViewById(MappingDerUtil.getResource(activity, "id", "title_bar_view"));
        linLoginAccountLayout = (LinearLayout) findViewById(MappingDerUtil.getResource(activity, "id", "lin_login_account_layout"));
        linLoginPhoneLayout = (LinearLayout) findViewById(MappingDerUtil.getResource(activity, "id", "lin_login_phone_layout"));
        editLoginAccount = (InputEditView) findViewById(MappingDerUtil.getResource(activity, "id", "edit_login_account"));
        editLoginPassword = (InputEditView) findViewById(MappingDerUtil.getResource(activity, "id", "edit_login_password"));
        editLoginPhone = (InputEditView) findViewById(MappingDerUtil.getResource(activity, "id", "edit_login_phone"));
        editLoginSMSCode = (InputEditView) findViewById(MappingDerUtil.getResource(activity, "id", "edit_login_sms_code"));
        // The get-code button checks only for an 11-character value, which is not trimmed here,
        // before it starts the countdown and requests a "login" SMS code.
        editLoginPhone.setOnGetCodeClickCallback(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                if (String.valueOf(editLoginPhone.getText()).length() == 11) {
                    editLoginPhone.countdown();
                    mAccountPresenter.loadSMSCode(String.valueOf(editLoginPhone.getText()), "login", LoginDialog.this);
                } else {
                    ToastUtil.show(context, "手机格式错误，请重新输入");
                }
            }
        });
        mBtnLoginDetermine = (ScaleButton) findViewById(MappingDerUtil.getResource(activity, "id", "btn_login_determine"));
        mBtnLoginDetermine.setOnClickListener(determineEvent());
        tvLoginRegister = (TextView) findViewById(MappingDerUtil.getResource(activity, "id", "tv_login_register"));
        // Each link toggles between its own mode and account login, so tapping register while
        // already in register mode returns to login.
        tvLoginRegister.setOnClickListener(view -> switchMode(mode == ACCOUNT_REGISTER ? ACCOUNT_LOGIN : ACCOUNT_REGISTER));
        tvLoginPhone = (TextView) findViewById(MappingDerUtil.getResource(activity, "id", "tv_login_phone"));
        tvLoginPhone.setOnClickListener(view -> switchMode(mode == PHONE_LOGIN ? ACCOUNT_LOGIN : PHONE_LOGIN));
        tvLoginOneKey = (TextView) findViewById(MappingDerUtil.getResource(activity, "id", "tv_login_one_key"));
        // The click does nothing unless a one-key callback was supplied.
        tvLoginOneKey.setOnClickListener(view -> {
            if (mOneKeyLoginCallback != null) {
                mOneKeyLoginCallback.onClick();
            }
        });
    }

    private void init() {
        mAccountPresenter = new AccountPresenter();
    }

    private View.OnClickListener determineEvent() {
        return view -> {
            // Phone mode needs a trimmed 11-character number and a non-empty code. If either check
            // fails, a toast is shown and nothing is sent.
            if (mode == PHONE_LOGIN) {
                String phone = String.valueOf(editLoginPhone.getText()).trim();
                String code = String.valueOf(editLoginSMSCode.getText()).trim();
                if (phone.length() != 11) {
                    ToastUtil.show(context, "手机格式错误，请重新输入");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(context, "请输入验证码");
                } else {
                    // Phone login has no password, so the record is cleared before the request.
                    recordPassword = "";
                    DialogManagePool.getInstance().showLoadingDialog(activity);
                    mAccountPresenter.loadPhoneCodeLogin(phone, code, LoginDialog.this);
                }
                return;
            }
            String account = String.valueOf(editLoginAccount.getText()).trim();
            String password = String.valueOf(editLoginPassword.getText()).trim();
            // Register and login both need a non-empty trimmed account and password.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtil.show(context, "请输入账号和密码");
                return;
            }
            // Stored before the request so loginSuccess can save it with the returned name and
            // token.
            recordPassword = password;
            DialogManagePool.getInstance().showLoadingDialog(activity);
            // The same fields and button serve both actions, and the current mode decides which
            // presenter call is made.
            if (mode == ACCOUNT_REGISTER) {
                mAccountPresenter.loadUsernameRegister(account, password, LoginDialog.this);
            } else {
                mAccountPresenter.loadUsernameLogin(account, password, LoginDialog.this);
            }
        };
    }

    /**
     * The parameter shadows the field. It is assigned first so that later reads of the field match
     * the visible layout.
     */
    private void switchMode(int mode) {
        this.mode = mode;
        // Account login and registration share the account fields. Only phone mode swaps in the
        // phone group.
        linLoginAccountLayout.setVisibility(mode == PHONE_LOGIN ? View.GONE : View.VISIBLE);
        linLoginPhoneLayout.setVisibility(mode == PHONE_LOGIN ? View.VISIBLE : View.GONE);
        switch (mode) {
            case ACCOUNT_REGISTER:
                mTitleBarView.setText("账号注册");
                mBtnLoginDetermine.setText("注册");
                tvLoginRegister.setText("返回登录");
                tvLoginPhone.setText("手机验证码登录");
                break;
            case PHONE_LOGIN:
                mTitleBarView.setText("手机登录");
                mBtnLoginDetermine.setText("登录");
                tvLoginRegister.setText("注册账号");
                tvLoginPhone.setText("账号密码登录");
                break;
            default:
                mTitleBarView.setText("账号登录");
                mBtnLoginDetermine.setText("登录");
                tvLoginRegister.setText("注册账号");
                tvLoginPhone.setText("手机验证码登录");
                break;
        }
    }

    /**
     * 登录成功：保存账号，关闭登录框，回调登录结果
     */
    private void loginSuccess(LoginResult loginResult) {
        // An account is remembered only when the result has a name. It is stored with the recorded
        // password and the access token.
        if (!TextUtils.isEmpty(loginResult.getName())) {
            SharePreferencesCache.setOptionalAccount(new AccountDataBean(loginResult.getName(), recordPassword, loginResult.getAccessToken()));
        }
        // The tap-login flag is cleared on every success, whichever mode was used.
        SharePreferencesCache.setIsTapLogin(false);
        // The dialog is dismissed before the listener is notified, so the callback runs with the
        // dialog closed and the login-showing flag already reset by the overridden dismiss.
        dismiss();
        if (mCallBackListener != null) {
            mCallBackListener.onSuccess(loginResult);
        }
    }

    @Override
    public void addPhoneLogin(LoginResult loginResult) {
        loginSuccess(loginResult);
    }

    @Override
    public void addRegistration(LoginResult loginResult, boolean titleRegistration) {
        //上报注册，用于统计
        YYStatistics.getInstance().registered("ordinary_registration");
        // A registration ends the same way as a login: the new account is saved and the listener
        // receives the result.
        loginSuccess(loginResult);
    }

    @Override
    public void dismiss() {
        // If super.dismiss throws, the login-showing flag is not reset, because the reset comes
        // after it in the same try block.
        try {
            super.dismiss();
            AccountModule.getInstance().setLoginShow(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭登录框打开的其他弹框（加载框）
     */
    public void dismissOtherDialog() {
        DialogManagePool.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity, "layout", "yw_login_dialog_layout"));
        setCancelable(false);
        bindView();
        init();
        switchMode(ACCOUNT_LOGIN);
    }

    @Override
    public void onGetSmsCodeSuccess() {
        ToastUtil.show(getContext(), "获取验证码成功");
    }

    @Override
    public void onLogin(LoginResult loginResult, boolean titleLogin) {
        loginSuccess(loginResult);
    }

    @Override
    public void onRequestFailed(int requestCode, int errorCode, String msg) {
        // Failures only close the loader and show the message. The dialog stays open so the user
        // can try again.
        DialogManagePool.getInstance().dismissLoadingDialog();
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onSuccess() {
        // This only hides the loading dialog. Success handling happens in the callbacks that carry
        // a LoginResult.
        DialogManagePool.getInstance().dismissLoadingDialog();
    }

    public void setCallBackListener(CallBackListener<LoginResult> callBackListener) {
        mCallBackListener = callBackListener;
    }

    @Override
    public void show() {
        try {
            // The one-key entry's visibility is set after super.show, because the view only exists
            // once onCreate has run on the first show.
            super.show();
            tvLoginOneKey.setVisibility(mShowOneKeyLogin && mOneKeyLoginCallback != null ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param showOneKeyLogin     是否显示“一键登录”入口（号码认证可用时）
     * @param oneKeyLoginCallback 点击“一键登录”的回调
     */
    public void show(boolean showOneKeyLogin, ViewOnClickCallback oneKeyLoginCallback) {
        // The flags are stored before show so that the no-argument show reads them.
        mShowOneKeyLogin = showOneKeyLogin;
        mOneKeyLoginCallback = oneKeyLoginCallback;
        show();
    }

    /**
     * Holder that only keeps a reference to a LoginDialog.
     */
    public static class availableAccountViewHolder {
        public final LoginDialog loginDialog;

        public availableAccountViewHolder(LoginDialog loginDialog) {
            this.loginDialog = loginDialog;
        }
    }
}
