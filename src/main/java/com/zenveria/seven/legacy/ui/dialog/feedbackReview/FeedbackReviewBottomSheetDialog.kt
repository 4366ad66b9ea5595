/*
 * Shows a bottom sheet that asks whether the user enjoys the app, then either starts the Play
 * in-app review flow or switches to a free-text feedback form sent through ApiCoordinator. A
 * ReviewInfo is requested in the background in onCreate, while the Compose content follows the
 * view model's LiveData state, whose dialog state picks one of the two screens. Each button choice
 * is logged through AnalyticsController, and AppPreferences holds the next time the prompt may
 * appear. Cancelling the sheet or answering no pushes that time seven days ahead; rating pushes it
 * thirty days ahead.
 */
package com.zenveria.seven.legacy.ui.dialog.feedbackReview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.FeedbackPromptDisplayed
import com.zenveria.seven.service.analytics.events.misc.RatingsPopUpDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewState

import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackReviewBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Created in onCreate; stays null until then, so callers use safe calls.
     */
    var reviewManager : ReviewManager? = null
    /**
     * Set only when requestReviewFlow completes successfully; if the request fails or has not
     * finished when the user taps yes, this is still null and rate() skips the review flow.
     */
    var reviewInfo : ReviewInfo? = null
    val viewModel : FeedbackReviewViewModel by viewModel()
    /**
     * 7 × 86,400,000 = 604,800,000 ms, or seven days, which still fits in an Int (max about 2.147
     * billion); it is widened when added to the Long from currentTimeMillis.
     */
    val RATE_SNOOZE_MILLIS: Int = 7 * 86400000
    /**
     * toLong binds to 86400000 before the multiplication, so 30 × 86,400,000 = 2,592,000,000 is
     * computed as a Long; as an Int this product would overflow.
     */
    val rateExpiryMillis: Long = 30 * 86400000.toLong()


    companion object {
        @JvmStatic
        fun newInstance(): FeedbackReviewBottomSheetDialog {
            val fragment = FeedbackReviewBottomSheetDialog()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the bottom sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
        reviewManager = ReviewManagerFactory.create(requireActivity())
        // The request is asynchronous, so reviewInfo may still be null when the first screen is
        // already visible.
        reviewManager?.requestReviewFlow()?.addOnCompleteListener {
            if (it.isSuccessful) reviewInfo = it.result
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is Compose hosted in a ComposeView; MainContent recomposes whenever the
        // view model state changes.
        val contentView = ComposeView(requireContext())
        contentView.setContent {
            MainContent()
        }
        return contentView
    }

    /**
     * Reached when the sheet is cancelled, such as by back or an outside tap, not by the dismiss()
     * calls below; it snoozes the prompt for seven days.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val appPreferences = AppPreferences.getInstance(context)
        appPreferences.setRateShowTime(
            System.currentTimeMillis() + RATE_SNOOZE_MILLIS
        )
    }

    /**
     * The preference update, the YES event and the dismiss happen even when reviewInfo is null and
     * no review flow is shown.
     */
    private fun rate() {
        val info = reviewInfo
        if (info != null) {
            reviewManager?.launchReviewFlow(requireActivity(), info)
        }
        AppPreferences.getInstance(context).setRateShowTime(System.currentTimeMillis() + rateExpiryMillis)
        AnalyticsController.getInstance().sendEvent(RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.YES))
        dialog?.dismiss()
    }

    /**
     * Keeps the sheet open and moves the view model to the feedback screen; the snooze is set now,
     * so a later send or cancel on that screen does not need to set it.
     */
    private fun noting() {
        viewModel.setDialogState(FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK)
        AppPreferences.getInstance(context).setRateShowTime(System.currentTimeMillis() + RATE_SNOOZE_MILLIS)
        AnalyticsController.getInstance().sendEvent(RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.NO))
    }

    /**
     * Passes the raw text as the command payload; the only length check is the button enablement
     * in WriteFeedback.
     */
    private fun sendFeedback(feedback: String) {
        ApiCoordinator.getInstance(activity).initCommand(OpenCoordinator.Command.SEND_FEEDBACK, feedback)
        AnalyticsController.getInstance().sendEvent(FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.YES))
        dialog?.dismiss()
    }

    /**
     * Logs the NO option for the feedback prompt and dismisses; the show time already set by
     * noting() is left as it is.
     */
    private fun sendBackToRate() {
        AnalyticsController.getInstance().sendEvent(FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.NO))
        dialog?.dismiss()
    }

    @Composable
    fun MainContent() {
        // observeAsState yields null until the LiveData emits, and the null branch then draws
        // nothing.
        val viewState by viewModel.feedbackReviewViewState.observeAsState()
        when (viewState) {
            is FeedbackReviewViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            is FeedbackReviewViewState.Ready -> (viewState as FeedbackReviewViewState.Ready).let {
                MyContent(it)
            }
            null -> {}
        }
    }

    @Composable
    fun MyContent(viewState: FeedbackReviewViewState.Ready) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp)) {
            UpdateState(viewState.dialogState)
        }
    }

    @Composable
    fun UpdateState(dialogState: FeedbackReviewViewModel.DialogState) {
        // The when covers both DialogState values; a new value would need a branch here.
        when (dialogState) {
            FeedbackReviewViewModel.DialogState.ENJOY_APP -> EnjoyApp()
            FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK -> WriteFeedback()
        }
    }
    
    @Composable
    fun EnjoyApp() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.in_app_review_enjoy_title),
                fontSize = 18.sp,
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            
            val yes = stringResource(R.string.yes)
            val no = stringResource(R.string.no)
            Footer(
                text = yes,
                secondaryText = no,
                onClick = { rate() },
                onSecondaryClick = { noting() }
            )
        }

    }
    
    @Composable
    fun WriteFeedback() {
        // remember keeps the typed text across recompositions, but it restarts empty if this
        // screen leaves the composition.
        val feedbackInputState = remember {
            mutableStateOf("")
        }
        val focusManager = LocalFocusManager.current
        // Recomputed from the text length on every recomposition, so the initial true is replaced
        // before the footer reads it: for example, "good" (4 chars) disables Send and "great" (5)
        // enables it.
        val enableSendFeedbackState = remember {
            mutableStateOf(true)
        }
        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.in_app_review_feedback_thanks_title),
                fontSize = 18.sp,
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            
            // The Done action only clears focus to hide the keyboard; it does not submit the
            // feedback.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                value = feedbackInputState.value, 
                onValueChange = { feedbackInputState.value = it },
                label = { Text(text = stringResource(R.string.in_app_review_feedback_hint)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                maxLines = 10
            )
            
            
            // Sending is only allowed once the feedback has at least 5 characters
            enableSendFeedbackState.value = feedbackInputState.value.length >= 5
            val sendText = stringResource(R.string.send)
            val cancelText = stringResource(R.string.cancel)
            
            Footer(
                text = sendText,
                secondaryText = cancelText,
                onClick = {
                    view?.let {
                        // The snackbar is shown before sendFeedback dismisses the sheet, and is
                        // skipped when the fragment has no view.
                        Snackbar.make(it, getString(R.string.feedback_submit_sucess), Snackbar.LENGTH_LONG).show()
                    }
                    sendFeedback(feedbackInputState.value)
                },
                onSecondaryClick = { sendBackToRate() },
                enabled = enableSendFeedbackState.value
            )
        }
    }
    
    /**
     * Lays out the secondary button on the left and the primary on the right, each with weight 1f
     * so they split the row equally; only the primary button can be disabled.
     */
    @Composable
    fun Footer(
        text: String,
        secondaryText: String,
        onClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        enabled: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Zero default and pressed elevation keep the outlined secondary button flat.
            val secondButtonElevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
            )
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = 4.dp),
                onClick = onSecondaryClick,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color.LightGray,
                ),
                elevation = secondButtonElevation,
                border = BorderStroke(1.dp, Color.LightGray)
            ) {
                Text(text = secondaryText.uppercase())
            }
            val primaryButtonElevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
            )
            // The primary button takes its fill from the default_green color resource, read during
            // composition.
            val primaryButtonColors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.default_green),
            )
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 4.dp),
                onClick = onClick,
                colors = primaryButtonColors,
                elevation = primaryButtonElevation,
                enabled = enabled
            ) {
                // Both labels are upper-cased at render time, so the string resources can stay in
                // normal case.
                Text(text = text.uppercase())
            }
        }
    }


}
