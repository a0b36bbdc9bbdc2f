/*
 * Finds a raw attribute value by name in an AttributeSet and converts it to Integer or String. For
 * strings, "@<id>" values are resolved to resource text. A null set, a missing name, a null value,
 * an unsupported type or a parse failure all yield the default value.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 资源工具类
 */
public class ResourceUtil {

    /**
     * 按名称读取自定义属性的原始值
     *
     * @param context      上下文
     * @param attrs        属性集合，为null时返回默认值
     * @param name         属性名称
     * @param clazz        值类型（String / Integer）
     * @param defaultValue 默认值
     * @return 属性值；String类型时 "@<id>" 取对应文字，Integer类型时去掉 "@" 后转换
     */
    public static <T> T getAttributeSetValue(Context context, AttributeSet attrs, String name, Class<T> clazz, T defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        // Only the first attribute whose name matches is used, because both the success and
        // failure paths return from inside the loop.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value == null) {
                return defaultValue;
            }
            try {
                if (clazz == Integer.class) {
                    // Every "@" is stripped before parsing, so "@12" becomes 12. A value that is
                    // not numeric throws and falls through to the default.
                    return clazz.cast(Integer.parseInt(value.replace("@", "")));
                } else if (clazz == String.class) {
                    if (value.startsWith("@")) {
                        // A string that starts with "@" is treated as a numeric resource id. A
                        // non-numeric tail or an unknown id throws and returns the default.
                        int resId = Integer.parseInt(value.substring(1));
                        return clazz.cast(context.getResources().getText(resId).toString());
                    }
                    return clazz.cast(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return defaultValue;
        }
        return defaultValue;
    }
}
