/*
 * Encrypts and decrypts UTF-8 text with AES, carries the cipher bytes as Base64, and also makes
 * MD5 hex digests. encrypt uses the key string's UTF-8 bytes directly as the AES key, ciphers the
 * data and Base64-encodes the result. decrypt runs those steps in reverse, so both sides must use
 * the same key string. Either one logs a failure through handleException and returns null.
 */
package com.cyvenix.master.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MyAESUtils {
    private static final String TAG = "MyAESUtils";

    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    private static final String KEY_ALGORITHM = "AES";

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * 描述：base64 编码
     * @param bytes
     * @return
     */
    public static String base64Encode(byte[] bytes){
        // NO_WRAP keeps the output on one line, matching the flag that base64Decode uses.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 描述：加密
     * @param key
     * @param data
     * @return
     */
    public static String encrypt(String key,String data){
        try{
            // The key's UTF-8 byte length must be 16, 24 or 32 for AES. Any other length makes
            // init throw, which is caught here and gives null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encryptBytes = cipher.doFinal(data.getBytes(CHARSET_UTF8));
            return base64Encode(encryptBytes);
        }catch (Exception e){
            handleException("encrypt",e);
        }
        return null;
    }

    /**
     * 描述：md5加密
     * @param s
     *            要加密的数据
     * @return 加密后的16进制字符串
     */
    public static String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the bytes in the platform default charset. Each of the 16 digest bytes
            // becomes two hex digits, giving a 32-character string.
            byte[] results = md.digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte result : results) {
                // Masking with 0xFF maps a negative byte into 0-255, so -1 gives ff. A single
                // digit gets a leading zero, so 0x0A gives 0a.
                String val = Integer.toHexString(result & 0xFF);
                if (val.length() == 1) {
                    val = "0" + val;
                }
                sb.append(val);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 描述：解密
     * @param key
     * @param data
     * @return
     */
    public static String decrypt(String key,String data){
        try{
            byte decryptBytes[] = base64Decode(data);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptByte = cipher.doFinal(decryptBytes);
            return new String(decryptByte, CHARSET_UTF8);
        }catch (Exception e){
            handleException("decrypt",e);
        }
        return null;
    }
	/**
     * 描述：base64 解码
     * @param data
     * @return byte[]
     */
    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

	private static void handleException(String method,Exception e){
        e.printStackTrace();
        Log.e(TAG, method + "---->" + e);
    }
}
