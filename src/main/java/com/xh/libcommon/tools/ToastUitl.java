/*
 * Shows toasts through one shared Toast built on the application context, reusing it for every
 * message and duration.
 */
package com.xh.libcommon.tools;

import android.widget.Toast;

import com.xh.libcommon.global.AppGlobals;

public class ToastUitl {

    /**
     * Created on first use and kept for the life of the process; every show method goes through
     * it.
     */
    public static Toast toast;
    public static Toast toast2;

    /**
     * The first call creates the toast with makeText; later calls reset text and duration on that
     * same object and return it, so no new Toast is built per message.
     */
    public static Toast initToast(CharSequence message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppGlobals.getApplication(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(CharSequence message) {
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param strResId
     */
    public static void showShort(int strResId) {
        // Resource overloads resolve the id with getText on the application's resources, keeping
        // any styling; an unknown id throws Resources.NotFoundException.
        initToast(AppGlobals.getApplication().getResources().getText(strResId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(CharSequence message) {
        initToast(message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param strResId
     */
    public static void showLong(int strResId) {
        initToast(AppGlobals.getApplication().getResources().getText(strResId), Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param message
     * @param duration
     */
    public static void show(CharSequence message, int duration) {
        initToast(message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param strResId
     * @param duration
     */
    public static void show(int strResId, int duration) {
        initToast(AppGlobals.getApplication().getResources().getText(strResId), duration).show();
    }
}
