/*
 * Holds a referral's name, invite type, optional image URL and code, and implements Parcelable by
 * hand so it can be written to a Parcel and rebuilt from one.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType

data class ReferralData(
    val name: String,
    val type: ROReferralInviteType,
    val imageUrl: String?,
    val code: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The enum is written by its constant name and rebuilt with valueOf; createFromParcel must
        // read the fields in exactly this write order.
        dest.writeString(type.name)
        dest.writeString(imageUrl)
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<ReferralData> {
        override fun createFromParcel(parcel: Parcel): ReferralData {
            return ReferralData(
                parcel.readString()!!,
                ROReferralInviteType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReferralData?> {
            return arrayOfNulls(size)
        }
    }
}
