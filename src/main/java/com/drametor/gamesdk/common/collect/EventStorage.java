package com.drametor.gamesdk.common.collect;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 事件本地存储：EventCollection 序列化保存在 files 目录下的文件中
 */
public class EventStorage {

    /**
     * 把事件追加保存到文件
     *
     * @param context    上下文
     * @param fileName   文件名
     * @param collection 要追加的事件
     */
    public static synchronized <T> void saveEventToDisk(Context context, String fileName, EventCollection<T> collection) {
        if (context == null || collection == null) {
            return;
        }
        EventCollection<T> stored = read(context, fileName);
        stored.add(collection);
        ObjectOutputStream outputStream = null;
        try {
            outputStream = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)));
            outputStream.writeObject(stored);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取已保存的事件并清空文件
     *
     * @return 保存的事件，没有时为空集合（不为null）
     */
    public static synchronized <T> EventCollection<T> readAndClearStore(Context context, String fileName) {
        if (context == null) {
            return new EventCollection<>();
        }
        EventCollection<T> stored = read(context, fileName);
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    private static <T> EventCollection<T> read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return new EventCollection<>();
        }
        ObjectInputStream inputStream = null;
        try {
            inputStream = new ObjectInputStream(new FileInputStream(file));
            Object object = inputStream.readObject();
            if (object instanceof EventCollection) {
                return (EventCollection<T>) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new EventCollection<>();
    }
}
