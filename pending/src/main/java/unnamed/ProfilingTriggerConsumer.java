/*
 * Persists a profiling trigger for one session: each integer handed to accept is wrapped into a
 * trigger, then into profiling manager info, and saved through the coordinator under the session
 * id fixed at construction.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.function.Consumer;

public final class ProfilingTriggerConsumer implements Consumer {
    public final SessionReportingCoordinator coordinator;
    public final String sessionId;

    public ProfilingTriggerConsumer(SessionReportingCoordinator coordinator, String str) {
        super();
        this.coordinator = coordinator;
        this.sessionId = str;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast fails with ClassCastException for anything other than an Integer.
        Integer num = (Integer) obj;

        final CrashlyticsReport.ProfilingManagerInfo build = CrashlyticsReport.ProfilingManagerInfo.builder().setProfilingTrigger(CrashlyticsReport.ProfilingManagerInfo.ProfilingTrigger.builder().setTrigger(num).build()).build();

        // Every accepted value is saved under the same session id, so repeated calls all target
        // that session.
        coordinator.b.persistProfilingManagerInfo(build, sessionId);
    }

}
