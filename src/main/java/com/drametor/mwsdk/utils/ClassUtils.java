/*
 * Lists the class names in the installed APK, split APKs included, that start with given prefixes.
 * getSourcePaths gathers the base and split file paths from ApplicationInfo.
 * getFileNameByPackageName opens each path with DexFile and collects the entry names that match.
 */
package com.drametor.mwsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassUtils {

    /**
     * 获取APK中以指定包名开头的类名
     *
     * @param packageName 需要查询的包名
     */
    public static Set<String> getFileNameByPackageName(Application context, String... packageName) throws PackageManager.NameNotFoundException {
        // A set, so a class present in more than one path is listed once.
        Set<String> classNames = new HashSet<>();
        List<String> paths = getSourcePaths(context);
        for (String path : paths) {
            //通过DexFile查找当前的APK中可执行文件
            DexFile dexfile = null;
            try {
                dexfile = new DexFile(path);
                //获取df中的元素  这里包含了所有可执行的类名 该类名包含了包名+类名的方式
                Enumeration<String> dexEntries = dexfile.entries();
                while (dexEntries.hasMoreElements()) {
                    String name = dexEntries.nextElement();
                    for (String matchPackageName : packageName) {
                        // A plain prefix test: "com.drametor.sdk.routers" matches
                        // "com.drametor.sdk.routers.A" and also "com.drametor.sdk.routersX". The
                        // break stops at the first matching prefix, so a name is added once.
                        if (name.startsWith(matchPackageName)) {
                            classNames.add(name);
                            break;
                        }
                    }
                }   //遍历
            } catch (IOException e) {
                // An unreadable path is logged and skipped, and the scan moves on to the next
                // path.
                e.printStackTrace();
            } finally {
                // Closes the DexFile even when reading its entries failed.
                if (dexfile != null) {
                    try {
                        dexfile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }   //遍历
        return classNames;
    }


    /**
     * 获取所有的apk地址
     */
    private static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException {
        // NameNotFoundException is not caught here and reaches the caller of
        // getFileNameByPackageName.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        //获取当前apk地址
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path
        // splitSourceDirs is read only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                //注意--！当打包形式为split APKS形式时，splitSourceDirs不为空
                //当打包形式为普通形式时，splitSourceDirs为空
                sourcePaths.addAll(Arrays.asList(splitSourceDirs)); //add the split apk paths
            }
        }
        return sourcePaths;
    }
}
