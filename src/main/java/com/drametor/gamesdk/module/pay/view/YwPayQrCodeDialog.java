/*
 * Displays a QR code generated from a payment URL in a non-cancelable dialog. show builds a 190dp
 * square bitmap, shows the dialog and sets the image; tapping the close view runs the stored
 * callback and then dismisses.
 */
package com.drametor.gamesdk.module.pay.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;

public class YwPayQrCodeDialog extends BaseDialog {

    private final Activity mActivity;
    private ImageView mIvQrCode;
    /**
     * Set on each show, so the close button runs the callback from the most recent call.
     */
    private ViewOnClickCallback mViewOnClickCallback;

    public YwPayQrCodeDialog(Activity activity) {
        super(activity, MappingDerUtil.getResource(
                activity, "style", "yw_common_dialog"));
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(
                mActivity, "layout", "yw_pay_qr_code_dialog"));
        setCancelable(false);
        mIvQrCode = findViewById(MappingDerUtil.getResource(
                mActivity, "id", "yw_iv_qr_code"));
        View view = findViewById(MappingDerUtil.getResource(
                mActivity, "id", "iv_close"));
        // If the layout has no iv_close view, no close handler is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewOnClickCallback != null) {
                        mViewOnClickCallback.onClick();
                    }
                    dismiss();
                }
            });
        }
    }

    public void show(String url, ViewOnClickCallback callback) {
        mViewOnClickCallback = callback;
        // Both sides are 190dp converted to pixels for this screen's density.
        Bitmap bitmap = CommonUtils.createQRCode(url,
                DensityUtil.dp2px(mActivity, 190.0F),
                DensityUtil.dp2px(mActivity, 190.0F));
        // The bitmap is built before showing, so a failed encode only shows a toast and the dialog
        // is not displayed.
        if (bitmap == null) {
            ToastUtil.show(mActivity, "生成二维码失败");
            dismiss();
            return;
        }
        // The first show runs onCreate, which binds mIvQrCode, so the image can only be set after
        // this call.
        super.show();
        mIvQrCode.setImageBitmap(bitmap);
    }

}
