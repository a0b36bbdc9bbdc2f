/*
 * Displays a message together with an account and password, plus a login button that runs a
 * caller-supplied callback and then closes the dialog. show(result, message, account, password,
 * callback) must be used to open it: showing first runs onCreate, which binds the views that are
 * then filled in. Back-key cancelling is disabled, so the button is the only built-in way out.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.ScaleButton;

public class ScreenshotShowDialog extends BaseDialog implements View.OnClickListener {

	private TextView tvScreenshotMessage;
	private TextView tvScreenshotShowAccount;
	private TextView tvScreenshotShowPassword;
	private ScaleButton mBtnLogin;
	private Context context;
	private Activity activity;

	private ViewOnClickCallback mViewOnclickListener;
	private LoginResult mLoginResult;


	public ScreenshotShowDialog(Context context, Activity activity, int themeResId) {
		super(context, themeResId);
		this.context = context;
		this.activity = activity;
	}

	private void bindView() {
		tvScreenshotMessage = findViewById(MappingDerUtil.getResource(activity, "id", "tv_screenshot_message"));
		tvScreenshotShowAccount = findViewById(MappingDerUtil.getResource(activity, "id", "tv_screenshot_show_account"));
		tvScreenshotShowPassword = findViewById(MappingDerUtil.getResource(activity, "id", "tv_screenshot_show_password"));
		mBtnLogin = (ScaleButton) findViewById(MappingDerUtil.getResource(activity, "id", "btn_login"));
		mBtnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback and the dismiss are posted through runOnUiThread; on the UI thread
				// they run immediately, with the callback always before the dismiss.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mViewOnclickListener != null) {
							mViewOnclickListener.onClick();
						}
						dismiss();
					}
				});
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MappingDerUtil.getResource(activity, "layout", "yw_screenshot_show_layout"));
		this.setCancelable(false);
		bindView();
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
		super.dismiss();
	}

	public void show(LoginResult result, String message, String account, String password, ViewOnClickCallback viewOnclickListener) {
		// Shown before the fields are set, because the text views only exist once onCreate has run
		// on the first show.
		super.show();
		mViewOnclickListener = viewOnclickListener;
		mLoginResult = result;
		tvScreenshotMessage.setText(message);
		// Each value gets a fixed label prefix, so account "abc" is displayed as "账号:abc".
		tvScreenshotShowAccount.setText(String.format("账号:%s", account));
		tvScreenshotShowPassword.setText(String.format("密码:%s", password));
	}

	@Override
	public void onClick(View view) {
		
	}
}
