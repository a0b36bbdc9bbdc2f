/*
 * Builds the common signed parameters and the MD5 signature that HttpApi's requests carry.
 * packHttpParams adds the channel ids, preferring the ids saved by login, plus a time value, os
 * and device ID, then signs the map. encodeMd5Parameter joins the non-null entries as key=value&
 * in sorted key order, appends the game key, and hashes the result with encryptionMd5.
 */
package com.xh.channel.tools;

import android.text.TextUtils;

import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.DeviceUtil;
import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.SpUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HttpsParam {


    public static final String ANDROID = "android";
    public static final String PID = "pid";
    public static final String GID = "gid";
    public static final String MID = "mid";
    public static final String P_MID = "p_mid";
    public static final String MOBILE = "mobile";
    public static final String OS = "os";
    public static final String SIGN = "sign";
    public static final String TM = "tm";
    public static final String IDFA = "idfa";


    /**
     * Mutates and returns the same map. The saved MID alone picks the branch for both ids: when it
     * is empty, p_mid and mid both come from ChannelConfig; otherwise both come from SpUtils.
     */
    public static HashMap<String, Object> packHttpParams(HashMap<String, Object> params) {
        //渠道登录信息

        String sp_p_mid =(String) SpUtils.getValue("P_MID","");
        String sp_mid =(String) SpUtils.getValue("MID","");
        params.put(PID, ChannelConfig.getXhPid());
        params.put(GID, ChannelConfig.getXhGid());
        params.put(P_MID, TextUtils.isEmpty(sp_mid) ? ChannelConfig.getXhPMid() : sp_p_mid);
        params.put(MID, TextUtils.isEmpty(sp_mid) ? ChannelConfig.getXhMid() : sp_mid);
        params.put(TM, System.currentTimeMillis() / 10000L);
        params.put(OS, ANDROID);
        params.put(IDFA, DeviceUtil.getDeviceID());
        params.put(SIGN, encodeMd5Parameter(params,ChannelConfig.getXhGameKey()));
        return params;
    }

    /**
     * Example: {tm=100, gid=7, pid=3} with key K gives "gid=7&pid=3&tm=100&K" before hashing. Keys
     * sort by String.compareTo, so uppercase comes before lowercase, and values are written with
     * their toString.
     */
    public static String encodeMd5Parameter(HashMap<String, Object> map,String appKey) {
        Set<String> set = map.keySet();
        List<String> list = new ArrayList<>(set);
        Collections.sort(list);
        StringBuilder buider = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            String key = list.get(i);
            Object val = map.get(list.get(i));
            // A null value drops both its key and its value from the text. An empty map hashes the
            // key alone.
            if(val!=null) {
                buider.append(key);
                buider.append("=");
                buider.append(val);
                buider.append("&");
            }
        }
        buider.append(appKey);//加密key
        String sign = encryptionMd5(buider.toString());
        LogUtil.d("sign: "+sign);
        return sign;
    }

    /**
     * getBytes uses the platform's default charset, so non-ASCII values are hashed as that
     * encoding's bytes.
     */
    public static String encryptionMd5(String plainText) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed in Java, so a negative value gets 256 added to map it into 0 to
                // 255, and values under 16 get a leading zero. For example, byte -1 gives "ff" and
                // byte 10 gives "0a", so the result is always two lowercase hex digits per byte.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
