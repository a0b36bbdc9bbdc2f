/*
 * Builds a plugin object by class name through reflection, using the public no-argument
 * constructor; any failure is logged and yields null.
 */
package com.xh.libcommon.tools;

import android.text.TextUtils;

/**
 * 按类名创建插件实例
 */
public class IPluginFactory {

    /**
     * 用无参构造方法创建插件，类不存在或无法创建时返回 null
     */
    public static Object newPluginNoParam(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Throwable e) {
            LogUtil.e("创建插件失败 " + className + ": " + e);
            return null;
        }
    }
}
