/*
 * Runs one of two deferred actions, fixed by which constructor was used. The list constructor sets
 * tag 0 to assign transition names to views. The request constructor sets tag 1 to hand a finished
 * network result to a callback. second is typed Serializable so that it can hold either an
 * ArrayList or an Exception.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class TransitionRunnable implements Runnable {
    public final byte tag;
    public final int count;
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Object fourth;

    public TransitionRunnable(int count, ArrayList first, ArrayList second, ArrayList third, ArrayList fourth) {
        this.tag = 0;
        this.count = count;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public TransitionRunnable(com.google.android.gms.measurement.internal.f request, int count, Exception exception, byte[] body, Map headers) {
        this.tag = 1;
        this.first = request;
        this.count = count;
        this.second = exception;
        this.third = body;
        this.fourth = headers;
    }

    @Override
    public final void run() {
        byte tag = this.tag;
        Object fourth = this.fourth;
        Object third = this.third;
        Serializable second = this.second;
        Object first = this.first;
        switch (tag) {
            case 0:
                // Walks count indices across four parallel lists. Each view in the first list is
                // named from the second list, and each view in the third from the fourth. Every
                // list needs at least count items, or get throws IndexOutOfBoundsException.
                for (int index = 0; index < this.count; index++) {
                    ViewCompat.setTransitionName((View) ((ArrayList) first).get(index), (String) ((ArrayList) second).get(index));
                    ViewCompat.setTransitionName((View) ((ArrayList) third).get(index), (String) ((ArrayList) fourth).get(index));
                }
                return;
            default:
                // Passes request.j, count, the exception, the body and the headers to the
                // NetworkCallback held in request.l.
                com.google.android.gms.measurement.internal.f request = (com.google.android.gms.measurement.internal.f) first;
                ((NetworkCallback) request.l).onCompleted(request.j, this.count, (Exception) second, (byte[]) third, (Map) fourth);
                return;
        }
    }
}
