/*
 * Fills an array with one supplier result per stripe, sized mask + 1 from StripedBase, and returns
 * stripes by index.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

public final class SupplierStripedArray extends StripedBase {

    public final Object[] stripes;

    public SupplierStripedArray(Supplier supplier, int stripeCount) {
        super(stripeCount);

        Preconditions.checkArgument(stripeCount <= 1073741824, "Stripes must be <= 2^30)");

        // The length is mask + 1, with mask coming from StripedBase's handling of stripeCount.
        this.stripes = new Object[mask + 1];
        for (int i = 0; i < stripes.length; i++) {
            // The supplier is called once per stripe, so each stripe holds its own get() result.
            stripes[i] = supplier.get();
        }
    }

    @Override
    public final Object getAt(int index) {
        // index must lie in [0, size()), or the array access throws.
        return stripes[index];
    }

    @Override
    public final int size() {
        return stripes.length;
    }
}
