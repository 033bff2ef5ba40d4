/*
 * Holds one pointer sample: event type, x, y, t, f, pointer type and pointer id. The object is
 * mutable, and down, move, up, force, timestamp, type and id change it and return it, so an event
 * can be built in one chained expression. The no-argument constructor starts from CANCEL with a
 * PEN pointer, t and pointerId at -1, and f at 0. The copy constructor duplicates all seven
 * fields.
 */
package com.evtatec.iink;

import androidx.annotation.NonNull;

import java.util.Objects;

public class PointerEvent {
    public @NonNull PointerEventType eventType;
    public float x;
    public float y;
    public long t;
    public float f;
    public @NonNull PointerType pointerType;
    public int pointerId;

    public PointerEvent() {
        this.eventType = PointerEventType.CANCEL;
        this.x = 0;
        this.y = 0;
        this.t = -1;
        this.f = 0;
        this.pointerType = PointerType.PEN;
        this.pointerId = -1;
    }

    public PointerEvent(@NonNull PointerEvent toCopy) {
        this.eventType = toCopy.eventType;
        this.x = toCopy.x;
        this.y = toCopy.y;
        this.t = toCopy.t;
        this.f = toCopy.f;
        this.pointerType = toCopy.pointerType;
        this.pointerId = toCopy.pointerId;
    }

    public PointerEvent(@NonNull PointerEventType eventType, float x, float y, long t, float f, @NonNull PointerType pointerType, int pointerId) {
        this.eventType = eventType;
        this.x = x;
        this.y = y;
        this.t = t;
        this.f = f;
        this.pointerType = pointerType;
        this.pointerId = pointerId;
    }

    /**
     * Changes only position and event type; t, f, pointer type and id keep their values, so a
     * reused event needs them set again when they change.
     */
    public @NonNull PointerEvent down(float x, float y) {
        this.x = x;
        this.y = y;
        this.eventType = PointerEventType.DOWN;
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if (!(other instanceof PointerEvent))
            return false;
        // Compares all seven fields, the floats with ==.
        return this.eventType == ((PointerEvent)other).eventType && this.x == ((PointerEvent)other).x && this.y == ((PointerEvent)other).y && this.t == ((PointerEvent)other).t && this.f == ((PointerEvent)other).f && this.pointerType == ((PointerEvent)other).pointerType && this.pointerId == ((PointerEvent)other).pointerId;
    }

    public @NonNull PointerEvent force(float f) {
        this.f = f;
        return this;
    }

    @Override
    public final int hashCode() {
        // pointerId is not hashed, so events that differ only in id share a hash.
        return Objects.hash(eventType, x, y, t, f, pointerType);
    }

    public @NonNull PointerEvent id(int pointerId) {
        this.pointerId = pointerId;
        return this;
    }

    public @NonNull PointerEvent move(float x, float y) {
        this.x = x;
        this.y = y;
        this.eventType = PointerEventType.MOVE;
        return this;
    }

    public @NonNull PointerEvent timestamp(long t) {
        this.t = t;
        return this;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + this.eventType.toString()
                + ", x=" + this.x
                + " y=" + this.y
                + " t=" + this.t
                + " f="  + this.f
                + " pointerType=" + this.pointerType.toString()
                + " id=" + this.pointerId
                + ")";
    }

    public @NonNull PointerEvent type(@NonNull PointerType pointerType) {
        this.pointerType = pointerType;
        return this;
    }

    /**
     * Like down and move, it leaves t, f, pointer type and id as they are.
     */
    public @NonNull PointerEvent up(float x, float y) {
        this.x = x;
        this.y = y;
        this.eventType = PointerEventType.UP;
        return this;
    }
}
