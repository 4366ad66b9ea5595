/*
 * Lists the login sheet variants, each a parcelable singleton carrying the string resource IDs
 * that LoginSheetFragment shows as title and subtitle, so a variant can travel inside a Bundle.
 */
package com.zenveria.seven.ui.dialog

import android.os.Parcelable
import androidx.annotation.StringRes
import com.zenveria.seven.R
import kotlinx.android.parcel.Parcelize

sealed class LoginSheetFragmentType(
    @StringRes val title: Int,
    @StringRes val subtitle: Int
) : Parcelable {

    @Parcelize
    object NormalLoginFragment: LoginSheetFragmentType(
        title = R.string.create_a_profile,
        subtitle = R.string.sign_up_for_free_and_save_workouts
    )

    @Parcelize
    object ForcedLoggedOut: LoginSheetFragmentType(
        title = R.string.logged_out,
        subtitle = R.string.could_not_verify
    )
}
