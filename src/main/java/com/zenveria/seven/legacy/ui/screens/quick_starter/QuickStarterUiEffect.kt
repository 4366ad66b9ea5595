/*
 * Models one-time screen events; its only case asks to start the given workout record.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout

sealed interface QuickStarterUiEffect {
    data class StartWorkout(val realmWorkout: RealmWorkout): QuickStarterUiEffect
}
