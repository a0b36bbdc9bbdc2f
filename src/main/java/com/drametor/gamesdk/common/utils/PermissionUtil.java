/*
 * Wraps Android runtime permission checks and requests for one or several permissions around an
 * Activity. Check methods ask ContextCompat whether a permission is granted. For missing ones they
 * use ActivityCompat.shouldShowRequestPermissionRationale to tell a plain denial from a
 * don't-ask-again one and report through the callback interfaces. Request methods pass permissions
 * to ActivityCompat, whose answer arrives in the activity's result handler, where the
 * onRequest...Result methods classify it. A separate path stores a BaseMethodPasser statically,
 * opens PermissionsActivity, and later maps a result code onto that passer.
 */
package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drametor.gamesdk.common.activity.PermissionsActivity;
import com.drametor.gamesdk.common.base.BaseMethodPasser;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Reads the passer stored by the message-based requestPermission, so that call must come
     * first; 0 calls onFail, 1 calls onPass, any other code does nothing.
     */
    public static void requestPermissionCallBack(int resultCode) {
        switch (resultCode) {
            case 0:
                baseMethodPasser.onFail();
                break;
            case 1:
                baseMethodPasser.onPass();
                break;
        }
    }

    /**
     * Single static slot: a second message-based request replaces the passer of the first before
     * the first gets its result.
     */
    private static BaseMethodPasser baseMethodPasser;

    /**
     * 全局用同一种requestCode
     *
     * @param activity
     * @param permission
     * @param requestCode
     */
    public static void checkAndRequestPermission(Activity activity, String
            permission, int requestCode) {
        // Requests only when missing; when already granted nothing happens and nothing is called
        // back.
        if (!checkPermission(activity, permission)) {
            requestPermission(activity, permission, requestCode);
        }
    }

    /**
     * 已有权限时回调，否则申请权限
     *
     * @param activity
     * @param permission
     * @param requestCode
     * @param callBack
     */
    public static void checkAndRequestPermission(Activity activity, String permission, int requestCode,
            PermissionRequestSuccessCallBack callBack) {
        // When granted the callback runs at once; otherwise no callback is made here and the
        // outcome arrives through the activity's permission result.
        if (checkPermission(activity, permission)) {
            callBack.onHasPermission();
        } else {
            requestPermission(activity, permission, requestCode);
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 建议全局同一种requetCode
     *
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        // checkMorePermissions filters the input down to those not yet granted, so granted ones
        // are not asked for again.
        requestMorePermissions(activity, checkMorePermissions(activity, permissions), requestCode);
    }

    /**
     * 全部权限已有时回调，否则申请缺少的权限
     *
     * @param activity
     * @param permissions
     * @param requestCode
     * @param callBack
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
            PermissionRequestSuccessCallBack callBack) {
        List<String> list = checkMorePermissions(activity, permissions);
        // The callback fires only when every permission is granted; otherwise just the missing
        // subset is requested.
        if (list.size() == 0) {
            callBack.onHasPermission();
        } else {
            requestMorePermissions(activity, list, requestCode);
        }
    }

    public static void requestMorePermissions(Activity activity, List<String> list, int requestCode) {
        requestMorePermissions(activity, list.toArray(new String[list.size()]), requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Keeps the not-granted permissions in input order, e.g. [CAMERA, STORAGE] with only CAMERA
     * granted gives [STORAGE]; an empty input gives an empty list.
     */
    public static List<String> checkMorePermissions(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(activity, permissions[i])) {
                list.add(permissions[i]);
            }
        }
        return list;
    }

    /**
     * 权限是否已被添加
     *
     * @param activity
     * @param permission
     * @return
     */
    public static boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity,
                permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断用户是不是有选择 不再提示
     *
     * @param activity
     * @param permission
     * @return 用户没有选择 不再提示 返回true 用户有选择 不再提示 返回false
     */
    public static boolean judgePermission(Activity activity, String permission) {
        // The rationale flag is true after a plain denial and false both after don't-ask-again and
        // before any request, so a permission never asked for also returns false here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //用户没有选择 不再提示
            return true;
        }
        return false;
    }

    /**
     * 程式自带的权限判断比较复杂 故封装一层接口作为回调函数
     *
     * @param activity
     * @param permission
     * @param callBack
     */
    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        if (checkPermission(activity, permission)) {
            callBack.onHasPermission();
        } else {
            // Not granted: a true rationale means a plain denial, false means don't ask again.
            if (judgePermission(activity, permission)) {
                callBack.onUserHasAlreadyTurnedDown(permission);
            } else {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
            }
        }
    }

    /**
     * 多条权限判断 回调函数必须全选权限后才有效
     *
     * @param activity
     * @param permissions
     * @param callBack
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> list = checkMorePermissions(activity, permissions);
        if (list.size() == 0) {
            callBack.onHasPermission();
        } else {
            // 只有全部缺少的权限都选择了不再提示时才算不再提示
            boolean hasDontAsk = true;
            for (int i = 0; i < list.size(); i++) {
                if (judgePermission(activity, list.get(i))) {
                    hasDontAsk = false;
                    break;
                }
            }
            // Both callbacks get only the missing permissions, not the whole input.
            String[] mDontAsk = list.toArray(new String[list.size()]);
            if (hasDontAsk) {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(mDontAsk);
            } else {
                callBack.onUserHasAlreadyTurnedDown(mDontAsk);
            }
        }
    }

    /**
     * 该回调函数在申请权限后回调方法里调用，简化权限业务逻辑
     *
     * @param activity
     * @param permission
     * @param grantResults
     * @param callBack
     */
    public static void onRequestPermissionResult(Activity activity, String permission, int[] grantResults, PermissionCheckCallBack callBack) {
        // Only grantResults[0] is read, so this suits a single-permission request; an empty array
        // counts as a denial.
        if (isPermissionRequestSuccess(grantResults)) {
            callBack.onHasPermission();
        } else {
            if (judgePermission(activity, permission)) {
                callBack.onUserHasAlreadyTurnedDown(permission);
            } else {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
            }
        }
    }

    /**
     * 该回调函数在申请多条权限后回调方法里调用，简化权限业务逻辑
     *
     * @param activity
     * @param permissions
     * @param callBack
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        // Re-reads the current granted state instead of the grant results, so a permission granted
        // earlier also counts as granted.
        List<String> list = checkMorePermissions(activity, permissions);
        if (list.size() == 0) {
            callBack.onHasPermission();
        } else {
            // Starts false and flips on the first missing permission without a rationale, so one
            // such permission is enough to report don't-ask; both callbacks then receive the full
            // permissions array passed in.
            boolean hasDontAsk = false;
            for (int i = 0; i < list.size(); i++) {
                if (judgePermission(activity, list.get(i))) {
                    continue;
                } else {
                    hasDontAsk = true;
                    break;
                }
            }
            if (hasDontAsk) {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(permissions);
            } else {
                callBack.onUserHasAlreadyTurnedDown(permissions);
            }
        }
    }

    /**
     * 用户选择结果返回
     *
     * @param grantResults
     */
    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // Only the first entry decides, e.g. {GRANTED, DENIED} returns true.
        if (grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 存在权限回调接口
     */
    public interface PermissionRequestSuccessCallBack {
        //有权限
        void onHasPermission();
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCheckCallBack {
        //有权限
        void onHasPermission();

        //用户曾经选择拒绝权限 不在显示
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions);

        //用户选择了拒绝权限
        void onUserHasAlreadyTurnedDown(String... permissions);
    }

    /**
     * 调转至app设置权限步骤
     *
     * @param activity
     */
    public static void toAppSetting(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above this opens the system app-details screen for this package; the other
        // branch targets the settings app's InstalledAppDetails component and passes the package
        // name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(localIntent);
    }

    /**
     * @param activity
     * @param permission
     * @param message
     * @param baseMethodPasser
     */
    public static void requestPermission(Activity activity, String permission, String message, BaseMethodPasser baseMethodPasser) {
        // Stored before launching so requestPermissionCallBack can reach it later; the message and
        // permission go to PermissionsActivity as the "message" and "permission" extras.
        PermissionUtil.baseMethodPasser = baseMethodPasser;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("permission", permission);
        activity.startActivity(intent);
    }
}
