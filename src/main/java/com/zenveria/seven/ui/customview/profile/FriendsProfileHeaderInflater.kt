/*
 * Exposes FriendsProfileHeaderBinding::inflate as a singleton function object taking inflater,
 * optional parent, attach flag.
 */
package com.zenveria.seven.ui.customview.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.seven.databinding.FriendsProfileHeaderBinding

object FriendsProfileHeaderInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FriendsProfileHeaderBinding> by FriendsProfileHeaderBinding::inflate
