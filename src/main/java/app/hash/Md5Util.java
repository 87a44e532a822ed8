/*
 * Computes MD5 digests and renders them as lowercase hex. md5String and md5Hex feed the digest
 * bytes into toHex, and a null from either step passes straight through, so null or empty input
 * yields null.
 */
package app.hash;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Returns null for null or empty input, and, after logging, when the MD5 algorithm is
     * unavailable.
     */
    public static byte[] md5Digest(byte[] data) {
        byte[] ret = null;
        if (data != null && data.length > 0)
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(data);
                ret = md5.digest();
            } catch (NoSuchAlgorithmException e) {
                Log.e("gdt_action", e.getMessage());
            }
        return ret;
    }

    public static String md5String(String s) {
        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        return md5Hex(s.getBytes());
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5Digest(data));
    }

    public static String toHex(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        int len = bytes.length;
        if (len <= 0) {
            return null;
        }

        // Two characters per byte, so a 16-byte MD5 digest gives 32 characters.
        char[] chars = new char[len << 1];
        int charIndex = 0;
        for (int i = 0; i < len; i++) {
            // The byte is sign-extended before the shift, and the mask keeps only the high nibble.
            // For example, 0xAB gives 'a', then the next line gives 'b'.
            chars[charIndex++] = HEX_CHARS[(bytes[i] >>> 0x4) & 0xf];
            chars[charIndex++] = HEX_CHARS[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
