/*
 * Finds which ad-media channel the device belongs to from the statistics serial number held by the
 * PhoneParameterUtils singleton. If that number is empty it first asks the singleton to obtain
 * other IDs from the context, then reads it again and maps it to an MwType by matching type ids.
 * The result is null when the number is still empty or matches no constant.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

public class MwUtils {

    /**
     * 获取当前媒体类型
     *
     * @param context
     */
    public static MwType getCurrentMwType(Context context) {
        if (TextUtils.isEmpty(PhoneParameterUtils.getInstance().getStatisticsSerialNumber())) {
            PhoneParameterUtils.getInstance().obtainOtherID(context);
        }
        return MwType.getType(PhoneParameterUtils.getInstance().getStatisticsSerialNumber());
    }

    public enum MwType {
        TT("头条", "1"), KS("快手", "4"), GDT("广点通", "2"), BD("百度", "3"), IQIYI("爱奇艺", "12"), UC("UC", "11");
        private String typeId;
        private String typeName;

        MwType(String typeName, String typeId) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public static MwType getType(String id) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            // Ids are compared as exact strings, so "01" does not match "1".
            for (MwType type : MwType.values()) {
                if (type.getTypeId().equals(id)) {
                    return type;
                }
            }
            return null;
        }

        public String getTypeName() {
            return typeName;
        }
    }

}
