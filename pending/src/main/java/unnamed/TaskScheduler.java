/*
 * Scheduling contract: takes a SchemaCache and returns the ScheduledFuture for the submitted work.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(SchemaCache schemaCache);
}
