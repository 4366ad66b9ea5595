/*
 * Sends each scroll callback of an AbsListView to every registered listener. Listeners are kept in
 * a HashSet, so adding the same one twice registers it only once, and the order of calls is not
 * defined. add, remove and clear return this so calls can be chained.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

/**
 * Enable multiple listeners for {@link AbsListView.OnScrollListener} events.
 */
public class MulticastOnScrollListener  implements AbsListView.OnScrollListener {

    public MulticastOnScrollListener(){
    }

    private Set<AbsListView.OnScrollListener> listeners = new HashSet<>();

    public MulticastOnScrollListener add(AbsListView.OnScrollListener listener){
        listeners.add(listener);
        return this;
    }


    public MulticastOnScrollListener clear(){
        listeners.clear();
        return this;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Listeners should not add or remove listeners here during a callback, because changing a
        // HashSet while iterating over it makes its iterator throw
        // ConcurrentModificationException.
        for (AbsListView.OnScrollListener listener: listeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener: listeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public MulticastOnScrollListener remove(AbsListView.OnScrollListener listener){
        listeners.remove(listener);
        return this;
    }

}
