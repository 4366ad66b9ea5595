/*
 * Serves as a Compose key-event callback. invoke unwraps the Compose KeyEvent to the Android
 * KeyEvent and passes it to onKeyEvent. onKeyEvent turns key-down presses from a qualifying input
 * device into focus moves through the shared FocusManager, or shows the text field's soft
 * keyboard. The returned Boolean tells the caller whether the event was consumed. Events that fail
 * the device or event-type checks return false.
 */
package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldFocusModifier_androidKt;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class KeyFocusHandler implements Function1 {
    public final FocusManager focusManager;
    public final LegacyTextFieldState textFieldState;

    public KeyFocusHandler(FocusManager focusManager, LegacyTextFieldState legacyTextFieldState) {
        this.focusManager = focusManager;
        this.textFieldState = legacyTextFieldState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // unbox_impl yields the android.view.KeyEvent wrapped by the Compose value class; an
        // argument of any other type throws ClassCastException.
        return Boolean.valueOf(onKeyEvent(((androidx.compose.ui.input.key.KeyEvent) obj).unbox_impl()));
    }

    // Moves focus with the D-pad arrow keys and shows the keyboard on a center press.
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        InputDevice device = keyEvent.getDevice();
        // The event is considered only if it has a device, the device supports source 513, and the
        // device is either non-virtual or the event's source is 33554433. A null device yields
        // false.
        if (device != null && device.supportsSource(513) && (!device.isVirtual() || keyEvent.getSource() == 33554433)) {
            // Only key-down events are acted on, so the matching key-up does not move focus a
            // second time. Events whose source is 257 are skipped here as well.
            if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(keyEvent), KeyEventType.Companion.getKeyDown_CS__XNY()) && keyEvent.getSource() != 257) {
                FocusManager focusManager = this.focusManager;
                if (TextFieldFocusModifier_androidKt._access$isKeyCode_YhN2O0w(keyEvent, 19)) {
                    // handled takes moveFocus's answer, so when no target lies in that direction
                    // the event stays unconsumed and can reach other handlers.
                    handled = focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s());
                } else if (TextFieldFocusModifier_androidKt._access$isKeyCode_YhN2O0w(keyEvent, 20)) {
                    handled = focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getDown_dhqQ_8s());
                } else if (TextFieldFocusModifier_androidKt._access$isKeyCode_YhN2O0w(keyEvent, 21)) {
                    handled = focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getLeft_dhqQ_8s());
                } else if (TextFieldFocusModifier_androidKt._access$isKeyCode_YhN2O0w(keyEvent, 22)) {
                    handled = focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getRight_dhqQ_8s());
                } else {
                    if (TextFieldFocusModifier_androidKt._access$isKeyCode_YhN2O0w(keyEvent, 23)) {
                        SoftwareKeyboardController keyboardController = this.textFieldState.getKeyboardController();
                        if (keyboardController != null) {
                            keyboardController.show();
                        }
                        // Key 23 counts as handled even when the text field has no keyboard
                        // controller, so the event is consumed either way.
                        handled = true;
                    }
                }
                return handled;
            }
        }
        return handled;
    }
}
