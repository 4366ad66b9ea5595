/*
 * Holds one shared AdData$Ext8Impl$Companion instance, built with a null argument.
 */
package unnamed;

import androidx.privacysandbox.ads.adservices.common.AdData$Ext8Impl$Companion;

public abstract class AdDataHolder {
    public static final AdData$Ext8Impl$Companion adDataCompanion = new AdData$Ext8Impl$Companion(null);
}
