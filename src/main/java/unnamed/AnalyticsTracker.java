package unnamed;

import android.os.Bundle;

import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.userProperties.FirebaseUserProperty;

import java.util.List;

/**
 * The shared analytics controller and the default bodies of {@link AnalyticsController}'s members.
 */
public final class AnalyticsTracker {

    public static AnalyticsController getInstance() {
        return AnalyticsController.getInstance();
    }

    public static AnalyticsController getController() {
        return AnalyticsController.getInstance();
    }

    // Predefined events go only to controllers that send to Firebase, which override this.
    public static void defaultFirebaseSendPredefinedEvent(AnalyticsController controller, String event, Bundle bundle) {
    }

    public static void defaultSendEvents(AnalyticsController controller, List<? extends AnalyticsEvent> events) {
        for (AnalyticsEvent event : events) {
            controller.sendEvent(event);
        }
    }

    // User properties go only to controllers that send to Firebase, which override this.
    public static void defaultSetFirebaseUserProperty(AnalyticsController controller, FirebaseUserProperty property) {
    }
}
