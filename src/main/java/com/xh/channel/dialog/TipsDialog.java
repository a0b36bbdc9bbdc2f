/*
 * Shows a message with one button that ends the whole process; the layout's own text stays when no
 * body is set.
 */
package com.xh.channel.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xh.libcommon.tools.ResourcesUtil;

public class TipsDialog extends BaseDialog {
	private TextView tv_tips;
	private Button bt_tips;
	private String mainBody;
	private int bt_tips_id;

	public TipsDialog(Context context) {
		super(context);
	}
	public TipsDialog setMainBody(String msg){
		mainBody=msg;
		return this;
	}

	@Override
	protected int getLayoutId() {
		return ResourcesUtil.getLayoutId(getContext(), "xh_channel_dialog_tips");
	}

	@Override
	protected void initView() {
		tv_tips=(TextView) findViewById(ResourcesUtil.getIdId(getContext(), "tv_tips"));
		bt_tips_id = ResourcesUtil.getIdId(getContext(), "bt_tips");
		bt_tips=(Button) findViewById(bt_tips_id);
		bt_tips.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {
		// setMainBody must run before the first show, because initData reads it in onCreate.
		if(!TextUtils.isEmpty(mainBody)){
			tv_tips.setText(mainBody);
		}
		
	}

	@Override
	public void onClick(View v) {
		// super.onClick sets viewId first and also handles back and close.
		super.onClick(v);
		if (viewId==bt_tips_id) {
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
			dismiss();
		}

	}

	@Override
	public void show() {
		// Posting to the main-looper handler lets show be called from any thread; it relies on
		// baseHandler, which the one-argument constructor sets.
		baseHandler.post(new Runnable() {
			public void run() {
				TipsDialog.super.show();
			}
		});
	}

}
