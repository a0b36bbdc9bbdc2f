// Stand-in for the TapTap login SDK (com.taptap.sdk): startTapLogin signs in at once with a new token (ids generated)
// and answers onLoginSuccess on the main thread; the token stays current until logout.
package com.taptap.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TapLoginHelper {
    private static volatile TapLoginResultCallback sCallback;
    private static volatile AccessToken sToken;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginError(AccountGlobalError error);

        void onLoginCancel();
    }

    public static void init(Activity activity, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        sCallback = callback;
    }

    public static AccessToken getCurrentAccessToken() {
        return sToken;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sToken = new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            if (sCallback != null) {
                sCallback.onLoginSuccess(sToken);
            }
        });
    }

    public static void logout() {
        sToken = null;
    }
}
