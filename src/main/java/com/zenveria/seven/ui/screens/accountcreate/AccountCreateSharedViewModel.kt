package com.zenveria.seven.ui.screens.accountcreate

import androidx.lifecycle.ViewModel

class AccountCreateSharedViewModel: ViewModel() {

    var profileImg: String? = null

    fun updateProfileImage(newProfileImg: String?){
        // A null argument is ignored, so the stored image can never be cleared.
        newProfileImg?.let { profileImg = newProfileImg}
    }
}
