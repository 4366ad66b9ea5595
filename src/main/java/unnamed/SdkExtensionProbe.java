/*
 * Eagerly created singleton that reads the platform's SDK extension version for the fixed
 * extension number 31.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionProbe
{
    final public static SdkExtensionProbe INSTANCE;

    public final int getExtensionVersion()
    {
        return SdkExtensions.getExtensionVersion(31);
    }

    static {
        final SdkExtensionProbe instance = new SdkExtensionProbe();
        INSTANCE = instance;
    }
}
