/*
 * Parcelable pair of an arena id and a day number.
 */
package com.zenveria.seven.model.workoutsession

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WSArenaState(
    val id: Int,
    val day: Int,
) : Parcelable
