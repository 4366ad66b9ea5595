/*
 * Callback that refreshes social data on a custom workout view model when invoked with a feed
 * item. Both tag values run the same steps, and the refresh always uses the item captured at
 * construction, not the argument.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomWorkoutFeedItemHandler implements Function1 {
    public final byte kind;
    public final CustomWorkoutViewModel viewModel;
    public final ROFeedItem feedItem;

    public CustomWorkoutFeedItemHandler(CustomWorkoutViewModel customWorkoutViewModel, ROFeedItem rOFeedItem, byte b) {
        this.kind = b;
        this.viewModel = customWorkoutViewModel;
        this.feedItem = rOFeedItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ROFeedItem rOFeedItem = this.feedItem;
        CustomWorkoutViewModel customWorkoutViewModel = this.viewModel;
        // The argument is cast to a feed item, so any other type fails with ClassCastException.
        ROFeedItem rOFeedItem2 = (ROFeedItem) obj;
        switch (kind) {
            case 0:
                CustomWorkoutViewModel.Companion companion = CustomWorkoutViewModel.Companion;
                // getClass() throws NullPointerException for a null argument before the update
                // runs.
                rOFeedItem2.getClass();
                // The captured item, not the argument, is passed on, so the argument only has to
                // be a non-null feed item.
                customWorkoutViewModel.updateSocialData(rOFeedItem);
                return Unit.INSTANCE;
            default:
                CustomWorkoutViewModel.Companion companion2 = CustomWorkoutViewModel.Companion;
                rOFeedItem2.getClass();
                customWorkoutViewModel.updateSocialData(rOFeedItem);
                return Unit.INSTANCE;
        }
    }
}
