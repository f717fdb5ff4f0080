/*
 * Returns the MD5 of a string as 32 lowercase hex chars, or "" when no MD5 digest is available.
 */
package com.telvara.tatalib.emoji;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String string) {

        byte[] hash;
        MessageDigest messagedigest;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is cast to byte, keeping its low 8 bits, so "A" becomes 0x41.
        char c[] = string.toCharArray();
        byte b[] = new byte[c.length];
        for (int i = 0; i < c.length; i++)
            b[i] = (byte) c[i];

        hash = messagedigest.digest(b);
        StringBuffer stringbuffer = new StringBuffer();
        for (int j = 0; j < hash.length; j++) {
            int k = hash[j] & 0xff;
            // Values below 16 get a leading 0, so byte 0x0a gives "0a" and every byte yields two
            // chars.
            if (k < 16)
                stringbuffer.append("0");
            stringbuffer.append(Integer.toHexString(k));
        }

        return stringbuffer.toString();
    }
}
