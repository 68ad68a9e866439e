/*
 * Derives a 32-byte AES key and a 16-byte IV by hashing the two strings, encrypts the UTF-8 text
 * in CBC mode, and returns the result as one Base64 line.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The auth token of the do/auth calls: the text encrypted with AES/CBC/PKCS5Padding under the
 * SHA-256 of the key string and the MD5 of the iv string, in Base64 without line breaks.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String encrypt(String key, String plain, String iv) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // MD5 yields exactly the 16 bytes CBC needs for an IV; the same key, iv and text always
        // give the same output.
        byte[] aesIv = MessageDigest.getInstance("MD5").digest(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
        // Padding rounds the text up to the next multiple of 16 bytes, adding a full block when it
        // is already a multiple: 20 bytes become 32, which Base64 writes as 44 characters.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
