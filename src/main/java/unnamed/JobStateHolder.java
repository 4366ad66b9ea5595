/*
 * Wraps a coroutine job's Incomplete state in one final reference.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

public final class JobStateHolder {
    public final Incomplete job;

    public JobStateHolder(Incomplete job) {
        this.job = job;
    }
}
