/*
 * Shows a no-internet toast on each run() call when the arena data is an Error and the device has
 * no connectivity; for any other state, or with connectivity, nothing happens.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.util.AndroidUtils

class ArenaErrorToastCollector(
    private val arenaData: ArenaData,
    private val context: Context,
    private val owner: LifecycleOwner,
) {
    fun run() {
        (arenaData as? ArenaData.Error)?.let {
            if (!AndroidUtils.hasConnectivity(context)) {
                // The toast is bound to the owner's lifecycle.
                SevenToast.newInstance(
                    context,
                    owner.lifecycle
                ).showNoInternetConnectionToast()
            }
        }
    }
}
