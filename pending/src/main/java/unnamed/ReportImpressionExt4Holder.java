/*
 * Holds one shared ReportImpressionRequest.Ext4Impl.Companion, created with a null argument when
 * this class loads.
 */
package unnamed;

import androidx.privacysandbox.ads.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionExt4Holder {
    public static final ReportImpressionRequest.Ext4Impl.Companion companion = new ReportImpressionRequest.Ext4Impl.Companion(null);
}
