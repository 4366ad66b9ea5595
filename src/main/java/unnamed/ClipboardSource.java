/*
 * Declares access to a clip's payload, description and URIs, plus permission revocation and
 * release.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipboardSource {

    Object getPayload();

    ClipDescription getDescription();

    Uri getLinkUri();

    Uri getContentUri();

    void revokePermissions();

    void release();

}
