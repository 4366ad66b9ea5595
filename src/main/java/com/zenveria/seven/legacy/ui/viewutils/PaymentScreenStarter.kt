package com.zenveria.seven.legacy.ui.viewutils

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer

object PaymentScreenStarter {

    /**
     * Opens the Seven Club info page, the payment screen. The referrer and the backend id of the
     * workout that needs membership (-1 for none) are passed on to it. From the settings screen it
     * opens as a normal screen, from anywhere else as a modal. A null activity opens nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun openPaymentScreen(
        activity: BaseActivity?,
        referrer: Referrer,
        needForWorkoutLock: RealmWorkout? = null,
    ) {
        if (activity == null) return
        WorkoutBrowsableActivity.startActivity(
            activity,
            InnerFragmentType.SEVEN_CLUB_INFO,
            referrer != Referrer.SETTINGS_SCREEN,
            referrer.value,
            (needForWorkoutLock?.backendId ?: -1).toString(),
        )
    }
}
