package com.drametor.gamesdk.common.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drametor.ywsdk.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * What the screen tests look at as a user would: the dialog of a class that is showing, a view's text, typing into the
 * SDK's input fields (InputEditView's inner et_input), and the text of the latest toast (ToastUtil's tv_toast layout).
 */
public final class Screens {

    private Screens() {
    }

    /** The most recently shown dialog of this class that is still showing, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Types into one of the SDK's input fields (an InputEditView) of the dialog. */
    public static void type(Dialog dialog, int inputEditViewId, String text) {
        View input = dialog.findViewById(inputEditViewId);
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view != null ? ((TextView) view.findViewById(R.id.tv_toast)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
