/*
 * The dialog's two possible view states, Loading and Ready.
 */
package com.zenveria.seven.ui.dialog.scheduleworkouts

sealed class ScheduleWorkoutsViewState {
    object Loading: ScheduleWorkoutsViewState()
    object Ready: ScheduleWorkoutsViewState()
}
