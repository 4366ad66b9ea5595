/*
 * Callable that loads a font synchronously, so the work can run on an executor thread. call wraps
 * the single stored request in a one-element unmodifiable list and passes it, with the id, context
 * and style, to FontRequestWorker.getFontSync.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FontProviderCallable implements Callable {
    public final Context context;
    public final int style;
    public final String id;
    public final FontRequest request;

    public FontProviderCallable(String str, Context context, FontRequest fontRequest, int i) {
        this.id = str;
        this.context = context;
        this.request = fontRequest;
        this.style = i;
    }

    @Override
    public final Object call() {
        Object[] requests = {this.request};
        ArrayList list = new ArrayList(1);
        Object first = requests[0];
        // A null request fails here with NullPointerException before any font lookup starts.
        Objects.requireNonNull(first);
        list.add(first);
        List unmodifiableList = Collections.unmodifiableList(list);
        return androidx.core.provider.FontRequestWorker.getFontSync(this.id, this.context, unmodifiableList, this.style);
    }
}
