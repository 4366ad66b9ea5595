/*
 * A FrameLayout header that shows either a user's profile (avatar, name, bio, counts, a relation
 * button, a duel button and a notice for hidden content) or a sign-up placeholder with sign up and
 * log in buttons. Callers choose the mode with setupPerson, setupPersonNotLoggedIn or
 * setupPersonLoggingIn. Each of these stores a ButtonStatusOption in buttonStatus and calls
 * updateButtons, which derives the primary button's tint, text, visibility and click wiring from
 * it. The view is the click listener for most of its children: onClick plays a tap sound and
 * routes by view id to the two listener interfaces, which callers register through the setters.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FriendsProfileHeaderBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.ext.setGone
import com.zenveria.seven.util.ext.setPaddings
import com.zenveria.seven.util.viewBinding

class ProfileHeader(context: Context) : FrameLayout(context), View.OnClickListener {

    /**
     * DO_NOT_SHOW, EDIT_PROFILE and null hide the primary button; each other value maps to a label
     * in updateButtons, and BLOCKED also turns the button red and disables it.
     */
    enum class ButtonStatusOption {
        DO_NOT_SHOW, FOLLOW, FOLLOWING, PENDING, BLOCKED, UNBLOCK, COMPARE, EDIT_PROFILE, SIGN_UP
    }

    interface ProfileHeaderClickListener {
        /**
         * Receives buttonStatus as it stands at click time, so the caller decides the action, for
         * example following on FOLLOW and unfollowing on FOLLOWING.
         */
        fun onProfileHeaderRelationButtonClicked(optionStatus: ButtonStatusOption?)
        fun onProfileDuelButtonClicked()
        fun onProfileLogInButtonClicked()

        fun onProfileSignUpButtonClicked()
    }

    /**
     * Fired only from the count views, which setupPerson wires only for profiles that are not
     * private.
     */
    interface OnFollowingFollowersClickListener {
        fun onFollowingClicked()
        fun onFollowersClicked()
    }

    private var profileClickListener: ProfileHeaderClickListener? = null
    private var followingFollowersClickListener: OnFollowingFollowersClickListener? = null

    private val binding: FriendsProfileHeaderBinding by viewBinding(FriendsProfileHeaderBinding::inflate)

    init {
        with(binding) {
            // Click listeners
            signUpButton.setOnClickListener(this@ProfileHeader)
            loginButton.setOnClickListener(this@ProfileHeader)
            // Runs once at construction, so repeated setup calls never shrink the padding further;
            // for example 24px of padding minus an 8px dimension leaves 16px.
            contentHolder.setPaddings(
                right = contentHolder.paddingRight -
                        contentHolder.resources.getDimensionPixelSize(R.dimen.button_shadow_side_margin)
            )
        }
    }

    /**
     * Null until a setup call assigns it; updateButtons and onClick both read it.
     */
    private var buttonStatus: ButtonStatusOption? = null

    val avatarView: ProfileAwsImageView
        get() = binding.avatarImageView

    private fun updateButtons() {
        // Reset to enabled first, so a disable left by BLOCKED or setupPersonLoggingIn does not
        // carry into the next call.
        binding.primaryButton.isEnabled = true
        buttonStatus?.let {
            binding.primaryButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (buttonStatus == ButtonStatusOption.BLOCKED)
                        R.color.red
                    else
                        R.color.accent
                )
            )
            binding.primaryButton.isEnabled = buttonStatus != ButtonStatusOption.BLOCKED
            binding.primaryButton.text = when (buttonStatus) {
                ButtonStatusOption.FOLLOW -> context.getString(R.string.me_follow)
                ButtonStatusOption.FOLLOWING -> context.getString(R.string.me_unfollow)
                ButtonStatusOption.PENDING -> context.getString(R.string.me_pending)
                ButtonStatusOption.BLOCKED -> context.getString(R.string.me_blocked)
                ButtonStatusOption.UNBLOCK -> context.getString(R.string.me_unblock)
                ButtonStatusOption.COMPARE -> context.getString(R.string.me_compare)
                ButtonStatusOption.SIGN_UP -> context.getString(R.string.sign_up)
                else -> null
            }
        }
        binding.primaryButton.setGone(buttonStatus == null || buttonStatus == ButtonStatusOption.DO_NOT_SHOW || buttonStatus == ButtonStatusOption.EDIT_PROFILE)
        // Checked after setGone, so a hidden button is left with no click listener.
        binding.primaryButton.setOnClickListener(if (binding.primaryButton.visibility == VISIBLE) this else null)
        // The duel listener is set again on every call; it does nothing until a
        // ProfileHeaderClickListener is registered.
        binding.secondaryButton.setOnClickListener {
            profileClickListener?.onProfileDuelButtonClicked()
        }
    }

    override fun onClick(view: View) {
        // The sound plays on every routed click, even when no listener is registered.
        SoundManager.getInstance().playTapSound()
        if (view.id == binding.followingTextView.id)
            followingFollowersClickListener?.onFollowingClicked()
        else if (view.id == binding.followersTextView.id)
            followingFollowersClickListener?.onFollowersClicked()
        if (view.id == binding.primaryButton.id)
            profileClickListener?.onProfileHeaderRelationButtonClicked(buttonStatus)
        if (view.id == binding.signUpButton.id)
            profileClickListener?.onProfileSignUpButtonClicked()
        if (view.id == binding.loginButton.id)
            profileClickListener?.onProfileLogInButtonClicked()
    }

    fun setFollowingFollowersClickListener(followingFollowersClickListener: OnFollowingFollowersClickListener) {
        this.followingFollowersClickListener = followingFollowersClickListener
    }

    fun setRelationStatusButtonClickListener(relationStatusButtonClickListener: ProfileHeaderClickListener) {
        profileClickListener = relationStatusButtonClickListener
    }

    @SuppressLint("SetTextI18n")
    fun setupPerson(
        roProfile: ROProfile,
        buttonStatusOption: ButtonStatusOption?,
        showDuelButton: Boolean,
    ) {
        binding.profileDataHolderSignUp.visibility = GONE
        binding.profileDataHolderProfile.visibility = VISIBLE

        binding.avatarImageView.loadRemoteImage(roProfile.profilePicture)
        // For example, username "user1" with location "Porto" gives "@user1 • Porto"; a null
        // location gives "@user1".
        binding.usernameTextView.text =
            "@${roProfile.username}" +
                    if (roProfile.location != null)
                        " • ${roProfile.location}"
                    else ""
        binding.fullNameTextView.text = roProfile.fullName
        binding.profileBio.text = roProfile.bio
        binding.profileBio.setGone(roProfile.bio.isNullOrEmpty())

        // The plural form is chosen by the count, and the count is appended after the label, for
        // example the singular label followed by " 1" when the count is 1.
        val followingTextString = resources.getQuantityString(R.plurals.num_following, roProfile.followingCount)
        binding.followingTextView.text = "$followingTextString ${roProfile.followingCount}"

        val followersTextString = resources.getQuantityString(R.plurals.num_followers, roProfile.followerCount)
        binding.followersTextView.text = "$followersTextString ${roProfile.followerCount}"

        binding.imageSevenClubIndicator.setGone(
            !roProfile.isClubMember,
        )

        // Both lines apply the same rule in inverted form: on private profiles the counts lose
        // their click listener and their ripple background.
        binding.followingTextView.setOnClickListener(if (roProfile.isPrivate) null else this)
        binding.followersTextView.setOnClickListener(if (!roProfile.isPrivate) this else null)
        binding.followingTextView.setBackgroundResource(
            if (roProfile.isPrivate) 0 else R.drawable.text_item_bg_ripple
        )
        binding.followersTextView.setBackgroundResource(
            if (roProfile.isPrivate) 0 else R.drawable.text_item_bg_ripple
        )

        // Must be assigned before updateButtons, which reads it.
        buttonStatus = buttonStatusOption
        updateButtons()

        if (roProfile.isMe) {
            binding.primaryButton.visibility = GONE
            binding.secondaryButton.visibility = GONE
            binding.buttonsHolder.visibility = GONE
            binding.profileDataHolderProfile.setPadding(
                0, 0, 0, 0
            )
        } else {
            binding.buttonsHolder.visibility = VISIBLE
            binding.profileDataHolderProfile.setPaddings(bottom = Spacing.M.get(context))
        }

        if (showDuelButton && !roProfile.isPrivate && !roProfile.isBlockedBy) {
            binding.secondaryButton.visibility = VISIBLE
        } else {
            binding.secondaryButton.visibility = GONE
        }

        // Reset on every call because the blocked branch below disables the duel button; the
        // hidden texts are likewise shown first and hidden again only in the else branch.
        binding.secondaryButton.isEnabled = true
        binding.hiddenTitleTextView.visibility = VISIBLE
        binding.hiddenDescriptionTextView.visibility = VISIBLE
        when {
            // Private is checked first, so a profile that is both private and blocked by the
            // viewer shows the private message and keeps the duel button enabled.
            roProfile.isPrivate -> {
                binding.hiddenTitleTextView.text = context.getString(R.string.private_account)
                binding.hiddenDescriptionTextView.text =
                    context.getString(R.string.user_has_to_accept_request, roProfile.username)
            }
            roProfile.isBlockedBy -> {
                binding.hiddenTitleTextView.text = context.getString(R.string.cant_follow_user, roProfile.username)
                binding.hiddenDescriptionTextView.text = context.getString(R.string.youre_blocked)
                binding.secondaryButton.isEnabled = false
            }
            else -> {
                binding.hiddenTitleTextView.visibility = GONE
                binding.hiddenDescriptionTextView.visibility = GONE
            }
        }
    }

    // Shows the sign up placeholder with its buttons disabled
    fun setupPersonLoggingIn() {
        setupPersonNotLoggedIn()

        // These must come after setupPersonNotLoggedIn, which enables both buttons.
        binding.signUpButton.isEnabled = false
        binding.loginButton.isEnabled = false

        // Overrides the enabled state that updateButtons set for the SIGN_UP label.
        binding.primaryButton.isEnabled = false
    }

    // Shows the sign up placeholder instead of a profile
    fun setupPersonNotLoggedIn() {
        binding.profileDataHolderSignUp.visibility = VISIBLE
        binding.profileDataHolderProfile.visibility = GONE

        binding.signUpButton.isEnabled = true
        binding.loginButton.isEnabled = true

        // SIGN_UP keeps the primary button visible with the sign_up label. Its clicks go to
        // onProfileHeaderRelationButtonClicked(SIGN_UP), not to onProfileSignUpButtonClicked.
        buttonStatus = ButtonStatusOption.SIGN_UP
        updateButtons()
    }
}
