/*
 * Parcelable bundle of a referral invite's name, invite type, optional image URL and code, so it
 * can be passed between Android components.
 */
package com.zenveria.seven.ui.screens.onboarding

import android.os.Parcelable
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReferralData(
    val name : String,
    val type : ROReferralInviteType,
    val imageUrl : String?,
    val code : String
) : Parcelable
