/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or an empty
 * string if MD5 or UTF-8 is unavailable.
 */
package com.fenlerix.huakede.base.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Security {

    public static String getMD5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes("UTF-8"));
            // 得到16字节的摘要
            byte[] b = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so 0xF0 reads as -16 and is shifted to 240.
                int i = b[offset];
                if (i < 0)
                    i += 256;
                // Values below 16 give one hex digit, so a leading 0 keeps two digits per byte: 10
                // becomes "0a", and 16 bytes give 32 characters.
                if (Integer.toHexString(i & 0xFF).length() == 1) {
                    buf.append("0");
                    buf.append(Integer.toHexString(i & 0xFF));
                } else
                    buf.append(Integer.toHexString(i & 0xFF));
            }
            // 32位小写十六进制字符串
            return buf.toString();

        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
