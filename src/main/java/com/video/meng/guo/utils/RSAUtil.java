/*
 * Turns a key stream into a PublicKey, then uses it to decrypt base64 text that may span several
 * RSA blocks, joining the plaintext as UTF-8.
 */
package com.video.meng.guo.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with the server's public key: the server encrypts with its private key, the app decrypts. */
public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** Reads a base64 X.509 public key; PEM header lines and whitespace are skipped. */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        // The caller's stream is closed here once it has been fully read.
        in.close();
        String key = new String(out.toByteArray(), StandardCharsets.UTF_8)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static String decryptWithRSA(String data, PublicKey publicKey) throws Exception {
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Block size is the modulus length in bytes, e.g. a 2048-bit key gives (2048 + 7) / 8 =
        // 256, so 512 bytes of input decrypt as two blocks.
        int blockSize = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += blockSize) {
            // Each block is a separate doFinal call, and a final partial block is passed at its
            // shorter length.
            out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
        }
        // Decoding after all blocks are joined keeps a UTF-8 character that straddles two blocks
        // intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
