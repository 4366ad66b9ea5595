/*
 * Shows either a person's profile (avatar, handle, name, bio, follow counts, club badge, relation
 * and duel buttons, private or blocked notice) or a sign-up/login panel inside one inflated
 * layout. setupPerson and setupPersonNotLoggedIn store a ButtonStatusOption in buttonStatus and
 * then call refreshButtons, which derives the primary button's tint, enabled state, label,
 * visibility and click listener from it. Every click goes through onClick, which plays a tap sound
 * and forwards to the listener interface that matches the clicked view's id. setupPerson changes
 * button visibility after refreshButtons returns, so that order decides the final state.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FriendsProfileHeaderBinding
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.viewBinding
import com.zenveria.seven.util.ext.setGone
import com.zenveria.seven.util.ext.setPaddings

class ProfileHeader(context: Context) : FrameLayout(context), View.OnClickListener {

    private val bindingDelegate = viewBinding(FriendsProfileHeaderBinding::inflate)
    private val binding: FriendsProfileHeaderBinding by bindingDelegate

    private var relationClickListener: ProfileHeaderClickListener? = null
    private var followingFollowersClickListener: OnFollowingFollowersClickListener? = null

    enum class ButtonStatusOption {
        DO_NOT_SHOW,
        FOLLOW,
        FOLLOWING,
        PENDING,
        BLOCKED,
        UNBLOCK,
        COMPARE,
        EDIT_PROFILE,
        SIGN_UP
    }

    /**
     * Null hides the primary button, as DO_NOT_SHOW and EDIT_PROFILE do; refreshButtons reads this
     * field, so it must be set before that call.
     */
    private var buttonStatus: ButtonStatusOption? = null

    /**
     * Only the sign-up and login buttons get their listener once here; the follow-count views get
     * theirs in setupPerson and the primary button in refreshButtons.
     */
    init {
        binding.signUpButton.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)
        // Remove the button shadow margin from the right padding
        binding.contentHolder.setPaddings(
            right = binding.contentHolder.paddingRight - binding.contentHolder.resources.getDimensionPixelSize(
                R.dimen.button_shadow_side_margin
            )
        )
    }

    fun getAvatarView() = binding.avatarImageView

    /**
     * Enabled is reset to true first so a previous BLOCKED status or a setupPersonLoggingIn call
     * does not leave the button disabled. For example, BLOCKED gives a red tint, a disabled button
     * and the me_blocked label, while FOLLOW gives the accent tint, an enabled button and
     * me_follow.
     */
    fun refreshButtons() {
        binding.primaryButton.isEnabled = true
        buttonStatus?.let {
            binding.primaryButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (it == ButtonStatusOption.BLOCKED) R.color.red else R.color.accent
                )
            )
            binding.primaryButton.isEnabled = it != ButtonStatusOption.BLOCKED
            // DO_NOT_SHOW and EDIT_PROFILE fall to null text, but the next step hides the button
            // for both anyway.
            binding.primaryButton.text = when (it) {
                ButtonStatusOption.BLOCKED -> context.getString(R.string.me_blocked)
                ButtonStatusOption.FOLLOW -> context.getString(R.string.me_follow)
                ButtonStatusOption.FOLLOWING -> context.getString(R.string.me_unfollow)
                ButtonStatusOption.COMPARE -> context.getString(R.string.me_compare)
                ButtonStatusOption.PENDING -> context.getString(R.string.me_pending)
                ButtonStatusOption.UNBLOCK -> context.getString(R.string.me_unblock)
                ButtonStatusOption.SIGN_UP -> context.getString(R.string.sign_up)
                else -> null
            }
        }
        binding.primaryButton.setGone(buttonStatus == null || buttonStatus == ButtonStatusOption.DO_NOT_SHOW || buttonStatus == ButtonStatusOption.EDIT_PROFILE)
        // The listener is chosen from the visibility the line above has just set, so a hidden
        // button has no listener attached.
        binding.primaryButton.setOnClickListener(if (binding.primaryButton.visibility == View.VISIBLE) this else null)
        // The duel listener is re-attached on every refresh, whatever the status; the button's
        // visibility is handled in setupPerson.
        binding.secondaryButton.setOnClickListener { relationClickListener?.onProfileDuelButtonClicked() }
    }

    /**
     * The id checks are independent, and the tap sound plays for every click, even when no
     * listener is registered.
     */
    override fun onClick(v: View) {
        SoundManager.getInstance().playTapSound()
        if (v.id == binding.followingTextView.id) {
            followingFollowersClickListener?.onFollowingClicked()
        } else if (v.id == binding.followersTextView.id) {
            followingFollowersClickListener?.onFollowersClicked()
        }
        if (v.id == binding.primaryButton.id) {
            // Passes the current status so the receiver can tell follow, unfollow, unblock and the
            // other actions apart.
            relationClickListener?.onProfileHeaderRelationButtonClicked(buttonStatus)
        }
        if (v.id == binding.signUpButton.id) {
            relationClickListener?.onProfileSignUpButtonClicked()
        }
        if (v.id == binding.loginButton.id) {
            relationClickListener?.onProfileLogInButtonClicked()
        }
    }

    fun setFollowingFollowersClickListener(followingFollowersClickListener: OnFollowingFollowersClickListener) {
        this.followingFollowersClickListener = followingFollowersClickListener
    }

    fun setRelationStatusButtonClickListener(relationStatusButtonClickListener: ProfileHeaderClickListener) {
        this.relationClickListener = relationStatusButtonClickListener
    }

    fun setupPerson(person: ROProfile, status: ButtonStatusOption?, canDuel: Boolean) {
        binding.profileDataHolderSignUp.isVisible = false
        binding.profileDataHolderProfile.isVisible = true

        binding.avatarImageView.loadRemoteImage(person.profilePicture)
        // With username "ann" and location "Oslo" this gives "@ann • Oslo"; a null location gives
        // just "@ann".
        binding.usernameTextView.text =
            person.location?.let {
                "@%s \u2022 %s".format(person.username, it)
            } ?: "@%s".format(person.username)
        binding.fullNameTextView.text = person.fullName
        binding.profileBio.text = person.bio
        binding.profileBio.setGone(person.bio.isNullOrEmpty())

        val followingCount = person.followingCount
        val followersCount = person.followerCount

        // The plural form is picked by the count, and the result is written with the label first
        // and the number second.
        binding.followingTextView.text =
            "%s %s".format(resources.getQuantityString(R.plurals.num_following, followingCount), followingCount)
        binding.followersTextView.text = "%s %s".format(
            resources.getQuantityString(R.plurals.num_followers, followersCount),
            followersCount
        )

        binding.imageSevenClubIndicator.setGone(!person.isClubMember())

        // Private profiles get no click listener and, below, background resource 0, which clears
        // the ripple, so the counts look and act inert.
        binding.followingTextView.setOnClickListener(if (person.isPrivate()) null else this)
        binding.followersTextView.setOnClickListener(if (person.isPrivate()) null else this)

        binding.followingTextView.setBackgroundResource(if (person.isPrivate()) 0 else R.drawable.text_item_bg_ripple)
        binding.followersTextView.setBackgroundResource(if (person.isPrivate()) 0 else R.drawable.text_item_bg_ripple)

        // Stored before refreshButtons, because that method reads this field.
        buttonStatus = status
        refreshButtons()

        // This runs after refreshButtons, so for the user's own profile it hides the primary
        // button even when the status would show it.
        if (person.isMe()) {
            binding.primaryButton.isVisible = false
            binding.buttonsHolder.isVisible = false
            binding.secondaryButton.isVisible = false
            binding.profileDataHolderProfile.setPadding(0, 0, 0, 0)
        } else {
            binding.buttonsHolder.isVisible = true
            binding.profileDataHolderProfile.setPaddings(bottom = Spacing.M.get(context))
        }

        // Runs after the own-profile branch, so this condition alone decides the duel button's
        // final visibility.
        if (canDuel && !person.isPrivate() && !person.isBlockedBy()) {
            binding.secondaryButton.isVisible = true
        } else {
            binding.secondaryButton.isVisible = false
        }

        // Reset on every call so a previously shown blocked profile does not leave the duel button
        // disabled.
        binding.secondaryButton.isEnabled = true
        binding.hiddenTitleTextView.isVisible = true
        binding.hiddenDescriptionTextView.isVisible = true
        // Private is checked before blocked, so a profile that is both shows only the private
        // notice.
        if (person.isPrivate()) {
            binding.hiddenTitleTextView.text = context.getString(R.string.private_account)
            binding.hiddenDescriptionTextView.text =
                context.getString(R.string.user_has_to_accept_request, person.username)
        } else if (person.isBlockedBy()) {
            binding.hiddenTitleTextView.text =
                context.getString(R.string.cant_follow_user, person.username)
            binding.hiddenDescriptionTextView.text = context.getString(R.string.youre_blocked)
            binding.secondaryButton.isEnabled = false
        } else {
            binding.hiddenTitleTextView.isVisible = false
            binding.hiddenDescriptionTextView.isVisible = false
        }
    }

    /**
     * Reuses the not-logged-in layout, then disables all three buttons; a later
     * setupPersonNotLoggedIn call turns them back on.
     */
    fun setupPersonLoggingIn() {
        setupPersonNotLoggedIn()
        binding.signUpButton.isEnabled = false
        binding.loginButton.isEnabled = false
        binding.primaryButton.isEnabled = false
    }

    fun setupPersonNotLoggedIn() {
        binding.profileDataHolderSignUp.isVisible = true
        binding.profileDataHolderProfile.isVisible = false
        binding.signUpButton.isEnabled = true
        binding.loginButton.isEnabled = true
        // SIGN_UP makes refreshButtons show the primary button with the sign_up label and accent
        // tint.
        buttonStatus = ButtonStatusOption.SIGN_UP
        refreshButtons()
    }

    interface OnFollowingFollowersClickListener {
        fun onFollowingClicked()
        fun onFollowersClicked()
    }

    interface ProfileHeaderClickListener {
        /**
         * Receives the buttonStatus value at the moment of the click.
         */
        fun onProfileHeaderRelationButtonClicked(buttonStatusOption: ButtonStatusOption?)
        fun onProfileDuelButtonClicked()
        fun onProfileSignUpButtonClicked()
        fun onProfileLogInButtonClicked()
    }
}
