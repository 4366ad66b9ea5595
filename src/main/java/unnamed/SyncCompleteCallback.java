/*
 * Refreshes a view model when a sync completes, regardless of the success and isSeven values
 * passed in. Mode 0 refetches the feed item of a FeedDetailsViewModel. Any other mode reloads the
 * Seven and external workout sessions cached in a WorkoutCompleteSummaryViewModel by their ids,
 * notifies a listener on a difficulty-feedback change, and reruns fetchAllData after each reload.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel;
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel;

public final class SyncCompleteCallback implements ApiUiEventBus.SyncCompleteListener {
   public final ViewModel viewModel;
   public final byte mode;

   public SyncCompleteCallback(ViewModel viewModel, byte mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final void onSyncComplete(boolean success, boolean isSeven) {
      byte mode = this.mode;
      ViewModel viewModel = this.viewModel;
      switch(mode) {
      case 0: {
         FeedDetailsViewModel feedDetailsViewModel = (FeedDetailsViewModel)viewModel;
         FeedDetailsViewModel.Companion companion = FeedDetailsViewModel.Companion;
         feedDetailsViewModel.fetchFeedItem();
         return;
      }
      default: {
         WorkoutCompleteSummaryViewModel summaryViewModel = (WorkoutCompleteSummaryViewModel)viewModel;
         // A null cached session skips this block entirely, so a summary holding only an external
         // session reloads just that one.
         WorkoutSessionSeven session = summaryViewModel.workoutSessionSeven;
         if(session != null) {
            WorkoutSessionSeven updatedSession = summaryViewModel.getWorkoutSessionSevenManager()
                  .getWorkoutSessionSevenById(session.getId());
            // The listener fires only when the feedback differs and the new value is non-null; a
            // change to null sends no notification.
            if(updatedSession.getUserDifficultyFeedback() != session.getUserDifficultyFeedback()) {
               RODifficultyFeedback feedback = updatedSession.getUserDifficultyFeedback();
               if(feedback != null) {
                  WorkoutCompleteSummaryViewModel.OnDifficultyFeedbackChangedListener listener = summaryViewModel.feedbackChangedListener;
                  if(listener != null) {
                     listener.onFeedbackChanged(feedback);
                  }
               }
            }

            // The reloaded session replaces the cached one and fetchAllData runs even when the
            // feedback is unchanged.
            summaryViewModel.workoutSessionSeven = updatedSession;
            summaryViewModel.fetchAllData();
         }

         // The external session is handled on its own, so when both sessions are set, fetchAllData
         // runs twice, once after each reload.
         WorkoutSessionExternal externalSession = summaryViewModel.workoutSessionExternal;
         if(externalSession != null) {
            summaryViewModel.workoutSessionExternal = summaryViewModel.getWorkoutSessionExternalManager().getWorkoutSessionExternalById(externalSession.getId());
            summaryViewModel.fetchAllData();
         }
         return;
      }
      }
   }
}
