/*
 * Collects a name and an 18-character identity number and submits them through CommonPresenter for
 * real-name verification, reporting each outcome to a ReaNameCallBack. The first show(force, type,
 * callBack) call triggers onCreate, which inflates the layout, binds the views and creates the
 * presenter. The rest of show then stores the mode, clears the inputs and picks the header and
 * back-button behaviour for the type. A confirm tap checks the number's length, raises the shared
 * loading dialog and calls loadRealName with the cached token. The presenter answers through
 * onRealNameSuccess or onRequestFailed, and both hide the loading dialog again.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ReaNameCallBack;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.mvp.CommonPresenter;
import com.drametor.gamesdk.common.mvp.IRealNameDialogV;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.widget.InputEditView;
import com.drametor.gamesdk.common.view.widget.ScaleButton;
import com.drametor.gamesdk.common.view.widget.TitleBarView;

public class MandatoryReaNameDialog extends BaseDialog implements View.OnClickListener, IRealNameDialogV {

	/**
	 * An empty implementation as the default keeps mReaNameCallBack non-null, because show only
	 * replaces it when a non-null callback is passed.
	 */
	private ReaNameCallBack mReaNameCallBack = new ReaNameCallBack() {};
	/**
	 * Closes the dialog and then reports onBackClick; show attaches it only in "login" mode.
	 */
	private ViewOnClickCallback mBackClickListener = new ViewOnClickCallback() {
		@Override
		public void onClick() {
			dismiss();
			if (mReaNameCallBack != null) {
				mReaNameCallBack.onBackClick();
			}
		}
	};
	private TitleBarView tvMandatoryRealNameHeader;
	private InputEditView editMandatoryRealName;
	private InputEditView editMandatoryRealNameIdentificationNumber;

	private CommonPresenter mCommonPresenter;
	private String type;
	private int force;
	private Context context;
	private Activity activity;

	public MandatoryReaNameDialog(Context context, Activity activity, int themeResId) {
		super(context, themeResId);
		this.context = context;
		this.activity = activity;
	}

	private void bindView() {
		tvMandatoryRealNameHeader = (TitleBarView) findViewById(MappingDerUtil.getResource(activity, "id", "title_bar_view"));
		tvMandatoryRealNameHeader.setCloseClickListener(new ViewOnClickCallback() {
			@Override
			public void onClick() {
				// Failure is reported before the keep-open check, so the callback hears about it
				// even when the dialog stays on screen.
				mReaNameCallBack.failureRealName();
				// A forced real-name check outside of payment keeps the dialog open
				if (!"pay".equals(type) && force == 1) {
					return;
				}
				dismiss();
			}
		});
		editMandatoryRealName = findViewById(MappingDerUtil.getResource(activity, "id", "edit_mandatory_real_name"));
		editMandatoryRealNameIdentificationNumber = findViewById(MappingDerUtil.getResource(activity, "id", "edit_mandatory_real_name_identification_number"));
		ScaleButton scaleButton = findViewById(MappingDerUtil.getResource(activity, "id", "btn_mandatory_real_name_determine"));
		scaleButton.addInputEditView(editMandatoryRealName);
		scaleButton.addInputEditView(editMandatoryRealNameIdentificationNumber);
		// Clicks arrive in onClick(View), which matches the view id again before submitting.
		scaleButton.setOnClickListener(this);

		TextView textView = findViewById(MappingDerUtil.getResource(context, "id", "tv_tip"));
		String data = getContext().getString(MappingDerUtil.getResource(context, "string", "yw_anti_addiction_tip1"));
		SpannableStringBuilder pintuan_tips1 = new SpannableStringBuilder(data);
		// Colours only the first occurrence of the fixed phrase, spanning its four characters: if
		// it starts at index 5, the span covers 5 to 9; EXCLUSIVE_INCLUSIVE lets text inserted at
		// the span's end take the colour too.
		pintuan_tips1.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_text_red"))), data.indexOf("实名认证"), data.indexOf("实名认证") + "实名认证".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(pintuan_tips1);
	}

	private void init() {
		// The presenter exists only after onCreate, which is fine because submitting needs the
		// inflated button.
		mCommonPresenter = new CommonPresenter();
	}

	/**
	 * Only force 1 shows the type-specific title; any other value falls back to the generic one,
	 * so show(0, "pay", cb) gets the generic title.
	 */
	private void setHeader(int force, String content) {
		if (force == 1) {
			tvMandatoryRealNameHeader.setText(content);
		} else {
			tvMandatoryRealNameHeader.setText("实名");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MappingDerUtil.getResource(activity, "layout", "yw_mandatory_rea_name_layout"));
		// Back-key and outside-touch cancelling is off, so the title-bar buttons, a successful
		// check or an explicit dismiss are what close it.
		this.setCancelable(false);
		bindView();
		init();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}

	@Override
	public void dismiss() {
		// Each closing path (back, close, success) goes through here, so the dialog always leaves
		// DialogManagePool's records before it is dismissed.
		DialogManagePool.getInstance().remove(this);
		super.dismiss();
	}

	public void show(int force, String type, ReaNameCallBack callBack) {
		// super.show() comes first because the first show runs onCreate, which binds the edit
		// fields and title bar used below.
		super.show();
		this.type = type;
		this.force = force;
		if (callBack != null) {
			this.mReaNameCallBack = callBack;
		}
		// Clearing both fields stops a reused instance from showing the previous entries.
		editMandatoryRealName.setText("");
		editMandatoryRealNameIdentificationNumber.setText("");
		// Only "login" gets a back action; "pay" and "antiAddiction" clear it, and any other type
		// leaves the header and back listener from the previous show unchanged.
		switch (type) {
			case "login":
				setHeader(force, "进入游戏需实名");
				tvMandatoryRealNameHeader.setBackClickListener(mBackClickListener);
				break;
			case "pay":
				setHeader(force, "购买需实名");
				tvMandatoryRealNameHeader.setBackClickListener(null);
				break;
			case "antiAddiction":
				setHeader(force, "实名");
				tvMandatoryRealNameHeader.setBackClickListener(null);
				break;
			default:

				break;
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == MappingDerUtil.getResource(activity, "id", "btn_mandatory_real_name_determine")) {
			// The length is measured before trimming and must be exactly 18 characters; 17 or 19
			// only shows the error toast and sends nothing.
			if (String.valueOf(editMandatoryRealNameIdentificationNumber.getText()).length() == 18) {
				DialogManagePool.getInstance().showLoadingDialog(activity);
				// Arguments go as token, identity number, then name, and this dialog is passed as
				// the view that receives the result.
				mCommonPresenter.loadRealName(SharePreferencesCache.getToken(), String.valueOf(editMandatoryRealNameIdentificationNumber.getText()).trim(), String.valueOf(editMandatoryRealName.getText()).trim(), this);
			} else {
				ToastUtil.show(activity.getApplicationContext(), "身份证号码错误，请重新输入");
			}
		}
	}

	@Override
	public void onRealNameSuccess(LoginResult loginResult) {
		DialogManagePool.getInstance().dismissLoadingDialog();
		// The callback is notified before the dialog dismisses itself.
		mReaNameCallBack.onSuccessRealName(loginResult);
		dismiss();
	}

	@Override
	public void onRequestFailed(int failCode, int failMode, String msg) {
		// On failure the server message is shown and the dialog stays open, so the user can
		// correct the input and submit again.
		ToastUtil.show(getContext(), msg);
		DialogManagePool.getInstance().dismissLoadingDialog();
	}
}
