/*
 * Pairs a MutatePriority with a coroutine Job; both are fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

import kotlinx.coroutines.Job;

public final class MutatorJob {
   public final MutatePriority priority;
   public final Job job;

   public MutatorJob(MutatePriority priority, Job job) {
      this.priority = priority;
      this.job = job;
   }
}
