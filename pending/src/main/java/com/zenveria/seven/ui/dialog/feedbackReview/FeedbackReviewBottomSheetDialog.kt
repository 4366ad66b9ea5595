/*
 * Shows a Compose bottom sheet that first asks whether the user enjoys the app, then either starts
 * an in-app review or switches to a free-text feedback form. MainContent observes the view model's
 * LiveData and draws a spinner for Loading; for Ready, it picks the EnjoyApp or WriteFeedback
 * screen from dialogState. Each answer sends an analytics event, and the yes, no and cancel paths
 * store in AppPreferences the next time the rating prompt may show: one month after yes, one week
 * after no or after the sheet is cancelled. The companion handlers take the dialog instance to
 * reach its view model, context and dialog, so they run only while the fragment is attached.
 */
package com.zenveria.seven.ui.dialog.feedbackReview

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
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.FeedbackPromptDisplayed
import com.zenveria.seven.service.analytics.events.misc.RatingsPopUpDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.service.reviews.InAppReviewManager

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The whole UI is a ComposeView built in onCreateView, and the screen it shows is driven by
 * FeedbackReviewViewModel state rather than by fragment fields.
 */
class FeedbackReviewBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): FeedbackReviewBottomSheetDialog {
            // The arguments are an empty Bundle, so the sheet needs no input to be shown.
            return FeedbackReviewBottomSheetDialog().apply {
                arguments = Bundle()
            }
        }

        /**
         * The review request gets a do-nothing completion callback, and the sheet is dismissed
         * right after it without waiting. The next prompt is pushed a month out, which is
         * 2,592,000,000 ms after now.
         */
        private fun onRateAppClicked(dialog: FeedbackReviewBottomSheetDialog) {
            InAppReviewManager.requestReview(dialog.requireActivity()) {
                noOpAction()
            }
            AppPreferences.getInstance(dialog.context).setRateShowTime(
                System.currentTimeMillis() + dialog.oneMonthMillis
            )
            AnalyticsController.getInstance().sendEvent(
                RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.YES)
            )
            // Closing with dismiss rather than cancel keeps onCancel from running, so its one-week
            // value does not overwrite the one-month value set above.
            dialog.dialog?.dismiss()
        }

        private fun noOpAction() {}

        /**
         * The sheet stays open here: changing the dialog state makes MainContent recompose into
         * the feedback form inside the same sheet. If the user then cancels the sheet, onCancel
         * writes one week again, counted from that later moment.
         */
        private fun onNotEnjoyingApp(dialog: FeedbackReviewBottomSheetDialog) {
            dialog.viewModel.setDialogState(FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK)
            AppPreferences.getInstance(dialog.context).setRateShowTime(
                System.currentTimeMillis() + dialog.oneWeekMillis
            )
            AnalyticsController.getInstance().sendEvent(
                RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.NO)
            )
        }

        /**
         * The value is null until the LiveData first emits, and MainContent then draws nothing.
         */
        private fun unwrapViewState(
            state: State<FeedbackReviewViewState?>
        ): FeedbackReviewViewState? {
            return state.value
        }

        // --- TEXT INPUT WRAPPERS ---
        private fun readText(state: MutableState<String>): String = state.value
        private fun writeText(state: MutableState<String>, s: String) { state.value = s }
        private fun readFlag(state: MutableState<Boolean>): Boolean = state.value
        private fun writeFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

        /**
         * clearFocus(true) forces focus off the text field, which also hides the soft keyboard
         * when Done is pressed.
         */
        private fun clearFocusOnDone(manager: FocusManager, scope: KeyboardActionScope) {
            manager.clearFocus(true)
        }

        /**
         * The text is read when the button is clicked, not captured earlier, so it is whatever the
         * field holds at that moment. The Send button is enabled only once that text has at least
         * five characters.
         */
        private fun onSendFeedback(
            dialog: FeedbackReviewBottomSheetDialog,
            textInputState: MutableState<String>
        ) {
            val feedbackValue = readText(textInputState)
            ApiCoordinator.getInstance(dialog.activity)
                .initCommand(OpenCoordinator.Command.SEND_FEEDBACK, feedbackValue)
            AnalyticsController.getInstance().sendEvent(
                FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.YES)
            )
            dialog.dialog?.dismiss()
        }

        /**
         * No rate-show time is written here, so the one-week value set by onNotEnjoyingApp stays
         * in effect.
         */
        private fun onCancelFeedback(dialog: FeedbackReviewBottomSheetDialog) {
            AnalyticsController.getInstance().sendEvent(
                FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.NO)
            )
            dialog.dialog?.dismiss()
        }
        /**
         * Every keystroke or paste passes through truncateTo, so the state never holds more than
         * maxChar characters. For example, pasting 1,200 characters into an empty field stores
         * only the first 1,000.
         */
        private fun onInputChanged(
            dialog: FeedbackReviewBottomSheetDialog,
            maxChar: Int,
            textInputState: MutableState<String>,
            inputValue: String
        ) {
            writeText(textInputState, dialog.truncateTo(maxChar, inputValue))
        }
    }

    @Composable
    fun EnjoyApp() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.in_app_review_enjoy_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            // The filled button is Yes and leads to the review request; the outlined button is No
            // and leads to the feedback form.
            Footer(
                filledLabel = stringResource(id = R.string.yes),
                outlinedLabel = stringResource(id = R.string.no),
                onFilledClick = { onRateAppClicked(this@FeedbackReviewBottomSheetDialog) },
                onOutlinedClick = { onNotEnjoyingApp(this@FeedbackReviewBottomSheetDialog) }
            )
        }
    }

    /**
     * The outlined button sits at the start and the filled button at the end. Each has weight 1f,
     * so the two split the row evenly, with 4 dp on each side of the gap. filledEnabled defaults
     * to true, so only a caller that passes false, such as the feedback form, can disable the
     * filled button.
     */
    @Composable
    fun Footer(
        filledLabel: String,
        outlinedLabel: String,
        onFilledClick: () -> Unit,
        onOutlinedClick: () -> Unit,
        filledEnabled: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = onOutlinedClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = 4.dp),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                border = BorderStroke(width = 1.dp, color = Color.LightGray),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.LightGray)
            ) {
                Text(
                    text = outlinedLabel,
                    modifier = Modifier.padding(4.dp),
                    color = colorResource(id = R.color.default_green)
                )
            }
            Button(
                onClick = onFilledClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 4.dp),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.default_green)
                ),
                enabled = filledEnabled
            ) {
                Text(
                    text = filledLabel,
                    modifier = Modifier.padding(4.dp),
                    color = Color.White
                )
            }
        }
    }

    /**
     * Resolved lazily through Koin on first use, either in MainContent or in onNotEnjoyingApp.
     */
    private val viewModel: FeedbackReviewViewModel by viewModel()
    /**
     * The L suffix makes the product a Long: 86,400,000 × 7 = 604,800,000 ms. For the month below,
     * 2,592,000,000 ms would overflow an Int.
     */
    private val oneWeekMillis = 1000 * 60 * 60 * 24 * 7L
    private val oneMonthMillis = 1000 * 60 * 60 * 24 * 30L

    @Composable
    private fun MainContent() {
        // observeAsState starts at null and recomposes this function on each new emission.
        val stateLiveData = viewModel.feedbackReviewViewState.observeAsState()
        // Loading centers the spinner in a full-size box, and Ready hands the state to MyContent.
        when (val screenState = unwrapViewState(stateLiveData)) {
            is FeedbackReviewViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            is FeedbackReviewViewState.Ready -> {
                MyContent(screenState)
            }
            null -> Unit
        }
    }

    @Composable
    fun MyContent(data: FeedbackReviewViewState.Ready) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UpdateState(data.dialogState)
        }
    }

    @Composable
    fun UpdateState(state: FeedbackReviewViewModel.DialogState) {
        // Each DialogState maps to exactly one screen, so a new enum value must be added here or
        // the when stops compiling.
        when (state) {
            FeedbackReviewViewModel.DialogState.ENJOY_APP -> EnjoyApp()
            FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK -> WriteFeedback()
        }
    }

    @Composable
    fun WriteFeedback() {
        // remember keeps the text only across recompositions. It is not saved across configuration
        // changes, and it resets if WriteFeedback leaves composition.
        val feedbackInput = remember { mutableStateOf("") }
        val focusManager = LocalFocusManager.current
        // The initial true never reaches the Footer, because this flag is rewritten from the
        // current text length on every recomposition before Footer reads it.
        val hasMinimumCharsState = remember { mutableStateOf(true) }
        val minChar = 5
        val maxChar = 1000
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.in_app_review_feedback_thanks_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            OutlinedTextField(
                value = readText(feedbackInput),
                onValueChange = {
                    onInputChanged(
                        dialog = this@FeedbackReviewBottomSheetDialog,
                        maxChar = maxChar,
                        textInputState = feedbackInput,
                        inputValue = it
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp),
                label = { Text(text = stringResource(id = R.string.in_app_review_feedback_hint)) },
                singleLine = false,
                maxLines = 10,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { clearFocusOnDone(focusManager, this) }
                )
            )
            // For example, "hey" has length 3, which is below 5, so Send is disabled; "hello" has
            // length 5, so Send is enabled.
            writeFlag(hasMinimumCharsState, readText(feedbackInput).length >= minChar)
            Footer(
                filledLabel = stringResource(id = R.string.send),
                outlinedLabel = stringResource(id = R.string.cancel),
                onFilledClick = {
                    onSendFeedback(
                        dialog = this@FeedbackReviewBottomSheetDialog,
                        textInputState = feedbackInput
                    )
                },
                onOutlinedClick = { onCancelFeedback(this@FeedbackReviewBottomSheetDialog) },
                filledEnabled = readFlag(hasMinimumCharsState)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView replaces an XML layout, and all screens are drawn through setContent
        // below.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            MaterialTheme(
                colorScheme = AndroidMockColorScheme,
                content = { MainContent() }
            )
        }
        return composeView
    }

    /**
     * Keeps the first maxChar UTF-16 characters. Input at or under the limit is returned as it is,
     * and a limit of 0 yields an empty string.
     */
    fun truncateTo(maxChar: Int, input: String): String {
        return if (input.length > maxChar) {
            input.substring(0, maxChar)
        } else {
            input
        }
    }

    /**
     * Runs when the sheet is cancelled, for example by the back button or a tap outside, but not
     * on the dismiss calls above. Ignoring the prompt this way snoozes it for one week.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppPreferences.getInstance(context).setRateShowTime(
            System.currentTimeMillis() + oneWeekMillis
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate, which is
        // where it applies the bottom-sheet theme overlay.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
    }
}
