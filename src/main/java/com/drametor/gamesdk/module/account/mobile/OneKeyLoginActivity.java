/*
 * Activity for one-key login. When it finishes, it calls destroy on its helper and clears the
 * field, so the helper drops its reference to this Activity.
 */
package com.drametor.gamesdk.module.account.mobile;

import android.app.Activity;
import android.os.Bundle;

public class OneKeyLoginActivity extends Activity {

    private PhoneNumberOneKeyLoginHelper mOneKeyLoginHelper;

    @Override
    public void finish() {
        super.finish();
        if (mOneKeyLoginHelper != null) {
            mOneKeyLoginHelper.destroy();
            mOneKeyLoginHelper = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void closeAndShowOtherLogin(int delay) {

    }
}
