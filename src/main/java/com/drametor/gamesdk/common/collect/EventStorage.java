/*
 * Keeps events in a file under the app's files directory. Saving reads the stored collection,
 * merges in the new one and rewrites the whole file, while reading returns the stored collection
 * and then deletes the file. Both public methods lock on the class, so a save and a read-and-clear
 * never interleave within one process.
 */
package com.drametor.gamesdk.common.collect;

import android.content.Context;

import com.drametor.gamesdk.common.utils.SerializationUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 事件本地存储：EventCollection 经 SerializationUtil 序列化后保存在 files 目录下的文件中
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
        // A missing or unreadable file starts from an empty collection, so a corrupt file's old
        // content is overwritten by the merged result.
        EventCollection<T> stored = read(context, fileName);
        stored.add(collection);
        try {
            Files.write(new File(context.getFilesDir(), fileName).toPath(),
                    SerializationUtil.getSerializationString(stored).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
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
        // If deletion fails, deleteOnExit removes the file only when the VM exits; until then a
        // later read can return the same events again.
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    private static <T> EventCollection<T> read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            try {
                Object object = SerializationUtil.getDeserializationObject(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                // Anything that does not deserialize to an EventCollection, null included, is
                // treated as no stored data.
                if (object instanceof EventCollection) {
                    return (EventCollection<T>) object;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new EventCollection<>();
    }
}
