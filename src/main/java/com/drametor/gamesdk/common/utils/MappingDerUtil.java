package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * 映射文件 工具类
 */
public class MappingDerUtil {

    /**
     * @param activity 上下文
     * @param type     获取的类型('id' 'layout','string'...)
     * @param name     获取的名称
     * @return result
     */
    public static int getResource(Activity activity, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    public static int getResource(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int[] getResources(Activity activity, String type, String name) {
        // A name that does not resolve passes id 0, and getIntArray then throws
        // Resources.NotFoundException.
        return activity.getResources().getIntArray(getResource(activity, type, name));
    }

    public static int[] getResources(Context context, String type, String name) {
        return context.getResources().getIntArray(getResource(context, type, name));
    }

    /**
     * Finds a declare-styleable array by field name through reflection on <package>.R$styleable.
     * The class is found only when the context's package name matches the R class package. Returns
     * null when the class or field is absent, or when anything else fails.
     */
    public static final int[] getResourceDeclareStyleableIntArray(Context context, String name) {
        try {
            // use reflection to access the resource class
            Field[] fields2 = Class.forName(context.getPackageName() + ".R$styleable").getFields();

            // browse all fields
            for (Field f : fields2) {
                // pick matching field
                if (f.getName().equals(name)) {
                    // return as int array
                    int[] o = (int[]) f.get(null);
                    return o;
                }
            }
        } catch (Throwable t) {
            // return null if anything goes wrong
        }

        return null;
    }

}
