/*
 * Supplies one of three objects built from first and second, chosen by kind. Kind 0 asks the
 * Component's factory to create an instance through a ComponentRuntimeAdapter over the component
 * and runtime. Kind 1 builds a ContextKeyStorage, and any other kind builds a
 * DataCollectionConfigStorage. Nothing is cached, so each get constructs a new object.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class SwitchingProvider implements Provider {
    public final byte kind;
    /**
     * The types of first and second depend on kind; a mismatch shows up as a ClassCastException
     * only when get runs.
     */
    public final Object first;
    public final Object second;

    public SwitchingProvider(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object get() {
        byte i = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                ComponentRuntime componentRuntime = (ComponentRuntime) obj;
                Component component = (Component) obj2;
                return component.getFactory().create(new ComponentRuntimeAdapter(component, componentRuntime));
            case 1:
                Context context = (Context) obj;
                String str = (String) obj2;
                return new ContextKeyStorage(context, str);
            default:
                FirebaseApp firebaseApp = (FirebaseApp) obj;
                Context context2 = (Context) obj2;
                String str2 = FirebaseApp.DEFAULT_APP_NAME;
                return new DataCollectionConfigStorage(context2, firebaseApp.getPersistenceKey(), firebaseApp.d.get(Publisher.class));
        }
    }
}
