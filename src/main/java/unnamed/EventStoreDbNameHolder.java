/*
 * Holds one EventStoreModule_DbNameFactory, created when the class initializes and shared through
 * a static field.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;

public abstract class EventStoreDbNameHolder {

	public static final EventStoreModule_DbNameFactory dbNameFactory;

	static {
		dbNameFactory = new EventStoreModule_DbNameFactory();
	}
}
