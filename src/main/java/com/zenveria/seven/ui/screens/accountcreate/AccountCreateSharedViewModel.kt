package com.zenveria.seven.ui.screens.accountcreate

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler

class AccountCreateSharedViewModel: ViewModel() {

    var profileImg: String? = null

    /** Set by the account screen before any sign-up or sign-in step uses it. */
    lateinit var loginHandler: LoginHandler

    fun updateProfileImage(newProfileImg: String?){
        // A null argument is ignored, so the stored image can never be cleared.
        newProfileImg?.let { profileImg = newProfileImg}
    }
}
