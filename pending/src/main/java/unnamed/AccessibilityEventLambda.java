/*
 * Packs two callbacks of an accessibility delegate into one Kotlin function, with kind choosing
 * the behavior on each call. Kind 0 takes an AccessibilityEvent and asks the parent of the view
 * held in the delegate's j to send it for that view, returning the parent's boolean answer. Any
 * other kind takes a ScrollObservationScope and, while that scope is a valid owner scope, passes a
 * DispatchingLambda built for it to observeReads on the view's snapshot observer, together with
 * the delegate's V.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.ScrollObservationScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccessibilityEventLambda implements Function1 {
    public final byte kind;
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityEventLambda(AndroidComposeViewAccessibilityDelegateCompat delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = this.delegate;
        switch (i) {
            case 0:
                AccessibilityEvent accessibilityEvent = (AccessibilityEvent) obj;
                View androidComposeView = androidComposeViewAccessibilityDelegateCompat.j;
                return Boolean.valueOf(androidComposeView.getParent().requestSendAccessibilityEvent(androidComposeView, accessibilityEvent));
            default:
                ScrollObservationScope scrollObservationScope = (ScrollObservationScope) obj;
                AndroidComposeViewAccessibilityDelegateCompat.Companion.getClass();
                // A scope that is no longer a valid owner scope is skipped, so no reads are
                // observed for it, and Unit is still returned.
                if (scrollObservationScope.isValidOwnerScope()) {
                    androidComposeViewAccessibilityDelegateCompat.j.getSnapshotObserver().a.observeReads(scrollObservationScope, androidComposeViewAccessibilityDelegateCompat.V, new DispatchingLambda(scrollObservationScope, androidComposeViewAccessibilityDelegateCompat, (byte) 7));
                }
                return Unit.INSTANCE;
        }
    }
}
