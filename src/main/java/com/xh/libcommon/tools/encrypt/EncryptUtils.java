/*
 * Wraps AuthCode so its output fits in URLs: encodeString drops '=' padding and turns '/' into '_'
 * and '+' into '-', while decodeString swaps those two characters back before decoding.
 */
package com.xh.libcommon.tools.encrypt;

public final class EncryptUtils {

    /**
     * 网络数据解密
     * @param result
     * @return
     */
    public static String decodeString(String result, String decodeKey){
        String code = result.replaceAll("_", "/").replaceAll("-","\\+");
        return AuthCode.Decode(code, decodeKey);
    }

    /**
     * 数据加密
     * @param result
     * @return
     */
    public static String encodeString(String result, String encodeKey){
        String json = AuthCode.Encode(result, encodeKey);
        json = json.replaceAll("=", "").replaceAll("/", "_").replaceAll("\\+", "-");
        return json;
    }
}
