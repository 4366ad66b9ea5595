/*
 * Shows a bottom sheet that asks whether the user enjoys the app, then either requests an in-app
 * review or collects written feedback. The fragment builds a Compose tree from the view model's
 * LiveData: Loading shows a spinner, and Ready picks a screen from its dialogState. Each answer,
 * and a cancel, writes a future rateShowTime into AppPreferences (seven or thirty days ahead) and
 * sends an analytics event. Answering No moves the view model to WRITE_FEEDBACK, so the same sheet
 * switches content without being reopened. A shared Footer draws the two-button row for both
 * screens, and themeColors sets the Material palette.
 */
package com.zenveria.seven.ui.dialog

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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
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
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.FeedbackPromptDisplayed
import com.zenveria.seven.service.analytics.events.misc.RatingsPopUpDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.service.reviews.InAppReviewManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.material.Colors
import androidx.compose.material.lightColors

class FeedbackReviewBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Koin supplies this view model; its viewState drives MainContent, and setDialogState is the
     * only way the screens switch.
     */
    private val viewModel by viewModel<FeedbackReviewViewModel>()
    /**
     * 86,400,000 ms is one day, so this is 604,800,000 ms; the Long operand makes the
     * multiplication Long.
     */
    private val snoozeWeekMillis = 86400000 * 7L
    /**
     * 86,400,000 × 30 = 2,592,000,000, which is above Int.MAX_VALUE (2,147,483,647), so the 30L is
     * what keeps this from overflowing.
     */
    private val snoozeMonthMillis = 86400000 * 30L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, so the bottom sheet picks up
        // the theme overlay.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's whole UI is this ComposeView, wrapped in MaterialTheme with the
        // file-level themeColors.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme(colors = themeColors) {
                    MainContent()
                }

            }
        }
    }

    /**
     * Draws both screens stacked in one column, whatever the view state is.
     */
    @Composable
    private fun DefaultPreview() {
        Column(modifier = Modifier.fillMaxWidth()){
            EnjoyApp()
            WriteFeedback()
        }
    }

    /**
     * Keeps at most maxChar characters. For example, with maxChar 1000, a 1,200-character input is
     * cut to its first 1,000, and input of exactly 1,000 characters is returned unchanged.
     */
    private fun truncateInput(maxChar: Int, input: String): String {
        return if (input.length > maxChar) input.substring(0, maxChar) else input
    }

    @Composable
    private fun MainContent() {

        // observeAsState starts as null until the LiveData emits, so that case falls to the else
        // branch and draws nothing.
        val viewState = viewModel.viewState.observeAsState()

        when (val modelState = viewState.value) {
            is FeedbackReviewViewModel.ViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is FeedbackReviewViewModel.ViewState.Ready -> {
                MyContent(modelState)
            }
            else -> {}
        }
    }

    @Composable
    private fun MyContent(ready: FeedbackReviewViewModel.ViewState.Ready) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            // The padding around the column applies to both screens, with a larger bottom margin
            // below the buttons.
            UpdateState(ready.dialogState)
        }
    }


    @Composable
    private fun UpdateState(dialogState: FeedbackReviewViewModel.DialogState) {
        // Each dialogState value maps to exactly one screen; the chosen screen recomposes when the
        // view model emits a new Ready state.
        when (dialogState) {
            FeedbackReviewViewModel.DialogState.ENJOY_APP -> {
                EnjoyApp()
            }
            FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK -> {
                WriteFeedback()
            }
        }
    }

    @Composable
    private fun EnjoyApp() {
        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.in_app_review_enjoy_title),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            // Yes requests the review, pushes the next prompt 30 days out, logs YES and dismisses.
            // dismiss() does not trigger onCancel, so the 30-day value is not overwritten by the
            // one-week snooze. No keeps the sheet open, switches to the feedback screen and
            // snoozes one week.
            Footer(
                primaryText = stringResource(R.string.yes),
                secondaryText = stringResource(R.string.no),
                onPrimaryClick = {
                    InAppReviewManager.requestReview(requireActivity()) {}
                    AppPreferences.getInstance(context).rateShowTime =
                        System.currentTimeMillis() + snoozeMonthMillis
                    AnalyticsController.getInstance()
                        .sendEvent(RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.YES))
                    dialog?.dismiss()
                },
                onSecondaryClick = {
                    viewModel.setDialogState(FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK)
                    AppPreferences.getInstance(context).rateShowTime =
                        System.currentTimeMillis() + snoozeWeekMillis
                    AnalyticsController.getInstance()
                        .sendEvent(RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.NO))
                }
            )
        }

    }

    @Composable
    private fun WriteFeedback() {

        // The text is remembered across recompositions but starts empty again whenever this screen
        // leaves and re-enters composition.
        val message = remember { mutableStateOf("") }
        val focusManager = LocalFocusManager.current
        val sendEnabled = remember { mutableStateOf(true) }

        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.in_app_review_feedback_thanks_title),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            // onValueChange passes every edit through truncateInput, so typed or pasted text never
            // exceeds 1,000 characters.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp),
                value = message.value,
                onValueChange = {
                    message.value = truncateInput(1000, it)
                },
                readOnly = false,
                label = { Text(text = "Feedback") },
                singleLine = false,
                maxLines = 10,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus(true) }
                ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = colorResource(id = R.color.default_green),
                    unfocusedBorderColor = Color.LightGray
                )
            )

            // Sending requires at least five characters of feedback
            sendEnabled.value = message.value.length >= 5

            // Send passes the current text to the SEND_FEEDBACK command. Neither button here
            // touches rateShowTime, so the one-week snooze written when No was pressed stays in
            // effect.
            Footer(
                primaryText = stringResource(R.string.send),
                secondaryText = stringResource(R.string.cancel),
                onPrimaryClick = {
                    ApiCoordinator.getInstance(activity)
                        .initCommand(OpenCoordinator.Command.SEND_FEEDBACK, message.value)
                    AnalyticsController.getInstance()
                        .sendEvent(FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.YES))

                    dialog?.dismiss()
                },
                onSecondaryClick = {
                    AnalyticsController.getInstance()
                        .sendEvent(FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.NO))
                    dialog?.dismiss()
                },
                primaryEnabled = sendEnabled.value
            )

        }
    }

    /**
     * This runs on a cancel, such as back or a tap outside the sheet, on either screen, and sets
     * the next prompt one week ahead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppPreferences.getInstance(context).rateShowTime =
            System.currentTimeMillis() + snoozeWeekMillis
    }

    /**
     * Both buttons take weight 1, so they split the row evenly; their 4 dp inner paddings leave an
     * 8 dp gap. The secondary action is on the left and the primary on the right. primaryEnabled
     * defaults to true, so only the feedback screen can disable the primary button.
     */
    @Composable
    private fun Footer(
        primaryText: String,
        secondaryText: String,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        primaryEnabled: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Zero elevation and a light-gray border make this look like an outlined button, while
            // its label is drawn in the app green.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .padding(end = 4.dp),
                onClick = onSecondaryClick,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                border = BorderStroke(1.dp, Color.LightGray),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color.LightGray
                )
            ) {
                Text(
                    modifier = Modifier
                        .padding(4.dp),
                    text = secondaryText,
                    color = colorResource(id = R.color.default_green),
                )
            }
            // The primary button is filled with the app green; when primaryEnabled is false,
            // clicks are ignored and the button shows the disabled colors.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .padding(start = 4.dp),
                onClick = onPrimaryClick,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.default_green)),
                enabled = primaryEnabled
            ) {
                Text(
                    modifier = Modifier
                        .padding(4.dp),
                    text = primaryText,
                    color = Color.White,
                )
            }

        }
    }


    /**
     * newInstance attaches an empty arguments bundle, and the fragment reads nothing from it.
     */
    companion object {

        @JvmStatic
        fun newInstance(): FeedbackReviewBottomSheetDialog {
            val bundle = Bundle()
            val fragment = FeedbackReviewBottomSheetDialog()
            fragment.arguments = bundle
            return fragment
        }

    }
}

private val primaryColor = Color(0xFF0E774D)
private val accentColor = Color(0xFFFCFCFC)
private val whiteColor = Color(0xFFFFFFFF)

/**
 * These are light Material colors with a dark-green primary and white text on primary;
 * onCreateView applies them to the sheet.
 */
val themeColors: Colors =
    lightColors(
        primary = primaryColor,
        secondary = accentColor,
        onPrimary = whiteColor,
    )
