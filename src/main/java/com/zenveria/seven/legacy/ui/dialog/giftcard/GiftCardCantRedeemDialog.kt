/*
 * Shows a Compose view inside a dialog fragment, fed by the view state of a Koin-injected view
 * model. onCreate sets a transparent bottom-sheet style before the dialog exists, onCreateView
 * wraps the content in SevenTheme, and onStart resizes the window once the dialog has one.
 */
package com.zenveria.seven.legacy.ui.dialog.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogView
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells the user the gift card can't be redeemed. The okay button, or a tap on the card, closes it.
 */
class GiftCardCantRedeemDialog : DialogFragment() {

    private val viewModel: GiftCardCantRedeemDialogViewModel by viewModel()

    @Composable
    fun DialogContent() {
        // The state may be null before the LiveData holds a value, and it is passed on as is.
        val state by viewModel.giftCardCantRedeemViewState.observeAsState()
        GiftCardCantRedeemDialogView(state, okClicked = { dialog?.dismiss() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogThemeTransparentBackground
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also {
        it.setContent {
            SevenTheme {
                DialogContent()
            }
        }
    }

    /**
     * Sized to the full screen width and to its content height, as the other gift card dialog.
     */
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart has shown the dialog. When there is no dialog or window,
        // nothing is changed.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = GiftCardCantRedeemDialog()
    }
}
