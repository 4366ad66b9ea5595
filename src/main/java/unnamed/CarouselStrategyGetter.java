/*
 * Function0 that reads the strategy from a carousel page size each time it is invoked, so callers
 * get the current strategy rather than one captured at construction. Each kind makes the same
 * call.
 */
package unnamed;

import androidx.compose.material3.carousel.CarouselPageSize;

import kotlin.jvm.functions.Function0;

public final class CarouselStrategyGetter implements Function0 {
    public final byte kind;
    public final CarouselPageSize pageSize;

    public CarouselStrategyGetter(CarouselPageSize pageSize, byte kind) {
        this.kind = kind;
        this.pageSize = pageSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        CarouselPageSize carouselPageSize = this.pageSize;
        switch (i) {
            case 0:
                return carouselPageSize.getStrategy();
            default:
                return carouselPageSize.getStrategy();
        }
    }
}
