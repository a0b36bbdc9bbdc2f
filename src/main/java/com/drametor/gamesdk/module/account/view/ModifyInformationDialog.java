/*
 * A single dialog serves five account-editing modes: phone binding (two entry points), real-name
 * verification, password change and phone rebinding. The caller picks the mode by the integer
 * passed to show(int). show stores the mode and registers that mode's input fields with the
 * confirm button. It then calls a per-mode method that sets the title, shows one of three layouts
 * and clears the fields. The confirm listener checks input for the current mode and passes it to
 * AccountPresenter, which answers through the IModifyInfoDialogV callbacks on this object. Success
 * callbacks copy the returned LoginResult into SharePreferencesCache and MemoryCache; rebinding a
 * phone takes two round trips linked by changeKey.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.widget.InputEditView;
import com.drametor.gamesdk.common.view.widget.ScaleButton;
import com.drametor.gamesdk.common.view.widget.TitleBarView;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.mvp.AccountPresenter;
import com.drametor.gamesdk.module.account.mvp.IModifyInfoDialogV;

public class ModifyInformationDialog extends BaseDialog implements View.OnClickListener, IModifyInfoDialogV {

    /**
     * Mode values for show(int), kept in type. LOGIN_BIND shares BIND_PHONE's layout and confirm
     * branch, but with LOGIN_BIND the close button depends on the forced-binding flag, and neither
     * closing nor success reopens the float window detail layout.
     */
    public static final int BIND_PHONE = 1;
    public static final int VERIFIED = 2;
    public static final int CHANGE_PASSWORD = 3;
    public static final int CHANGE_PHONE = 4;
    public static final int LOGIN_BIND=5;
    /**
     * Stays BIND_PHONE until show(int) overwrites it.
     */
    private int type = BIND_PHONE;
    /**
     * Keeps the submitted new password until onChangePasswordSuccess writes it into the saved
     * account entry; changePassword() resets it to empty each time that mode is shown.
     */
    private String recordPassword="";
    /**
     * Starts empty. onGetChangePhoneKeySuccess fills it with the server's unique code. Its length
     * then decides whether changePhone and the confirm handler run the first rebinding step (fewer
     * than 5 characters) or the second.
     */
    private String changeKey="";
    /**
     * context is used for toasts and the title bar lookup; activity is used for the other resource
     * lookups and for the loading dialog.
     */
    private Context context;
    private Activity activity;

    private TitleBarView mTitleBarView;

    private LinearLayout linModifyInformationBindPhoneLayout;
    private LinearLayout linModifyInformationVerifiedLayout;
    private LinearLayout linModifyInformationChangePasswordLayout;

    private InputEditView editModifyInformationPhone;
    private InputEditView editModifyInformationSMSCode;
    private InputEditView editModifyInformationIdentificationNumber;
    private InputEditView editModifyInformationName;
    private InputEditView editModifyInformationPassword;
    private InputEditView editModifyInformationPassword1;

    private ScaleButton mBtnModifyInformationDetermine;
    private AccountPresenter mAccountPresenter;

    public ModifyInformationDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
    }

    /**
     * Shows only the password layout and empties both password fields, so a reopened dialog does
     * not keep earlier input.
     */
    private void changePassword() {
        mTitleBarView.setText("修改密码");
        linModifyInformationBindPhoneLayout.setVisibility(View.GONE);
        linModifyInformationVerifiedLayout.setVisibility(View.GONE);
        linModifyInformationChangePasswordLayout.setVisibility(View.VISIBLE);
        editModifyInformationPassword.setText("");
        editModifyInformationPassword1.setText("");
        recordPassword="";
    }

    /**
     * First rebinding step: the phone field shows the current mobile from MemoryCache and is
     * locked, so the user can only request and enter a code for the old number.
     */
    private void changePhone() {
        if(changeKey.length()<5) {
            mTitleBarView.setText("换绑手机");
            linModifyInformationBindPhoneLayout.setVisibility(View.VISIBLE);
            linModifyInformationVerifiedLayout.setVisibility(View.GONE);
            linModifyInformationChangePasswordLayout.setVisibility(View.GONE);
            editModifyInformationPhone.setText(MemoryCache.getInstance().getMobile());
            editModifyInformationPhone.setEnabled(false);
            editModifyInformationPhone.setFocusable(false);
            editModifyInformationSMSCode.setText("");
            // Only a value shorter than 5 characters reaches this branch, so any leftover is
            // cleared to empty here.
            changeKey = "";
        }else{
            // Second step, reached after the key is stored: the phone field is unlocked and
            // emptied so a new number can be entered.
            mTitleBarView.setText("新绑手机");
            linModifyInformationBindPhoneLayout.setVisibility(View.VISIBLE);
            linModifyInformationVerifiedLayout.setVisibility(View.GONE);
            linModifyInformationChangePasswordLayout.setVisibility(View.GONE);
            editModifyInformationPhone.setEnabled(true);
            editModifyInformationPhone.setFocusable(true);
            editModifyInformationPhone.setFocusableInTouchMode(true);
            editModifyInformationPhone.setText("");
            editModifyInformationSMSCode.setText("");
            // The dialog instance is reused between the two steps, so the code-request countdown
            // started in step one is stopped here.
            editModifyInformationPhone.closeCountdown();
        }

    }

    /**
     * Looks up every child view by name through MappingDerUtil, so the inflated layout must
     * contain each of these ids. It runs from onCreate after setContentView, because findViewById
     * finds nothing before then.
     */
    private void bindView() {
        mTitleBarView = (TitleBarView) findViewById(MappingDerUtil.getResource(context,"id", "title_bar_view"));
        mTitleBarView.setCloseClickListener(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                // Closing from the title bar dismisses the dialog. Except in LOGIN_BIND mode, it
                // then returns the user to the float window detail layout.
                dismiss();
                if(type!=LOGIN_BIND){
                    AccountModule.getInstance().showFloatWindowsDetailedLayout();
                }
            }
        });
        linModifyInformationBindPhoneLayout = (LinearLayout) findViewById(MappingDerUtil.getResource(activity,"id", "lin_modify_information_bind_phone_layout"));
        linModifyInformationVerifiedLayout = (LinearLayout) findViewById(MappingDerUtil.getResource(activity,"id", "lin_modify_information_verified_layout"));
        linModifyInformationChangePasswordLayout = (LinearLayout) findViewById(MappingDerUtil.getResource(activity,"id", "lin_modify_information_change_password_layout"));
        editModifyInformationPhone = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id", "edit_modify_information_phone"));
        editModifyInformationSMSCode = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id", "edit_modify_information_sms_code"));
        editModifyInformationPhone.setOnGetCodeClickCallback(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                // Only the length is checked. An 11-character entry asks for a code and starts the
                // countdown; any other length shows a toast and sends nothing.
                if(String.valueOf(editModifyInformationPhone.getText()).length()==11){
                    editModifyInformationPhone.countdown();
                    // Picks the SMS purpose from the mode. BIND_PHONE or LOGIN_BIND gives "bind".
                    // CHANGE_PHONE with an empty changeKey gives "unbind" (the old number).
                    // CHANGE_PHONE after a key longer than 5 characters gives "bind" (the new
                    // number). VERIFIED and CHANGE_PASSWORD give "".
                    String smsType = (type==BIND_PHONE||type==LOGIN_BIND)?"bind":(changeKey.length()>5)?"bind":((type==CHANGE_PHONE)?"unbind":"");
                    mAccountPresenter.loadSMSCode(String.valueOf(editModifyInformationPhone.getText()),smsType,ModifyInformationDialog.this);
                }else{
                    ToastUtil.show(context,"手机格式错误，请重新输入");
                }
            }
        });
        mBtnModifyInformationDetermine = (ScaleButton) findViewById(MappingDerUtil.getResource(activity,"id", "btn_modify_information_determine"));
        // One listener handles every mode by switching on type when clicked, so it reads the mode
        // set by the latest show(int).
        mBtnModifyInformationDetermine.setOnClickListener(determineEvent());

        editModifyInformationName = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id", "edit_modify_information_name"));
        editModifyInformationIdentificationNumber = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id", "edit_modify_information_identification_number"));

        editModifyInformationPassword = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id", "edit_modify_information_password"));
        editModifyInformationPassword1 = (InputEditView) findViewById(MappingDerUtil.getResource(activity,"id","edit_modify_information_password1"));

    }

    private void init() {
        // Created after bindView, but the listeners that use it only run on user clicks, which
        // come after onCreate has finished.
        mAccountPresenter = new AccountPresenter();
    }

    /**
     * Each branch shows the loading dialog only when it actually sends a request. onSuccess or
     * onRequestFailed hides it again.
     */
    private View.OnClickListener determineEvent() {
        return view -> {
            switch (type) {
                case LOGIN_BIND:
                case BIND_PHONE:
                    // Only the phone length is checked here; the SMS code goes to the server as
                    // typed, trimmed.
                    if (String.valueOf(editModifyInformationPhone.getText()).length() == 11) {
                        DialogManagePool.getInstance().showLoadingDialog(activity);
                        mAccountPresenter.loadBindPhone(SharePreferencesCache.getToken(),
                                String.valueOf(editModifyInformationPhone.getText()).trim(),
                                String.valueOf(editModifyInformationSMSCode.getText()).trim(),
                                ModifyInformationDialog.this);
                    } else {
                        ToastUtil.show(context, "手机格式错误，请重新输入");
                    }
                    break;
                case VERIFIED:
                    // An 18-character ID number is required; the name field is not checked
                    // locally.
                    if (String.valueOf(editModifyInformationIdentificationNumber.getText()).length() == 18) {
                        DialogManagePool.getInstance().showLoadingDialog(activity);
                        mAccountPresenter.loadRealName(SharePreferencesCache.getToken(),
                                String.valueOf(editModifyInformationIdentificationNumber.getText()).trim(),
                                String.valueOf(editModifyInformationName.getText()).trim(),
                                ModifyInformationDialog.this);
                    } else {
                        ToastUtil.show(context, "身份证号码错误，请重新输入");
                    }
                    break;
                case CHANGE_PASSWORD:
                    // Both fields are compared after trimming. For example, "abc " and "abc" count
                    // as equal, and "abc" is what gets sent.
                    if (String.valueOf(editModifyInformationPassword.getText()).trim()
                            .equals(
                                    String.valueOf(editModifyInformationPassword1.getText()).trim()
                            )) {
                        DialogManagePool.getInstance().showLoadingDialog(activity);
                        // Saved before the request because the success callback has no other way
                        // to get the new password for the stored account entry.
                        recordPassword = String.valueOf(editModifyInformationPassword.getText()).trim();
                        mAccountPresenter.loadChangePassword(SharePreferencesCache.getToken(),
                                String.valueOf(editModifyInformationPassword.getText()).trim(),
                                ModifyInformationDialog.this);
                    }else{
                        ToastUtil.show(context,"输入密码不一致，请重新输入密码!");
                    }
                    break;
                case CHANGE_PHONE:
                    // This mode has no local check: the loading dialog is shown at once, and
                    // changeKey picks between requesting the key and sending the final change.
                    DialogManagePool.getInstance().showLoadingDialog(activity);
                    if(changeKey.length()<5){
                        mAccountPresenter.loadChangePhoneKey(SharePreferencesCache.getToken(),
                                String.valueOf(editModifyInformationPhone.getText()).trim(),
                                String.valueOf(editModifyInformationSMSCode.getText()).trim(),
                                ModifyInformationDialog.this);
                    }else{
                        // The second step sends the new phone and code together with the key from
                        // step one and the old mobile still held in MemoryCache.
                        mAccountPresenter.loadChangePhone(SharePreferencesCache.getToken(),
                                String.valueOf(editModifyInformationPhone.getText()).trim(),
                                String.valueOf(editModifyInformationSMSCode.getText()).trim(),changeKey,
                                MemoryCache.getInstance().getMobile(),
                                ModifyInformationDialog.this);
                    }

                    break;
            }
        };
    }

    private void verified() {
        mTitleBarView.setText("实名认证");
        linModifyInformationBindPhoneLayout.setVisibility(View.GONE);
        linModifyInformationVerifiedLayout.setVisibility(View.VISIBLE);
        linModifyInformationChangePasswordLayout.setVisibility(View.GONE);
        editModifyInformationIdentificationNumber.setText("");
        editModifyInformationName.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindPhoneSuccess(LoginResult loginResult) {
        ToastUtil.show(getContext(),"手机绑定成功");
        modifyCacheInformation(loginResult);
    }

    /**
     * Saved accounts are keyed by account name, so the entry under the old mobile is removed and
     * stored again under the new one. This must run before modifyCacheInformation, which replaces
     * MemoryCache's mobile with the new number.
     */
    @Override
    public void onChangePhoneSuccess(LoginResult loginResult) {
        ToastUtil.show(getContext(),"手机换绑成功");
        AccountDataBean newAccountBean = null;
        if (SharePreferencesCache.getOptionalAccount().get(MemoryCache.getInstance().getMobile()) != null) {
            newAccountBean = (AccountDataBean) SharePreferencesCache.getOptionalAccount().get(MemoryCache.getInstance().getMobile());
        }
        if (newAccountBean != null) {
            SharePreferencesCache.deleteOptionalAccount(MemoryCache.getInstance().getMobile());
            newAccountBean.setAccount(loginResult.getMobile());
            SharePreferencesCache.setOptionalAccount(newAccountBean);
        }
        modifyCacheInformation(loginResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindView, or the view lookups find nothing.
        setContentView(MappingDerUtil.getResource(activity, "layout", "yw_modify_information_layout"));
        // Back and outside taps do not dismiss the dialog; it closes only through the title bar or
        // a success callback.
        setCancelable(false);
        bindView();
        init();
    }

    @Override
    public void onRealNamSuccess(LoginResult loginResult) {
        ToastUtil.show(getContext(),"认证成功");
        modifyCacheInformation(loginResult);
    }

    /**
     * Refreshes the caches first. It then looks up the saved account by returned name, falling
     * back to mobile, and stores the new password and access token so a later quick login uses
     * current credentials.
     */
    @Override
    public void onChangePasswordSuccess(LoginResult loginResult) {
        ToastUtil.show(getContext(),"密码修改成功");
        modifyCacheInformation(loginResult);
        AccountDataBean newAccountBean = null;
        if(SharePreferencesCache.getOptionalAccount().get(loginResult.getName())!=null){
            newAccountBean = (AccountDataBean) SharePreferencesCache.getOptionalAccount().get(loginResult.getName());
        }else if (SharePreferencesCache.getOptionalAccount().get(loginResult.getMobile())!=null){
            newAccountBean = (AccountDataBean) SharePreferencesCache.getOptionalAccount().get(loginResult.getMobile());
        }
        if(newAccountBean!=null){
            newAccountBean.setPassword(recordPassword);
            newAccountBean.setToken(loginResult.getAccessToken());
            SharePreferencesCache.setOptionalAccount(newAccountBean);
        }
    }

    /**
     * Stores the key and reopens this same dialog in CHANGE_PHONE mode. With a code of at least 5
     * characters, changePhone and the confirm handler now take the second step.
     */
    @Override
    public void onGetChangePhoneKeySuccess(LoginResult loginResult) {
        changeKey = loginResult.getUniqueCode();
        dismiss();
        show(CHANGE_PHONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Applied after every successful change. If the current token equals the stored random account
     * value, that value is updated too, so the two stay equal after the token changes. The integer
     * flags become booleans by comparing with 1, so 1 gives true and any other value gives false.
     */
    private void modifyCacheInformation(LoginResult loginResult){
        if (SharePreferencesCache.getToken().equals(SharePreferencesCache.getRandomAccount())) {
            SharePreferencesCache.setRandomAccount(loginResult.getAccessToken());
        }
        SharePreferencesCache.setToken(loginResult.getAccessToken());
        SharePreferencesCache.setName(loginResult.getName());
        MemoryCache.getInstance().setUid(loginResult.getUid());
        MemoryCache.getInstance().setMobile(loginResult.getMobile());
        MemoryCache.getInstance().setIdCard(loginResult.getIsIdcard()==1);
        MemoryCache.getInstance().setAdult(loginResult.getIsAdult()==1);
        MemoryCache.getInstance().setCanPlay(loginResult.getCanPlay()==1);
        dismiss();
        if(type!=LOGIN_BIND){
            AccountModule.getInstance().showFloatWindowsDetailedLayout();
        }
    }

    @Override
    public void onSuccess() {
        // Only hides the loading dialog; the result itself arrives through the matching success
        // callback.
        DialogManagePool.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onGetSmsCodeSuccess() {
        ToastUtil.show(getContext(),"获取验证码成功");
    }

    @Override
    public void onRequestFailed(int requestCode,int errorCode, String msg) {
        // Hides the loading dialog and shows the server message. The dialog stays open so the user
        // can correct the input and retry.
        DialogManagePool.getInstance().dismissLoadingDialog();
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * show() runs first because the platform Dialog calls onCreate on the first show, and the mode
     * setup below needs the views bound there.
     */
    public void show(int type) {
        show();
        this.type = type;
        switch (type) {
            case LOGIN_BIND:
            case BIND_PHONE:
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationPhone);
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationSMSCode);
                bindPhone();
                if (type == LOGIN_BIND) {
                    // The close button is hidden when MemoryCache says mobile binding is forced,
                    // so the user cannot leave without binding.
                    mTitleBarView.showCloseButton(!MemoryCache.getInstance().isBindMobileForce());
                }
                break;
            case VERIFIED:
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationName);
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationIdentificationNumber);
                verified();
                break;
            case CHANGE_PASSWORD:
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationPassword);
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationPassword1);
                changePassword();
                break;
            case CHANGE_PHONE:
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationPhone);
                mBtnModifyInformationDetermine.addInputEditView(editModifyInformationSMSCode);
                changePhone();
                break;
        }

    }

    /**
     * Prepares an empty, editable phone field; it undoes the lock that the first rebinding step
     * puts on the same field.
     */
    private void bindPhone() {
        mTitleBarView.setText("绑定手机");
        linModifyInformationBindPhoneLayout.setVisibility(View.VISIBLE);
        linModifyInformationVerifiedLayout.setVisibility(View.GONE);
        linModifyInformationChangePasswordLayout.setVisibility(View.GONE);
        editModifyInformationPhone.setText("");
        editModifyInformationPhone.setEnabled(true);
        editModifyInformationSMSCode.setText("");
    }
}
