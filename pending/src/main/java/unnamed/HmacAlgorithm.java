/*
 * JWT signing algorithm that computes and checks HMAC signatures with a private copy of the secret
 * key. sign builds a javax.crypto Mac named by the inherited b on every call, while verify decodes
 * the token's base64url signature and leaves the comparison to the HmacProvider, turning any
 * decoding or key failure into a SignatureVerificationException.
 */
package unnamed;

import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.SignatureGenerationException;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import j$.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacAlgorithm extends Algorithm {

    public final HmacProvider macProvider;
    public final byte[] secret;

    public HmacAlgorithm(String algorithm, String hmacName, byte[] secretBytes) {
        this(new HmacProvider((byte) 12), algorithm, hmacName, secretBytes);
    }

    /**
     * A String secret is encoded as UTF-8 bytes, so the same text always yields the same key.
     */
    public HmacAlgorithm(String algorithm, String hmacName, String secret) {
        this(new HmacProvider((byte) 12), algorithm, hmacName, secretBytes(secret));
    }

    public HmacAlgorithm(HmacProvider macProvider, String algorithm, String hmacName, byte[] secret) {
        super(algorithm, hmacName);
        if (secret == null) {
            UnreachableBranch.fail("The Secret cannot be null");
            throw null;
        }
        // Copying the array means later edits to the caller's array cannot change the key in use.
        this.secret = Arrays.copyOf(secret, secret.length);
        this.macProvider = macProvider;
    }

    @Override
    public final void verify(DecodedJWT jwt) {
        try {
            // A malformed base64url signature throws IllegalArgumentException here, which the
            // catch below wraps like a mismatch.
            byte[] sig = Base64.getUrlDecoder().decode(jwt.getSignature());
            boolean valid;
            valid = macProvider.verifySignatureFor(secret, sig, this.b, jwt.getHeader(), jwt.getPayload());
            // A plain mismatch raises the exception with no cause, whereas decoding, key or state
            // errors carry the underlying exception as cause.
            if (!valid) {
                throw new SignatureVerificationException(this);
            }
        } catch (IllegalStateException | InvalidKeyException | NoSuchAlgorithmException | IllegalArgumentException e) {
            throw new SignatureVerificationException(this, e);
        }
    }

    @Override
    public final byte[] sign(byte[] contentBytes) {
        try {
            // A fresh Mac per call, so no Mac state is shared between calls or threads.
            Mac mac = Mac.getInstance(this.b);
            mac.init(new SecretKeySpec(secret, this.b));
            return mac.doFinal(contentBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new SignatureGenerationException(this, e);
        }
    }

    @Override
    public final byte[] sign(byte[] headerBytes, byte[] payloadBytes) {
        try {
            Mac mac = Mac.getInstance(this.b);
            mac.init(new SecretKeySpec(secret, this.b));
            // Feeding header, the separator byte and payload in sequence gives the same MAC as
            // over the joined array, without allocating it.
            mac.update(headerBytes);
            // '.' separator between header and payload
            mac.update((byte) 46);
            return mac.doFinal(payloadBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new SignatureGenerationException(this, e);
        }
    }

    private static byte[] secretBytes(String secret) {
        if (secret == null) {
            UnreachableBranch.fail("The Secret cannot be null");
            throw null;
        }
        return secret.getBytes(StandardCharsets.UTF_8);
    }
}
