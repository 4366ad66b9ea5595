/*
 * A Kotlin two-argument predicate that reports whether any filter in a set of SplitPairFilters
 * matches a pair. Kind 0 checks an Activity against an Intent, and any other kind checks two
 * Activities. Both branches stop at the first match, and both give false for an empty set without
 * creating an iterator. The result is returned as a boxed Boolean.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.SplitPairFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class SplitFilterPredicate implements Function2 {
   /**
    * 0 selects the activity-and-intent check; every other value selects the activity-pair check.
    */
   public final byte kind;
   public final Set filters;

   public SplitFilterPredicate(Set filters, byte kind) {
      	this.kind = kind;
      	this.filters = filters;
   }

   @Override
   public final Object invoke(Object primaryActivity, Object secondaryActivity) {
   		byte kind = this.kind;
   		Set filters = this.filters;
      	switch(kind) {
      		case 0 -> {
      			var primary = (Activity)primaryActivity;
      			var secondaryIntent = (Intent)secondaryActivity;
		        Iterable filterIterable = (Iterable)filters;
		        boolean matches;
		        // An empty Collection gives false at once. An Iterable that is not a Collection
		        // goes to the loop, which also gives false when it yields nothing.
		        if (filterIterable instanceof Collection && ((Collection)filterIterable).isEmpty()) {
		           	matches = false;
		        } else {
		           	Iterator iterator = filterIterable.iterator();

			           	while (true) {
			              	if (!iterator.hasNext()) {
			                 	matches = false;
			                 	break;
			              	}

			              	// Each element must be a SplitPairFilter, or the cast throws
			              	// ClassCastException.
			              	SplitPairFilter filter = (SplitPairFilter)iterator.next();
			              	// Stops at the first matching filter; for example, with three filters
			              	// where the second matches, the third is never checked.
			              	if (filter.matchesActivityIntentPair(primary, secondaryIntent)) {
			                 	matches = true;
			                 	break;
			              	}
			           	}
		        	}

      			return matches;
      		}
      		default -> {
      			// Both arguments must be Activities here; an Intent as the second argument throws
      			// ClassCastException.
      			var primary = (Activity)primaryActivity;
      			var secondary = (Activity)secondaryActivity;
		        Iterable filterIterable = (Iterable)filters;
		        boolean matches;
		        if (filterIterable instanceof Collection && ((Collection)filterIterable).isEmpty()) {
		           	matches = false;
		        } else {
		           	Iterator iterator = filterIterable.iterator();

			           	while (true) {
			              	if (!iterator.hasNext()) {
			                 	matches = false;
			                 	break;
			              	}

				              SplitPairFilter filter = (SplitPairFilter)iterator.next();
				              if (filter.matchesActivityPair(primary, secondary)) {
				                 	matches = true;
				                 	break;
				              	}
				           	}
		        	}

		        return matches;
   			}
      	}
   	}
}
