/*
 * Glide cache key built from any non-null object. The disk-cache digest is fed the bytes of
 * object.toString() in Key.CHARSET, while equals and hashCode defer to the object itself. Two
 * different objects that print the same text therefore write the same digest bytes. Null is
 * rejected at construction, so the final field is never null afterwards.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

/**
 * A pass through key that takes an arbitrary Object and uses its toString method to populate the digest.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
