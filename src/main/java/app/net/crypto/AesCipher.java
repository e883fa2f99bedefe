/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, under a key that is the
 * SHA-256 digest of the device id stored in preferences. initEncryptionKey reads that id and
 * derives the key, or returns null on any failure, so callers must check for null before passing
 * the key to encrypt or decrypt. The string methods convert through UTF-8 and unpadded Base64 and
 * always use the shared IV. The byte methods take the IV from the caller and build a new Cipher on
 * each call, so calls share no state.
 */
package app.net.crypto;

import android.util.Base64;

import app.preferences.AppPreferences;
import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * The IV that encrypt and decrypt both use; text can only be decrypted with the IV it was
     * encrypted with, so changing these bytes makes earlier ciphertext unreadable.
     */
    public static final byte[] IV = {0x01, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00};

    /**
     * Reverses encrypt: Base64 without line wraps, then AES with the shared IV, then UTF-8; a
     * wrong key or corrupted ciphertext surfaces from doFinal as a GeneralSecurityException
     * subclass such as BadPaddingException.
     */
    public static String decrypt(SecretKeySpec secretKeySpec, String encryptedBase64) throws GeneralSecurityException {
        try {
            final byte[] encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            final byte[] decryptedBytes = decryptBytes(secretKeySpec, IV, encryptedBytes);
            return new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e("UnsupportedEncodingException");
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Nothing is cached: a new Cipher is requested and initialised per call, so the method can be
     * called from any thread.
     */
    public static byte[] decryptBytes(SecretKeySpec secretKeySpec, byte[] iv, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }

    public static String encrypt(SecretKeySpec secretKeySpec, String decrypted) throws GeneralSecurityException {
        try {
            final byte[] decryptedBytes = decrypted.getBytes("UTF-8");
            final byte[] encryptedBytes = encryptBytes(secretKeySpec, IV, decryptedBytes);
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static byte[] encryptBytes(SecretKeySpec secretKeySpec, byte[] iv, byte[] decryptedBytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(decryptedBytes);
    }

    /**
     * SHA-256 always yields 32 bytes, so the result is a 256-bit AES key whatever the length of
     * deviceId, and the same id always gives the same key.
     */
    public static SecretKeySpec deriveKey(String deviceId) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        final byte[] deviceIdBytes = deviceId.getBytes("UTF-8");
        digest.update(deviceIdBytes, 0, deviceIdBytes.length);
        final byte[] derivedSecret = digest.digest();

        // The key is the SHA-256 digest of the input, not the output of a key derivation function.
        return new SecretKeySpec(derivedSecret, "AES");
    }

    public static SecretKeySpec initEncryptionKey() {
        SecretKeySpec secretKeySpec;
        try {
            final String deviceId = AppPreferences.getDeviceId();
            secretKeySpec = AesCipher.deriveKey(deviceId);
        } catch (Exception e) {
            secretKeySpec = null;
            Timber.e(e, "initEncryption: Failed");
        }
        return secretKeySpec;
    }
}
