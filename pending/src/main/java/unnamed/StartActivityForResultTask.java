/*
 * Deferred action that starts an Intent for a result when zaa runs. The target is an Activity for
 * kind 0 and a Fragment for any other kind. The stored requestCode is passed along so the result
 * can be matched later. A null intent makes the call do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zaj;

public final class StartActivityForResultTask extends zaj {
    public final byte kind;
    public final Intent intent;
    public final Object target;
    public final int requestCode;

    public StartActivityForResultTask(Intent intent, Object target, int requestCode, byte kind) {
        this.kind = kind;
        this.intent = intent;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        switch (this.kind) {
            case 0:
                Intent intent = this.intent;
                // The target is cast only when an intent is present, so a wrong target type shows
                // up as a ClassCastException only at that point.
                if (intent != null) {
                    ((Activity) this.target).startActivityForResult(intent, this.requestCode);
                    return;
                }
                return;
            default:
                Intent fragmentIntent = this.intent;
                if (fragmentIntent != null) {
                    ((Fragment) this.target).startActivityForResult(fragmentIntent, this.requestCode);
                    return;
                }
                return;
        }
    }
}
