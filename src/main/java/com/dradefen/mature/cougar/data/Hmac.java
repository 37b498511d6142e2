/*
 * Static helpers that turn strings into lowercase hex digests, either HMAC-MD5 or plain MD5, and
 * that encode or decode Base64. The two HMAC methods and the two MD5 methods reach the same hex
 * form by different routes: zero-padded formatting of a BigInteger, or building the text byte by
 * byte. enAndDeCode picks among Base64 encoding, plain decoding, and a URL-decoding mode that also
 * strips a path segment. Errors are swallowed and turned into an empty string or null, so callers
 * learn of failure only through the return value.
 */
package com.dradefen.mature.cougar.data;

import android.util.Base64;

import com.dradefen.mature.cougar.utils.BASE64Decoder;
import com.dradefen.mature.cougar.utils.BASE64Encoder;
import com.dradefen.mature.cougar.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
    //HmacMD5算法
    public static String hmacMd5(String value, String key) {
        // Stays empty on any exception. For example, a null key throws inside the try, and an
        // empty key is rejected by SecretKeySpec with IllegalArgumentException.
        String result = "";
        try {
            byte[] bytes = key.getBytes("UTF-8");
            SecretKey secretKey = new SecretKeySpec(bytes, "HmacMD5");

            //生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacMD5");

            //用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = value.getBytes("UTF-8");
            //完成 Mac 操作
            byte[] digest = mac.doFinal(text);
            // The MAC bytes as 32 lowercase hex characters, leading zeros kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
        }
        return result;
    }


    public static String getHmacMd5Str(String value, String key) {
        // Returns early for any key that StringUtils.isNull accepts. Only the three listed checked
        // exceptions are caught below, so a null value is not absorbed and propagates to the
        // caller.
        if (StringUtils.isNull(key)) return "";
        String result = "";
        try {
            SecretKey secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(secretKey);
            // The value is encoded as ASCII, where characters outside that set become '?'. For
            // non-ASCII input the digest therefore differs from hmacMd5, which uses UTF-8.
            byte[] bytes = value.getBytes("ASCII");
            final byte[] array = mac.doFinal(bytes);

            StringBuffer sb = new StringBuffer();
            for (byte item : array) {
                // Masking with 0xFF keeps the byte unsigned. A byte of 0x0A gives "a", which the
                // next line pads to "0a", so each byte yields exactly two characters.
                String px = Integer.toHexString(0xFF & item);
                if (px.length() == 1) sb.append('0');
                sb.append(px);
            }
            result = sb.toString();
        } catch (UnsupportedEncodingException ignore) {
        } catch (InvalidKeyException ignore) {
        } catch (NoSuchAlgorithmException ignore) {
        }
        return result;
    }


    /**
     * 给定原始字符串就可以得到md5 加密的16进制表示的字符串
     * Java 进行MD5运算
     */
    public static String str1MD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            md5.update(str.getBytes());
            // Padded to 32 hex characters, so a digest starting with 0x0F keeps its leading zero.
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 第二种方法
     */
    public static String str2MD5(String str) {
        char[] mChars = "0123456789ABCDEF".toCharArray();
        MessageDigest messagedigest;
        try {
            byte[] bytes = str.getBytes();
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] datas = messagedigest.digest();
            char[] chars = new char[2 * datas.length];
            int k = 0;
            for (byte b : datas) {
                // The byte is sign-extended to int, and >>> binds tighter than &, so the mask
                // applied afterwards still isolates the high nibble. For 0xAB: the int is
                // 0xFFFFFFAB, shifting gives 0x0FFFFFFA, and masking gives 0xA for 'A'. The low
                // nibble gives 'B'.
                chars[k++] = mChars[b >>> 4 & 0xf];
                chars[k++] = mChars[b & 0xf];
            }
            // Lowercasing makes the result match str1MD5. On failure, however, this method returns
            // null rather than an empty string.
            return new String(chars).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param str       加密或者解码字符
     * @param isEncode  ture加密  false解码
     * @param isUrlOrBs true url解码，gs为加密转码
     */
    public static String enAndDeCode(String str, boolean isEncode, boolean isUrlOrBs) {
        String result = "";
        try {
            if (StringUtils.isNull(str)) return "";
            if (isEncode) {//加密
                result = encryptBASE64(str.getBytes());
            } else if (!isUrlOrBs) {//解码
                if (str == null || "".equals(str) || str.length() == 0 || str == "null") {
                    return "";
                }
                // decryptBASE64 returns null on an IOException. new String(null) then throws
                // inside the try, and the catch turns that into an empty result.
                byte[] bytes = decryptBASE64(str);
                result = new String(bytes);
            } else {//解码url
                // Besides empty input, the value "1" is also treated as no URL and returns an
                // empty string.
                if (str == null || "".equals(str) || str.length() == 0 || str == "null" || "1".equals(str)) {
                    return "";
                } else {
                    byte[] byteArray = str.getBytes("UTF-8");
                    result = new String(Base64.decode(byteArray, android.util.Base64.DEFAULT));
                    if (result.contains("http://") || result.contains("https://") || result.contains("HTTP://") || result.contains("HTTPS://")) {
                        String[] sourceStrArray = result.split("/");
                        result = result.replace(sourceStrArray[3] + "/", "");
                    } else {
                        // Decoded text containing none of the four listed scheme spellings counts
                        // as invalid.
                        return "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }


    /**
     * BASE64解码
     */
    public static String decryptBASE64Str(String key) {
        // Left empty when decoding fails. Decoded bytes are turned into text with the default
        // charset.
        String result = "";
        BASE64Decoder base64Decoder = new BASE64Decoder();
        try {
            byte[] buffers = base64Decoder.decodeBuffer(key);
            result = new String(buffers);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null instead of an empty string on failure, so callers must check for null before
     * use.
     */
    public static byte[] decryptBASE64(String key) {
        try {
            return (new BASE64Decoder()).decodeBuffer(key);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * BASE64
     */
    public static String encryptBASE64(byte[] key) {
        // Any exception from the encoder yields an empty string.
        try {
            return (new BASE64Encoder()).encodeBuffer(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
