/*
 * Computes MD5 digests of strings or byte arrays and formats them as lowercase hexadecimal. md5Hex
 * and bytesToHex both go through md5Bytes, which returns null when MD5 is unavailable. In that
 * case both return an empty string.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 检验工具类
 */

public class Md5Utils {

    public static String md5Hex(String msg) {
        byte[] bytes = md5BytesOfString(msg);
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // Masking maps the signed byte to 0..255, so -1 becomes 255 and prints as ff. Values
            // below 16 get a leading zero so every byte takes two characters, giving 32 characters
            // for the 16-byte digest.
            int b = aByte & 255;
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));
        }
        return hex.toString();
    }

    /**
     * Compute the MD5 digest as a hex string
     *
     * @param info The bytes to be hashed
     * @return 32位16进制字符串，计算失败返回空字符串
     */
    public static String bytesToHex(byte[] info) {
        String hex = "";
        byte[] md5 = md5Bytes(info);
        if (md5 == null) {
            return "";
        } else {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < md5.length; i++) {
                // Same conversion as md5Hex, done by adding 256 to negative values: -16 becomes
                // 240, which prints as f0.
                int v = md5[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(v));
            }
            hex = hexString.toString();
        }
        return hex;
    }

    public static byte[] md5Bytes(byte[] info) {
        try {
            // Only NoSuchAlgorithmException is caught; it is printed and the method returns null.
            MessageDigest algorithm = getMessageDigest("MD5");
            algorithm.update(info);
            return algorithm.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] md5BytesOfString(String str) {
        // Encodes with the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        return md5Bytes(str.getBytes());
    }

    public static MessageDigest getMessageDigest(String alg) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(alg);
    }
}
