/*
 * Produces lowercase hex MD5 digests, either of a plain string or of a signing string built from a
 * sorted parameter map. The map form joins each entry whose value is neither null nor an empty
 * string as key=value& in key order, appends the static key and hashes the result. Both forms
 * return an empty string on empty input or when the MD5 algorithm is unavailable.
 */
package com.drametor.gamesdk.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Md5加密
 */
public class MD5Util {
    /**
     * Public and mutable: whatever is assigned here before md5(SortedMap) runs becomes the last
     * part of every signed string.
     */
    public static String key = "1";

    /**
     * Entries come out in key order, so {b=2, a=1, c=""} gives "a=1&b=2&" followed by the key,
     * with c skipped; Entry.toString supplies the key=value text.
     */
    private static String dataTransformation(TreeMap<String, Object> param, String key) {
        StringBuilder urlBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() != null && !"".equals(entry.getValue())) {
                urlBuilder.append(entry.toString()).append("&");
            }
        }
        urlBuilder.append(key);
        return urlBuilder.toString();
    }


    public static String md5(String psd) {
        if (TextUtils.isEmpty(psd)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] digest = messageDigest.digest(psd.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte bt : digest) {
                // Masking with 0xff maps a negative byte to 0–255, and single-digit results are
                // zero-padded, e.g. 0x0a becomes "0a", so each byte gives two characters and the
                // digest 32.
                String str = Integer.toHexString(bt & 0xff);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5(SortedMap<String, Object> params) {
        // The map's own key ordering decides the order of the signed string.
        String requestString = dataTransformation((TreeMap<String, Object>) params, key);
        if (TextUtils.isEmpty(requestString)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(requestString.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte bt : digest) {
                String str = Integer.toHexString(bt & 0xff);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
