/*
 * Shows a loading overlay with a title line, using the same theme as the other SDK dialogs and a
 * layout resolved by name.
 */
package com.xh.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.xh.libcommon.tools.ResourcesUtil;

public class LoadingDialog extends Dialog {
	private TextView loading_title;

	public LoadingDialog(Context context) {
		super(context,
				ResourcesUtil.getStyleId(context,
						"xinghe_channel_ThemeAppDialog"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(getContext(),
				"xinghe_channel_dialog_loading"));
		loading_title = findViewById(ResourcesUtil.getIdId(getContext(),
				"loading_title"));

	}

	/**
	 * loading_title is found only in onCreate, so this needs the dialog shown at least once;
	 * returns this for chaining.
	 */
	public LoadingDialog setTitle(String conten) {
		loading_title.setText(conten);
		return this;
	}

}
