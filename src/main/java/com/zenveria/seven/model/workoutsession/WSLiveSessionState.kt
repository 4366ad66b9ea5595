/*
 * Parcelable snapshot of a live session: its id, a people count and profile picture strings.
 */
package com.zenveria.seven.model.workoutsession

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WSLiveSessionState(
    val id: Long,
    val numberOfPeople: Int,
    val profilePictures: List<String>,
) : Parcelable
