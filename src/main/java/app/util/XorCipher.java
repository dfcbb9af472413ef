/*
 * XORs bytes against a repeating password. Both methods run the same loop, which undoes itself, so
 * decrypt(encrypt(c, p), p) returns the bytes of c.
 */
package app.util;

public class XorCipher {

    /**
     * 加密<br/>
     */
    public static byte[] encrypt(String content, String password) {
        if (content == null || content.equals("")) {
            return null;
        }
        if (password == null || password.equals("")) {
            return null;
        }
        // Uses the platform default charset, so turning the result back into text needs the same
        // charset.
        byte[] bs = content.getBytes();// 将内容转换为字节数组
        char[] ks = password.toCharArray();// 将密码转换为字符数组
        int ksLen = ks.length;
        int bsLen = bs.length;

        // 此循环负责通过按位异或运算来加密和解密
        for (int i = 0; i < bsLen; i++) {
            // Byte i uses password char i % ksLen; with a two-char password, byte 3 uses ks[1].
            // Only the char's low 8 bits survive the byte cast.
            bs[i] = (byte) (ks[i % ksLen] ^ bs[i]);
        }

        return bs;
    }

    /**
     * 解密<br/>
     */
    public static byte[] decrypt(byte[] bs, String password) {
        if (bs == null || bs.length == 0) {
            return null;
        }
        if (password == null || password.equals("")) {
            return null;
        }

        char[] ks = password.toCharArray();// 将密码转换为字符数组
        int ksLen = ks.length;
        int bsLen = bs.length;

        // 此循环负责通过按位异或运算来加密和解密
        for (int i = 0; i < bsLen; i++) {
            // Overwrites the caller's array in place and returns that same array.
            bs[i] = (byte) (ks[i % ksLen] ^ bs[i]);
        }

        return bs;
    }
}
