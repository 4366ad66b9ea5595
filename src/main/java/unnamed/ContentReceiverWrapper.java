/*
 * Adapts an androidx OnReceiveContentListener to the platform listener interface, converting
 * ContentInfo to ContentInfoCompat on the way in and back on the way out.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

public final class ContentReceiverWrapper implements OnReceiveContentListener {
    public final androidx.core.view.OnReceiveContentListener delegate;

    public ContentReceiverWrapper(androidx.core.view.OnReceiveContentListener onReceiveContentListener) {
        this.delegate = onReceiveContentListener;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentInfoCompat contentInfoCompat = ContentInfoCompat.toContentInfoCompat(contentInfo);
        ContentInfoCompat result = this.delegate.onReceiveContent(view, contentInfoCompat);
        if (result == null) {
            return null;
        }
        // An unchanged result returns the caller's original ContentInfo without a second
        // conversion. Any other result is converted back to a platform object.
        return result == contentInfoCompat ? contentInfo : result.toContentInfo();
    }
}
