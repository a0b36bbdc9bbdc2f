/*
 * Validates login and identity form input: each valid* method checks for empty input first, then a
 * precompiled pattern, and returns a Pair of the verdict and the message to show, which is empty
 * on success. isMobileNo instead returns a plain boolean.
 */
package com.xh.channel.tools;

import android.text.TextUtils;
import android.util.Pair;

import java.util.regex.Pattern;

/**
 * 输入校验：返回 (是否通过, 不通过时的提示)
 */
public class CommonUtils {

    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_]{6,20}$");
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static Pair<Boolean, String> validUserName_Login(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return new Pair<>(false, "请输入账号");
        }
        if (!USER_NAME.matcher(userName).matches()) {
            return new Pair<>(false, "账号为6-20位字母、数字或下划线");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validPassWord(String password) {
        if (TextUtils.isEmpty(password)) {
            return new Pair<>(false, "请输入密码");
        }
        // Only the length is checked, counted in UTF-16 chars, so any characters pass if there are
        // 6 to 20 of them.
        if (password.length() < 6 || password.length() > 20) {
            return new Pair<>(false, "密码为6-20位");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validRealname(String name) {
        if (TextUtils.isEmpty(name)) {
            return new Pair<>(false, "请输入真实姓名");
        }
        if (!REAL_NAME.matcher(name).matches()) {
            return new Pair<>(false, "请输入正确的姓名");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validId(String id) {
        if (TextUtils.isEmpty(id)) {
            return new Pair<>(false, "请输入身份证号");
        }
        // The pattern must run first: the || short-circuits, so idCheckDigitMatches only sees
        // 18-char strings whose first 17 chars are digits.
        if (!ID_NUMBER.matcher(id).matches() || !idCheckDigitMatches(id)) {
            return new Pair<>(false, "身份证号格式有误");
        }
        return new Pair<>(true, "");
    }

    public static boolean isMobileNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * 18 位身份证校验码（GB 11643）
     */
    private static boolean idCheckDigitMatches(String id) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] codes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The remainder of the weighted sum picks the expected char. For example, sum % 11 == 2
        // requires 'X', and toUpperCase lets 'x' match too.
        return Character.toUpperCase(id.charAt(17)) == codes[sum % 11];
    }
}
