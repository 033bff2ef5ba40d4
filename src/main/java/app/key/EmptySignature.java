package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    /**
     * Shared instance; the class keeps no state, so one object serves every use.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Leaves the digest untouched, so this key contributes no bytes to a combined hash.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
