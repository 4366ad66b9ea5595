/*
 * Adapts a javax.crypto Mac to the hash-function interface. The constructor creates and
 * initializes one Mac as a prototype, which checks the algorithm and key up front, and records the
 * output size and whether cloning works. newHasher then gives each hasher its own Mac, either
 * cloned from the prototype or freshly built with the same algorithm and key.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.Hasher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * HashFunction adapter for {@link Mac} instances.
 */
public final class MacHashFunction extends AbstractHashFunction {
    public final Mac prototype;
    public final Key key;
    public final String toString;
    public final int bits;

    // whether the prototype can be cloned instead of creating a fresh Mac for each hasher
    public final boolean supportsClone;

    public MacHashFunction(String algorithmName, Key key, String toString) {
        super(0);
        Mac mac;
        try {
            mac = Mac.getInstance(algorithmName);
            // Initializing here makes an unknown algorithm or a rejected key fail at construction,
            // not at the first newHasher call.
            mac.init(key);
        } catch (NoSuchAlgorithmException e) {
            AlgorithmFailures.fail(e);
            // the call above does not return
            throw null;
        } catch (InvalidKeyException e) {
            KeyFailures.fail(e);
            // the call above does not return
            throw null;
        }
        this.prototype = mac;
        this.key = Preconditions.checkNotNull(key);
        this.toString = Preconditions.checkNotNull(toString);
        // getMacLength is in bytes, so a 32-byte MAC gives 256 bits.
        this.bits = prototype.getMacLength() * Byte.SIZE;
        boolean cloneable = false;
        try {
            // The clone is made only to test support and is discarded; its success decides which
            // path newHasher takes.
            prototype.clone();
            cloneable = true;
        } catch (CloneNotSupportedException e) {
            // not cloneable
        }
        this.supportsClone = cloneable;
    }

    @Override
    public final int bits() {
        return bits;
    }

    @Override
    public final Hasher newHasher() {
        if (supportsClone) {
            try {
                // Cloning copies the already keyed prototype, avoiding a fresh getInstance and
                // init for each hasher.
                return new MacHasher((Mac) prototype.clone());
            } catch (CloneNotSupportedException e) {
                // falling back to a fresh Mac will work
            }
        }
        Mac mac;
        try {
            // Looks the algorithm up again by the prototype's name and keys it with the stored
            // key, so this path yields the same MAC as a clone.
            mac = Mac.getInstance(prototype.getAlgorithm());
            mac.init(key);
        } catch (NoSuchAlgorithmException e) {
            AlgorithmFailures.fail(e);
            return null;
        } catch (InvalidKeyException e) {
            KeyFailures.fail(e);
            return null;
        }
        return new MacHasher(mac);
    }

    @Override
    public final String toString() {
        return toString;
    }
}
