/*
 * Encrypts, decrypts, signs and verifies UTF-8 strings with RSA keys given as base64 text, and
 * returns binary results as base64. Each public method first parses its key with publicKey or
 * privateKey. Encryption and decryption then pass the bytes to run, which splits them into
 * RSA-sized blocks and joins the outputs; signing and verifying use a SHA256withRSA Signature
 * instead. Any exception, whether from key parsing, base64 decoding, a null argument or the
 * cipher, becomes null or false, so callers cannot tell one kind of failure from another.
 */
package app.base.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the login exchange. Keys are base64 (X.509 public, PKCS#8 private); data longer than one
 * RSA block is encrypted block by block; signatures are SHA256withRSA. A key that can't be read
 * gives null (or false from verify).
 */
public class SignUtils {

    /**
     * PKCS#1 v1.5 padding costs 11 bytes per block, which is why encryption passes -11 to run. ECB
     * here means each block is processed on its own.
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA256withRSA";

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            // The -11 leaves room for the padding. With a 2048-bit key each plaintext chunk holds
            // at most 256 - 11 = 245 bytes, so 500 bytes split into chunks of 245, 245 and 10 and
            // come out as three 256-byte cipher blocks.
            byte[] out = run(Cipher.ENCRYPT_MODE, publicKey(publicKey), data.getBytes(StandardCharsets.UTF_8), -11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPrivateKey(String data, String privateKey) {
        try {
            // Decryption splits on the full modulus size (delta 0), which matches the 256-byte
            // blocks encryptByPublicKey produces for a 2048-bit key. Input that isn't a whole
            // number of such blocks makes doFinal throw, and the method then returns null.
            byte[] out = run(Cipher.DECRYPT_MODE, privateKey(privateKey), Base64.decode(data, Base64.NO_WRAP), 0);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String sign(String data, String privateKey) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(privateKey(privateKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verify(String data, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(publicKey(publicKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the cipher over blocks of the key's size plus blockDelta bytes. */
    private static byte[] run(int mode, Key key, byte[] input, int blockDelta) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        // The block size is the key's modulus length in bytes plus the delta. The cast needs an
        // RSA key, and the KeyFactory in publicKey and privateKey produces one.
        int block = ((RSAKey) key).getModulus().bitLength() / 8 + blockDelta;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk gets its own doFinal, so the cipher is reset for every block. The last chunk
        // may be shorter; empty input runs no blocks and gives an empty array.
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }

    private static PublicKey publicKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }

    private static PrivateKey privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }
}
