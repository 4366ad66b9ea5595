/*
 * Shows a login choice sheet with a Google button and an inline email link. Its title and subtitle
 * come from a LoginSheetFragmentType passed through the arguments bundle. onCreateView inflates
 * the binding and fills the titles, the button and the link in turn. Either choice plays a tap
 * sound, calls the registered listener, and then asks the host activity to dismiss its bottom
 * sheet. The listener lives only in a field, not in the arguments, so a recreated fragment has
 * none until setLoginOptionSelectedListener is called again.
 */
package com.zenveria.seven.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.DialogLoginBinding
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment

class LoginSheetFragment : BaseFragment() {

    companion object {

        private const val ARG_LOGIN_SHEET_TYPE = "com.zenveria.seven.ui.dialog.LOGIN_SHEET_TYPE"

        /**
         * Stores the type under ARG_LOGIN_SHEET_TYPE so bindTitles can read it back as a
         * Parcelable.
         */
        @JvmStatic
        fun newInstance(loginSheetFragmentType: LoginSheetFragmentType) = LoginSheetFragment().apply {
            arguments = bundleOf(
                ARG_LOGIN_SHEET_TYPE to loginSheetFragmentType
            )
        }
    }

    interface LoginOptionSelectedListener {
        fun onGoogleLoginSelected()
        fun onEmailLoginSelected()
    }

    private fun handleGoogleButtonClick(view: View) {
        notifyGoogleLoginSelected()
        dismissSheet()
    }

    private fun handleEmailTextClick(view: View) {
        notifyEmailLoginSelected()
        dismissSheet()
    }

    private fun dismissSheet() {
        baseActivity.dismissBottomSheet()
    }

    /**
     * When this is null, taps still dismiss the sheet but play no sound and reach no callback.
     */
    private var listener: LoginOptionSelectedListener? = null

    private fun notifyGoogleLoginSelected() {
        listener?.run {
            SoundManager.getInstance().playTapSound()
            onGoogleLoginSelected()
        }
    }

    private fun notifyEmailLoginSelected() {
        listener?.run {
            SoundManager.getInstance().playTapSound()
            onEmailLoginSelected()
        }
    }

    private fun bindGoogleButton(
        binding: DialogLoginBinding
    ) = binding.loginButton.signInWithGoogleButton.setOnClickListener(::handleGoogleButtonClick)

    private fun bindEmailLoginText(binding: DialogLoginBinding) {

        val emailLogin = getString(R.string.email_login)
        val spannableDescription = SpannableString(getString(R.string.or_sign_in_with, emailLogin))
        // Case-sensitive search for the link word inside the formatted sentence. For example, a
        // sentence "Or sign in with Email" with the link word "Email" gives 16, so the clickable
        // span covers 16 to 21 and the primary color covers 0 to 16.
        val startIndex = spannableDescription.indexOf(
            emailLogin,
            startIndex = 0,
            ignoreCase = false
        )

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                notifyEmailLoginSelected()
                dismissSheet()
            }

            // Replaces the default link look with the accent color and no underline.
            override fun updateDrawState(paintedSpan: TextPaint) {
                super.updateDrawState(paintedSpan)
                paintedSpan.color = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_accent
                )
                paintedSpan.isUnderlineText = false
            }
        }

        spannableDescription.setSpan(
            clickableSpan,
            startIndex,
            startIndex + emailLogin.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableDescription.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_primary
                )
            ), 0, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.textViewLogIn.apply {
            text = spannableDescription
            // Without a LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0  // transparent
        }

        binding.textViewLogIn.setOnClickListener(::handleEmailTextClick)
    }

    private fun bindTitles(view: DialogLoginBinding) {
        // If the arguments or the stored type are missing, both text views keep whatever text the
        // layout set.
        arguments?.run {
            getParcelable<LoginSheetFragmentType>(
                ARG_LOGIN_SHEET_TYPE
            )?.let { type ->
                view.createProfileTextView.text = getString(type.title)
                view.descriptionTextView.text = getString(type.subtitle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogLoginBinding.inflate(inflater)
        bindTitles(binding)
        bindGoogleButton(binding)
        bindEmailLoginText(binding)
        return binding.root
    }

    /**
     * Call this before the user can tap, since both notify methods read this field at click time.
     */
    fun setLoginOptionSelectedListener(listener: LoginOptionSelectedListener?) {
        this.listener = listener
    }
}
