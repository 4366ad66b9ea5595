package unnamed

import android.widget.CompoundButton

/**
 * Check-change listener that does nothing: set before a switch's state is restored, so the
 * restore reports to no one.
 */
public class SwitchStateListener : CompoundButton.OnCheckedChangeListener {
    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }
}
