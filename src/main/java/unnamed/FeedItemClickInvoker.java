/*
 * Wraps a listener, a feed item and an action code into a no-argument function; calling invoke
 * passes the item to the listener with the FeedItemClickAction picked by the code, then returns
 * Unit.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedItemClickInvoker implements Function0 {
    /**
     * Action code read by invoke: 0 header, 1 item, 2 react, 3 react long-click, 4 reactions; 5
     * and every other value fall back to ItemClicked.
     */
    public final byte action;
    public final Function2 listener;
    public final ROFeedItem item;

    public FeedItemClickInvoker(Function2 listener, ROFeedItem item, byte action) {
        this.action = action;
        this.listener = listener;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (action) {
            case 0:
                listener.invoke(item, FeedItemClickAction.HeaderClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                listener.invoke(item, FeedItemClickAction.ItemClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                listener.invoke(item, FeedItemClickAction.ReactClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                listener.invoke(item, FeedItemClickAction.ReactLongClicked.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                listener.invoke(item, FeedItemClickAction.ReactionsClicked.INSTANCE);
                return Unit.INSTANCE;
            // Code 5 sends the same ItemClicked action as code 1 and the default branch, so a code
            // of 9 also reports ItemClicked.
            case 5:
                listener.invoke(item, FeedItemClickAction.ItemClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                listener.invoke(item, FeedItemClickAction.ItemClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
