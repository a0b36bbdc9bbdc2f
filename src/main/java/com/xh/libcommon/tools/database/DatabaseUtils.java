/*
 * Sets up a SQLiteOpenHelper at version 1 whose create and upgrade hooks do nothing, so no tables
 * are made here; each call replaces the previous helper.
 */
package com.xh.libcommon.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户数据库
 */
public class DatabaseUtils {

    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;

    /**
     * 初始化数据库帮助类（首次读写时才打开数据库）
     */
    public static void initHelper(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context, dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
