/*
 * Filters ApplicationExitInfo records by exit reason, with the test chosen by the kind byte passed
 * at construction.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ApplicationExitPredicate implements Predicate {
    public final byte kind;

    public ApplicationExitPredicate(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
        switch (this.kind) {
            case 0:
                return applicationExitInfo.getReason() == 6;
            default:
                // Any kind other than 0 accepts reason 3 whose description contains the
                // case-sensitive text OOM (a null description fails), or reason 2 whose status is
                // SIGKILL.
                return (applicationExitInfo.getReason() == 3 && applicationExitInfo.getDescription() != null && applicationExitInfo.getDescription().contains("OOM")) || (applicationExitInfo.getReason() == 2 && applicationExitInfo.getStatus() == OsConstants.SIGKILL);
        }
    }
}
