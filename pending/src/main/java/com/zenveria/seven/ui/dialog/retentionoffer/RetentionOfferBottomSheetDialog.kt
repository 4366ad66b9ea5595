/*
 * Shows a retention offer in a Compose-based bottom sheet. newInstance stores the prompt as JSON
 * in the fragment arguments. onCreate parses it and hands it to the view model, which then drives
 * the UI through its view-state LiveData. onViewCreated starts the countdown and closes the sheet
 * when the view model's dismiss flag turns true. The composable shows a spinner or the offer; the
 * offer's title, countdown line and button label depend on whether it is a trial and how much time
 * remains.
 */
package com.zenveria.seven.ui.dialog.retentionoffer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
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
import androidx.compose.runtime.State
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
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.util.DateTimeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RetentionOfferBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * newInstance writes the JSON under this key and onCreate reads it back, so both must use
         * the same key.
         */
        const val RETENTION_KEY = "retentionOffer"

        @JvmStatic
        fun newInstance(retentionOfferPrompt: RetentionOfferPrompt) =
            RetentionOfferBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // Gson serializes the prompt to a string, so it travels in the arguments
                    // Bundle without needing to be Parcelable.
                    putString(RETENTION_KEY, Gson().toJson(retentionOfferPrompt))
                }
            }
    }

    /**
     * Koin's viewModel delegate ties this view model to the fragment.
     */
    private val viewModel: RetentionOfferViewModel by viewModel()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only when the user cancels the sheet, for example with back or an outside
        // tap. A dismiss() triggered from the view model's flag does not reach this call.
        viewModel.onCanceled()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeTransparentBackground)

        val retentionOffer = Gson().fromJson(
            this.arguments?.get(RETENTION_KEY).toString(),
            RetentionOfferPrompt::class.java
        )

        // The prompt must reach the view model here, before onViewCreated starts the countdown.
        viewModel.updateRetentionOffer(retentionOffer)
        setDismissible(retentionOffer.isDismissible)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The ComposeView is the whole view hierarchy, and its content recomposes whenever the
        // observed view state changes.
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    MainContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate has already run by this point, so the view model holds the prompt when the
        // countdown starts.
        viewModel.startCountdown()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // false value is ignored, and only true closes the sheet.
        viewModel.dismiss.observe(viewLifecycleOwner) { dismissRequested ->
            if (dismissRequested) dismiss()
        }
    }

    @Composable
    private fun MainContent() {
        // observeAsState starts from the LiveData's current value. While nothing has been posted,
        // the value is null and the null branch draws nothing.
        when (val viewState = viewModel.retentionOfferViewState.observeAsState().toViewState()) {
            is RetentionOfferViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                    )
                }
            }
            is RetentionOfferViewState.Ready -> {
                ReadyContent(
                    ready = viewState,
                    onClick = { viewModel.viewOfferClicked(requireActivity()) }
                )
                setDismissible(viewState.retentionOfferPrompt.isDismissible)
            }
            null -> {}
        }
    }

    /**
     * This reads the State's value inside composition, which subscribes MainContent to later
     * changes.
     */
    private fun State<RetentionOfferViewState?>.toViewState(): RetentionOfferViewState? = value

    // Dismissibility is currently not applied to the dialog.
    private fun setDismissible(dismissible: Boolean) {
    }

    @Composable
    private fun ReadyContent(
        ready: RetentionOfferViewState.Ready,
        onClick: () -> Unit = { }
    ) {
        ready.retentionOfferPrompt.isTrialOffer

        // Trial offers show the remaining time as the title, other offers as a separate line
        var titleText: String? = null
        var countdownText: String? = null
        // A value of 0 means less than a day is left, so the text is built from secondsUntilEnd.
        // Any other value, including null, takes the day-count branch.
        when (ready.daysUntilEnd) {
            0 -> {
                // If secondsUntilEnd is null, remainingTime stays null and neither text is set in
                // this branch.
                val remainingTime = ready.secondsUntilEnd?.toInt()?.let {
                    DateTimeUtils.getCountdownFromTimestamp(
                        LocalContext.current,
                        it
                    )
                }
                if (!ready.retentionOfferPrompt.isTrialOffer)
                    countdownText = remainingTime?.let { stringResource(R.string.retention_offer_ends_in_time, it) }
                else titleText = remainingTime?.let {
                    stringResource(R.string.retention_offer_trial_expiring, it)
                }
            }
            else -> {
                // For example, 3 days on a non-trial offer puts the plural "days" string for 3
                // into the "ends in" countdown line. A null day count leaves both texts null.
                val remainingDays = ready.daysUntilEnd?.let {
                    pluralStringResource(
                        R.plurals.days,
                        it,
                        it
                    )
                }
                if (!ready.retentionOfferPrompt.isTrialOffer)
                    countdownText = remainingDays?.let { stringResource(R.string.retention_offer_ends_in_time, it) }
                else titleText = remainingDays?.let {
                    stringResource(
                        R.string.retention_offer_trial_expiring, it
                    )
                }
            }
        }

        // Trial offers get the renew-subscription label, and every other offer gets the view-offer
        // label.
        val buttonLabel = if (!ready.retentionOfferPrompt.isTrialOffer) {
            stringResource(R.string.view_offer)
        } else {
            stringResource(R.string.retention_renew_subscription)
        }

        // Fixed texts for offers without an end date
        if (ready.retentionOfferPrompt.endOfOffer == null) {
            titleText = " Just for you"
            countdownText = "Offer Ends in: 47:59:59"
        }

        // Non-trial offers with an end date never set titleText, so they always use the resource
        // title.
        val title = titleText
            ?: stringResource(R.string.retention_just_for_you)

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color(0xFFEAF5FF)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This draws a 32×4 dp rounded bar at the top of the sheet, above the title.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0x6479747E)),
            )

            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier
                    .padding(top = 24.dp)
            )
            // The countdown line is skipped when it is null, as it is for trial offers that have
            // an end date.
            countdownText?.let {
                Text(
                    text = it,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400
                )
            }
            // The click goes to the onClick lambda from MainContent, which passes the hosting
            // activity to viewOfferClicked.
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(24.dp),
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 24.dp,
                    )
                    .fillMaxWidth()
                    .height(50.dp),
            ) {
                Text(
                    text = buttonLabel,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
