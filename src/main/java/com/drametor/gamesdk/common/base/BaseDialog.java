/*
 * Base dialog that goes fullscreen on API 19 and later once it is created, and hides the soft
 * keyboard on dismissal when an EditText has focus, then passes itself to DialogManagePool's
 * remove. preDismiss closes the dialog through Dialog's own dismiss, which skips both the keyboard
 * step and that removal. reShow shows the dialog again only when it is hidden.
 */
package com.drametor.gamesdk.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drametor.gamesdk.common.utils.DialogManagePool;

/**
 * Dialog基类
 *
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, boolean cancelable,
                      DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window already exists when its flags are set.
        applyCompat();
    }

    // 全屏显示
    private void applyCompat() {
        // Below API 19 the window keeps its default, non-fullscreen flags.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void preDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // 看是否有焦点，并且是否是EditText
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        // 继续dismiss
        super.dismiss();
        // The removal happens only after the dialog has actually closed.
        DialogManagePool.getInstance().remove(this);
    }

    // 未显示时重新显示
    public void reShow() {
        if (!isShowing()) {
            super.show();
        }
    }
}
