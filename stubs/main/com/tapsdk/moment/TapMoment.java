// Stand-in for the TapTap Moment SDK (com.tapsdk.moment): the in-game moments page; nothing is shown here.
package com.tapsdk.moment;

import android.app.Activity;

public class TapMoment {

    public static void init(Activity activity, String clientId) {
    }
}
