/*
 * Implements the keyed reversible cipher described below. Encode and Decode share keys, cryptKey,
 * rc4 and md5 and keep no state apart from the random source, so both sides must use the same key
 * string.
 */
package com.xh.libcommon.tools.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 可逆的带 key 文本加解密（authcode 式：md5 派生密钥 + RC4 式流加密，输出标准 Base64）。
 * <p>
 * 密文 = Base64( 4 字节随机盐 + 流加密( md5(明文 + keyb) 前 16 位 + 明文 UTF-8 ) )，
 * 流密钥 = keya + md5(keya + 盐的十六进制)，keya / keyb 由 md5(key) 的前后两半再 md5 得到。
 * 解密时校验前 16 位，key 不对或密文损坏时返回 ""。Base64 末尾的 '=' 可省略。
 */
public class AuthCode {

    private static final int SALT_LENGTH = 4;
    private static final int CHECK_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String Encode(String source, String key) {
        if (source == null) {
            return "";
        }
        String[] keys = keys(key);
        byte[] salt = new byte[SALT_LENGTH];
        // A fresh 4-byte salt on each call makes the same text encrypt differently every time.
        RANDOM.nextBytes(salt);
        // The check is 16 hex chars, so the ASCII encoding gives exactly 16 bytes to fill the
        // prefix.
        byte[] check = md5(source + keys[1]).substring(0, CHECK_LENGTH).getBytes(StandardCharsets.US_ASCII);
        byte[] text = source.getBytes(StandardCharsets.UTF_8);
        byte[] plain = new byte[CHECK_LENGTH + text.length];
        System.arraycopy(check, 0, plain, 0, CHECK_LENGTH);
        System.arraycopy(text, 0, plain, CHECK_LENGTH, text.length);
        byte[] cipher = rc4(plain, cryptKey(keys[0], salt));
        byte[] out = new byte[SALT_LENGTH + cipher.length];
        System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
        System.arraycopy(cipher, 0, out, SALT_LENGTH, cipher.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String Decode(String source, String key) {
        if (source == null || source.isEmpty()) {
            return "";
        }
        try {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, which is
            // caught below.
            byte[] data = Base64.decode(source, Base64.NO_WRAP);
            // 20 bytes is the smallest well-formed payload: 4 salt bytes plus 16 check bytes with
            // no text.
            if (data.length < SALT_LENGTH + CHECK_LENGTH) {
                return "";
            }
            String[] keys = keys(key);
            byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
            byte[] plain = rc4(Arrays.copyOfRange(data, SALT_LENGTH, data.length), cryptKey(keys[0], salt));
            String check = new String(plain, 0, CHECK_LENGTH, StandardCharsets.US_ASCII);
            // The text is decoded before it is hashed, so invalid UTF-8 from a wrong key is
            // replaced with substitute chars and then fails the check.
            String text = new String(plain, CHECK_LENGTH, plain.length - CHECK_LENGTH, StandardCharsets.UTF_8);
            if (!check.equals(md5(text + keys[1]).substring(0, CHECK_LENGTH))) {
                return "";
            }
            return text;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * @return {keya, keyb}
     */
    private static String[] keys(String key) {
        // A null key hashes the same as "". md5 returns 32 lowercase hex chars, so both substrings
        // stay in range.
        String k = md5(key == null ? "" : key);
        return new String[]{md5(k.substring(0, 16)), md5(k.substring(16, 32))};
    }

    private static byte[] cryptKey(String keya, byte[] salt) {
        StringBuilder hex = new StringBuilder();
        // Each salt byte becomes two lowercase hex chars; for example, {0x01, 0xab, 0xff, 0x10}
        // gives "01abff10".
        for (byte b : salt) {
            hex.append(String.format("%02x", b & 0xff));
        }
        // The result is 64 ASCII bytes: 32 from keya plus 32 from the digest.
        return (keya + md5(keya + hex)).getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        // This is the key scheduling step, in which the key repeats as needed; with a 64-byte key,
        // i = 64 uses key[0] again.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (key[i % key.length] & 0xff)) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        byte[] output = new byte[input.length];
        // Each output byte is the input byte XOR the next keystream byte, so running rc4 again
        // with the same key restores the input; this is why Encode and Decode share it.
        for (int a = 0, j = 0, i = 0; i < input.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            output[i] = (byte) (input[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return output;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
