// Stand-in for the TapTap TapConnect SDK (com.tapsdk.tapconnect): the floating entry; nothing is shown here.
package com.tapsdk.tapconnect;

import android.app.Activity;

public class TapConnect {

    public static void init(Activity activity, String clientId, String clientToken, boolean isCN) {
    }

    public static void setEntryVisible(boolean visible) {
    }
}
