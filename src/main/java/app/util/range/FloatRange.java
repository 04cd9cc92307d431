/*
 * Closed range of floats from start to endInclusive, usable wherever Kotlin expects a
 * ClosedFloatingPointRange. Boxed values are read through Number.floatValue, so any Number can be
 * tested against the bounds.
 */
package app.util.range;

import kotlin.ranges.ClosedFloatingPointRange;

public final class FloatRange implements ClosedFloatingPointRange {
    public final float endInclusive;
    public final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable2) {
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }

    @Override
    public boolean contains(Comparable value) {
        float f = ((Number) value).floatValue();
        // Both bounds are inclusive: 1..3 contains 3 but not 3.5, and NaN fails both comparisons,
        // so contains(NaN) is false.
        return f >= this.start && f <= this.endInclusive;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Any two empty ranges are equal, so 5..1 equals 2..0, which fits hashCode returning
            // -1 for every empty range.
            if (isEmpty() && ((FloatRange) obj).isEmpty()) {
                return true;
            }
            FloatRange floatRange = (FloatRange) obj;
            if (this.start == floatRange.start) {
                if (this.endInclusive == floatRange.endInclusive) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public Comparable getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Non-empty ranges combine both bound hashes with the multiplier 31, so 1..2 and 2..1
        // differ both in emptiness and in hash.
        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty, since any
        // comparison with NaN is false.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
