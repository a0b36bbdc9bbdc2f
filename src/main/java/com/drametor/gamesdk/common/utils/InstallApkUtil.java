/*
 * Starts the system package installer for a downloaded APK. On Android 8.0 and later, if the app
 * may not install unknown apps, it saves the file with ApkInstallTask and opens the per-app
 * settings page instead. Otherwise it builds a view intent that uses a FileProvider content URI on
 * 7.0 and later and a plain file URI before that.
 */
package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装apk工具类
 */
public class InstallApkUtil {

    /**
     * 调用系统安装器安装下载好的apk
     * Android 8.0及以上未允许安装未知应用时，先记录待安装文件并跳转授权页，回到游戏后由 ApkInstallTask 继续安装
     *
     * @param activity 当前Activity
     * @param file     apk文件
     */
    public static void startInstallApk(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) {
            LogUtil.e("安装文件不存在");
            return;
        }
        try {
            // canRequestPackageInstalls exists only from API 26, so the version check must come
            // first in the short-circuit condition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !activity.getPackageManager().canRequestPackageInstalls()) {
                ApkInstallTask.getInstance().setPendingFile(file);
                Intent settingIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName()));
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(settingIntent);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a provider declared as the package name plus
                // ".fileprovider". The read-grant flag lets the installer open the content URI.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure here, such as getUriForFile finding no matching provider, is only
            // printed, and no installer opens.
            e.printStackTrace();
        }
    }
}
