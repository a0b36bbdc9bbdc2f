/*
 * Saves and reads whole strings in the app's private internal storage files, falling back to a
 * default file name when none is given. Every method is synchronized on the class, so a write and
 * a read made through this class never interleave.
 */
package com.xh.libcommon.tools;

import android.content.Context;

import com.xh.libcommon.global.AppGlobals;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StorageUtil {
    /**
     * Public and non-final, so reassigning it changes which file the no-name overloads use.
     */
    public static String filename_default = "kr_filename_default";

    public synchronized static void saveData(String fileContents) {
        saveData(filename_default, fileContents);
    }

    public synchronized static void saveData(String filename, String fileContents) {
        // MODE_PRIVATE replaces any earlier contents; an IOException is printed and dropped, while
        // a null fileContents throws before reaching the catch.
        try (FileOutputStream fos = AppGlobals.getApplication().openFileOutput(filename, Context.MODE_PRIVATE)) {
            fos.write(fileContents.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized static String getDatas() {
        return getDatas(filename_default);
    }

    public synchronized static String getDatas(String filename) {
        FileInputStream fis;
        try {
            fis = AppGlobals.getApplication().openFileInput(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A file never written yields an empty string, not null.
            return "";
        }
        if (fis == null) {
            return "";
        }
        String contents;
        InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line = reader.readLine();
            while (line != null) {
                // Every line, the last included, gets a trailing newline: a stored "a", newline,
                // "b" reads back as "a", newline, "b", newline.
                sb.append(line).append('\n');
                line = reader.readLine();
            }
        } catch (IOException ignored) {
            // whatever was read before the failure is still returned
        } finally {
            contents = sb.toString();
            LogUtil.d("contents:" + contents);
            return contents;
        }
    }
}
