/*
 * Float producer that returns 0 for every type; a type other than 0 only reads
 * NavigationDrawerKt.a first and discards it.
 */
package unnamed;

import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;

public final class DrawerOffsetProducer implements FloatProducer {
    public final byte type;

    public DrawerOffsetProducer(byte type) {
        this.type = type;
    }

    @Override // androidx.compose.material3.internal.FloatProducer
    public final float invoke() {
        switch (this.type) {
            case 0:
                break;
            default:
                // Only makes NavigationDrawerKt initialize; the result stays zero.
                float drawerValue = NavigationDrawerKt.a;
                break;
        }
        // Both switch branches reach here, so callers always get 0.0f.
        return 0.0f;
    }
}
