package com.xh.libcommon.tools.encrypt;

public class CodeManager {
    /**
     * 简单的加密
     *
     * @param string 源字符
     * @return 加密字符
     */
    public static String encodeSpecial(String string, String authKey) {
        String result = AuthCode.Encode(string, authKey);
        // Drops '=' padding and maps '/' to '_' and '+' to '-', so the result can sit in a URL.
        return result.replaceAll("=", "").replaceAll("/", "_").replaceAll("\\+", "-");
    }

    /**
     * 简单解密
     *
     * @param string 加密的字符
     * @return 解密字符
     */
    public static String decodeSpecial(String string, String authKey) {
        // Reverses the '_' and '-' mapping before decoding; removed '=' padding is not put back
        // here.
        String code = string.replaceAll("_", "/").replaceAll("-", "\\+");
        return AuthCode.Decode(code, authKey);
    }

}
