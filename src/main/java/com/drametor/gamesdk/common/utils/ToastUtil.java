/*
 * Shows a centered toast built from a custom layout, finding the layout and its text view by
 * resource name through MappingDerUtil at run time. show and showLong differ only in duration, and
 * a null context shows nothing.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast utility class
 *
 */
public class ToastUtil {

    public static void show(Context ctx, String text) {
        show(ctx, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context ctx, String text) {
        show(ctx, text, Toast.LENGTH_LONG);
    }

    private static void show(Context ctx, String text, int duration) {
        if (ctx == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The null root inflates the layout without a parent, since the toast holds the view
        // itself.
        View layout = inflater.inflate(MappingDerUtil.getResource(ctx,"layout", "yw_toast_layout"), null);

        //TextView and text position placement
        TextView TextView = (TextView) layout.findViewById(MappingDerUtil.getResource(ctx,"id","tv_toast"));
        TextView.setText(text);
        Toast toast = new Toast(ctx);
        // Zero offsets keep the toast at the exact screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
