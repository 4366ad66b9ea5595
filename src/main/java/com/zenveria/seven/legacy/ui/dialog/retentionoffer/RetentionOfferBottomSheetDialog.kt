/*
 * Shows a retention offer in a bottom sheet whose content is drawn with Compose. newInstance
 * stores a RetentionOfferPrompt as JSON in the fragment arguments, and onCreate parses it back and
 * hands it to the view model. The view model then publishes a view state that MainContent renders
 * as either a spinner or the offer card. onViewCreated starts the view model's countdown and
 * closes the sheet when the view model's dismiss LiveData emits true. The action button and a
 * cancel both report back to the view model.
 */
package com.zenveria.seven.legacy.ui.dialog.retentionoffer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.model.data.resource.RetentionOfferPrompt
import com.zenveria.seven.legacy.util.DateTimeUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class RetentionOfferBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Koin supplies this view model scoped to the fragment, so the state set in onCreate is what
     * the composables and observers read later.
     */
    internal val viewModel: RetentionOfferViewModel by viewModel()

    @Composable
    fun MainContent() {
        // observeAsState yields null until the LiveData holds a value; the null branch draws
        // nothing in that window.
        when (val state = viewModel.retentionOfferViewState.observeAsState().value) {
            is RetentionOfferViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is RetentionOfferViewState.Ready -> {
                // The button callback is passed as a function reference so the composable does not
                // need to touch the activity itself.
                RetentionOfferReady(state = state,
                    showRetentionOffer = ::showRetentionOffer)
                state.retentionOfferPrompt.isDismissible
            }
            null -> Unit
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    @Composable
    fun RetentionOfferReady(
        state: RetentionOfferViewState.Ready,
        showRetentionOffer: () -> Unit
    ) {
        state.retentionOfferPrompt.isTrialOffer
        // Remaining time: whole days, or a countdown once less than a day is left
        val remainingText = if (state.daysUntilEnd != 0) {
            state.daysUntilEnd?.let { days ->
                pluralStringResource(
                    R.plurals.days,
                    days,
                    days,
                )
            }
        } else {
            // For example, a daysUntilEnd of 0 with a secondsUntilEnd of 5400 formats a countdown
            // from 5400 seconds. A null secondsUntilEnd leaves remainingText null.
            state.secondsUntilEnd?.let { seconds ->
                DateTimeUtils.getCountdownFromTimestamp(
                    LocalContext.current, seconds.toInt()
                )
            }
        }
        var titleText: String?
        var subtitleText: String?
        if (!state.retentionOfferPrompt.isTrialOffer) {
            subtitleText = remainingText?.let {
                stringResource(R.string.retention_offer_ends_in_time, it)
            }
            titleText = null
        } else {
            titleText = remainingText?.let {
                stringResource(R.string.retention_offer_trial_expiring, it)
            }
            subtitleText = null
        }

        // The button label follows the same trial split as the title and subtitle.
        val actionText = if (!state.retentionOfferPrompt.isTrialOffer) {
            stringResource(R.string.view_offer)
        } else stringResource(R.string.retention_renew_subscription)

        if (state.retentionOfferPrompt.endOfOffer == null) {
            titleText = " Just for you"
            subtitleText = "Offer Ends in: 47:59:59"
        }

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp, 24.dp))
                .background(color = Color(0xFFEAF5FF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Draws a 32 by 4 dp rounded bar at the top of the sheet, shaped like a drag handle.
            Box(modifier = Modifier
                .padding(
                    top = 16.dp
                )
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color(0x6479747E))
            )

            Text(
                modifier = Modifier
                    .padding(
                        top = 24.dp
                    ),
                fontWeight = FontWeight.W500,
                fontSize = 17.sp,
                text = titleText ?: stringResource(R.string.retention_just_for_you)
            )

            // The subtitle row is left out entirely rather than drawn empty when there is no text.
            subtitleText?.let {
                Text(
                    fontWeight = FontWeight.W400,
                    fontSize = 15.sp,
                    text = it
                )
            }

            Button(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 24.dp
                    )
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(24.dp),
                onClick = showRetentionOffer
            ) { 
                Text(
                    fontWeight = FontWeight.W500,
                    fontSize = 15.sp,
                    text = actionText

                )
            }
        }
    }

    /**
     * DialogFragment calls this when the user cancels the sheet, for example with back or an
     * outside tap. The call is forwarded so the view model can react.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCanceled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the transparent-background
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeTransparentBackground)
        val gson = Gson()
        // Reads back the JSON that newInstance wrote under RETENTION_KEY.
        val retentionOfferPrompt = gson.fromJson(
            arguments?.get(RETENTION_KEY).toString(), RetentionOfferPrompt::class.java
        )
        viewModel.updateRetentionOffer(retentionOfferPrompt = retentionOfferPrompt)

        retentionOfferPrompt.isDismissible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a single ComposeView hosting MainContent, so no layout XML is
        // inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                MainContent()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts only once the view exists. The dismiss observer is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        viewModel.startCountdown()
        viewModel.dismiss.observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss) dismiss()
        }
    }

    private fun showRetentionOffer() {
        // Passes the hosting activity, which requireActivity guarantees is attached at click time.
        viewModel.viewOfferClicked(requireActivity())
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes it, and onCreate, which reads it.
         */
        const val RETENTION_KEY: String = "retentionOffer"
        /**
         * Creates a new instance of the [RetentionOfferBottomSheetDialog] fragment.
         *
         * @param retentionOfferPrompt The content to show within the dialog.
         */
        @JvmStatic
        fun newInstance(retentionOfferPrompt: RetentionOfferPrompt) =

            RetentionOfferBottomSheetDialog().apply {
                val bundle = Bundle()
                val gson = Gson()
                // The prompt travels as a JSON string rather than a Parcelable, so it only needs
                // to be Gson-serializable.
                val json = gson.toJson(retentionOfferPrompt)
                bundle.putString(RETENTION_KEY, json)
                arguments = bundle
            }
    }

}
