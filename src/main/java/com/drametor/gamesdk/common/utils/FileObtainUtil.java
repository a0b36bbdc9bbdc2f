/*
 * Reads a file from the app's top-level assets folder into one string. Returns null if the name is
 * not listed there or if reading fails.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileObtainUtil {

    /**
     * 获取assets配置文件
     */
    public static String getAssetConfigs(Context context, String fileName) {
        // Only names returned by list("") are matched, so a path such as "dir/a.json" is never
        // found and gives null.
        if (!isFileExists(context, fileName)) {
            return null;
        }
        try (InputStreamReader isr = new InputStreamReader(context.getAssets().open(fileName));
             BufferedReader bufferedReader = new BufferedReader(isr)) {
             String line;
             StringBuilder builder = new StringBuilder();
             while ((line = bufferedReader.readLine()) != null) {
                 // readLine drops line terminators, so content "a\nb" is returned as "ab".
                 builder.append(line);
             }
             return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 文件是否存在
     */
    private static boolean isFileExists(Context context, String fileName) {
        boolean flag = false;
        try {
            // If listing the assets throws, flag stays false and the caller returns null.
            String str[] = context.getAssets().list("");
            for (String s : str) {
                flag = s.equals(fileName);
                if (flag)
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
