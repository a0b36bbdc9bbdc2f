/*
 * Looks up resource ids by name through MappingDerUtil.getResource, with each getter fixing the
 * resource type: style, layout, id, string or drawable. getString then resolves an id against the
 * given Context.
 */
package com.xh.libcommon.tools;

import android.content.Context;

import com.drametor.gamesdk.common.utils.MappingDerUtil;

/**
 * 按名称取资源 id，即 MappingDerUtil.getResource
 */
public class ResourcesUtil {

    public static int getStyleId(Context context, String name) {
        return MappingDerUtil.getResource(context, "style", name);
    }

    public static int getLayoutId(Context context, String name) {
        return MappingDerUtil.getResource(context, "layout", name);
    }

    public static int getIdId(Context context, String name) {
        return MappingDerUtil.getResource(context, "id", name);
    }

    public static int getStringId(Context context, String name) {
        return MappingDerUtil.getResource(context, "string", name);
    }

    public static int getDrawableId(Context context, String name) {
        return MappingDerUtil.getResource(context, "drawable", name);
    }

    public static String getString(Context context, int id) {
        // Context.getString throws Resources.NotFoundException when the id does not exist.
        return context.getString(id);
    }
}
