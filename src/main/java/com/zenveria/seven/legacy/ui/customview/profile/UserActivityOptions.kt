/*
 * Defines three audience choices for user activity, each holding an Android string resource id.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import com.zenveria.seven.R

enum class UserActivityOptions(val stringResId: Int) {
    ME_AND_FRIENDS(R.string.me_and_friends),
    ONLY_ME(R.string.only_me),
    ONLY_FRIENDS(R.string.only_friends)
}
