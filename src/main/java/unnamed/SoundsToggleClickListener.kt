/*
 * One listener class serves five sound settings. The id byte picks which row's switchItem in the
 * fragment's binding receives a programmatic click.
 */
package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment

class SoundsToggleClickListener(
    private val fragment: SettingsSoundsFragment,
    private val id: Byte
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            when (this@SoundsToggleClickListener.id) {
                (0).toByte() -> {
                    // PerformClick runs the switch's own click handling, as a real tap would.
                    binding.fadeMusic.switchItem.performClick()
                }
                (1).toByte() -> {
                    binding.vibration.switchItem.performClick()
                }
                (2).toByte() -> {
                    binding.tapSounds.switchItem.performClick()
                }
                (3).toByte() -> {
                    binding.whistleSounds.switchItem.performClick()
                }
                else -> {
                    binding.instructorSounds.switchItem.performClick()
                }
            }
        }
    }

}
