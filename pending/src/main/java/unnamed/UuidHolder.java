/*
 * Holds one shared UUID generator factory for Firebase Sessions, created once when the class
 * loads.
 */
package unnamed;

import com.google.firebase.sessions.FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory;

public abstract class UuidHolder {
    public static final FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory uuidGeneratorFactory = new FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory();
}
