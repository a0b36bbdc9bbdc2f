package com.drametor.gamesdk.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.drametor.gamesdk.common.utils.PermissionUtil;

public class PermissionsActivity extends Activity {

    private Activity activity;
    private String permission;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Intent intent = getIntent();
        permission = intent.getStringExtra("permission");
        message = intent.getStringExtra("message");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100101: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.requestPermissionCallBack(1);
                } else {
                    PermissionUtil.requestPermissionCallBack(0);
                }
                activity.finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityCompat.requestPermissions(this, new String[]{permission}, 100101);
    }
}
