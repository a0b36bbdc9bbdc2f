/*
 * A singleton holding at most one APK that waits for install permission. setPendingFile stores it
 * and replaces any earlier one. checkExec hands it to InstallApkUtil once installing unknown apps
 * is allowed, and clears it so it is handed over only once.
 */
package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.os.Build;

import java.io.File;

/**
 * 待安装apk任务：未允许安装未知应用时记录文件，回到游戏（onResume）后继续安装
 */
public class ApkInstallTask {

    private static volatile ApkInstallTask INSTANCE;
    private File mPendingFile;

    public static ApkInstallTask getInstance() {
        if (INSTANCE == null) {
            synchronized (ApkInstallTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApkInstallTask();
                }
            }
        }
        return INSTANCE;
    }

    private ApkInstallTask() {
    }

    public synchronized void setPendingFile(File file) {
        mPendingFile = file;
    }

    /**
     * 有待安装的apk且已允许安装未知应用时，继续安装
     */
    public void checkExec(Activity activity) {
        File file;
        synchronized (this) {
            if (mPendingFile == null || activity == null) {
                return;
            }
            // Below Android O there is no per-app permission, so the file goes straight to
            // install. On O and later it stays pending while the permission is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !activity.getPackageManager().canRequestPackageInstalls()) {
                return;
            }
            // The file is taken and cleared inside the lock and installed outside it, so two
            // concurrent calls cannot both start the same install.
            file = mPendingFile;
            mPendingFile = null;
        }
        InstallApkUtil.startInstallApk(activity, file);
    }
}
