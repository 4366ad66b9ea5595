/*
 * Passes foreground and background changes to every Remote Config instance held in
 * RemoteConfigComponent.l. The loop runs under the RemoteConfigComponent class lock, so code that
 * locks on the same class cannot change the map during the loop.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class RemoteConfigBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
   public static final AtomicReference listenerRef = new AtomicReference<>();

   @Override
   public final void onBackgroundStateChanged(boolean isInBackground) {
      synchronized (RemoteConfigComponent.class) {
         for (FirebaseRemoteConfig config : (Collection<FirebaseRemoteConfig>) RemoteConfigComponent.l.values()) {
            config.k.setBackgroundState(isInBackground);
         }
      }
   }
}
