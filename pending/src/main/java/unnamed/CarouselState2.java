/*
 * Plain mutable holder for a carousel's direction and index. Equality compares only those two
 * fields, while hashCode and toString also report targetIndex 0 and snapping and animating false
 * as fixed values.
 */
package unnamed;

public final class CarouselState2 {

    public CarouselDirection direction;
    public int index;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof CarouselState2)) return false;

        final CarouselState2 otherState = (CarouselState2) other;
        return this.direction == otherState.direction &&
                this.index == otherState.index;
    }

    @Override
    public final int hashCode() {
        // With direction hash h and index i the result is ((((h*31+i)*31)*31+1237)*31+1237), since
        // Boolean.hashCode(false) is 1237; only h and i vary, so equal states always hash alike.
        int hash = direction.hashCode();
        hash = hash * 31 + index;
        // targetIndex is always 0
        hash = hash * 31;
        // snapping and animating are always false
        hash = hash * 31 + Boolean.hashCode(false);
        hash = hash * 31 + Boolean.hashCode(false);

        return hash;
    }

    @Override
    public final String toString() {
        return "CarouselState(" +
                "direction=" + direction +
                ", index=" + index +
                ", targetIndex=0, snapping=false, animating=false)";
    }
}
