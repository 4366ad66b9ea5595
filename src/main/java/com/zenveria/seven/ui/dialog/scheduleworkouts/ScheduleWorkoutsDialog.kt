/*
 * Shows a Compose dialog that asks whether to schedule workout reminders. onCreate applies a
 * transparent dialog theme, and onCreateView hosts MainContent inside SevenTheme in a ComposeView.
 * onStart widens the window to full width, and onViewCreated tells the view model the dialog was
 * shown. MainContent follows the view model's LiveData of view states: it shows a spinner while
 * Loading and the card once Ready. Either choice is reported to the view model before the dialog
 * is dismissed.
 */
package com.zenveria.seven.ui.dialog.scheduleworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleWorkoutsDialog: DialogFragment() {

    /**
     * Koin's viewModel delegate resolves the view model lazily on first access and scopes it to
     * this fragment.
     */
    private val viewModel by viewModel<ScheduleWorkoutsDialogViewModel>()

    companion object {

        // JvmStatic lets Java callers write ScheduleWorkoutsDialog.newInstance(); no arguments
        // Bundle is set, so the dialog carries no input of its own.
        @JvmStatic
        fun newInstance() = ScheduleWorkoutsDialog()
    }

    @Composable
    private fun MainContent() {
        // observeAsState starts from the LiveData's current value, or null before anything is
        // emitted. Reading .value during composition makes MainContent recompose on every new
        // state.
        val scheduleWorkoutsViewState = unwrapViewState(viewModel.scheduleWorkoutsViewState.observeAsState())

        when (scheduleWorkoutsViewState) {
            is ScheduleWorkoutsViewState.Loading -> {
                // The Box fills the dialog, and the spinner's own align modifier centres it,
                // overriding the Box's TopStart default.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularProgressIndicator(modifier = Modifier.align(alignment = Alignment.Center))
                }
            }
            is ScheduleWorkoutsViewState.Ready -> {
                // In both callbacks the view model is told first and the dialog is dismissed
                // afterwards, so the choice is recorded before the dialog closes. The safe call
                // skips dismissal if there is no dialog, and requireContext throws if the fragment
                // is detached.
                ScheduleWorkoutsDialogView(
                    scheduleWorkoutsViewState = scheduleWorkoutsViewState,
                    notNowClicked = {
                        viewModel.notNowClicked()
                        dialog?.dismiss()
                    },
                    scheduleClicked = {
                        viewModel.scheduleClicked(context = requireContext())
                        dialog?.dismiss()
                    }
                )
            }
            // Before the first emission nothing is drawn, so the dialog is empty until a state
            // arrives.
            null -> {}
        }
    }

    /**
     * This is a plain function, but the State is read while MainContent composes, so the read is
     * still tracked for recomposition.
     */
    private fun unwrapViewState(
        scheduleWorkoutsViewStateL: State<ScheduleWorkoutsViewState?>
    ): ScheduleWorkoutsViewState? {
        return scheduleWorkoutsViewStateL.value
    }

    @Composable
    fun ScheduleWorkoutsDialogView(
        scheduleWorkoutsViewState: ScheduleWorkoutsViewState.Ready,
        notNowClicked: () -> Unit,
        scheduleClicked: () -> Unit
    ) {
        // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height. Because of
        // that, the inner fillMaxSize calls fill only that height and not the whole window.
        Card(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(28.dp)
        ) {
            // Tapping anywhere on the card behaves like "not now"
            Box(
                modifier = Modifier
                    .background(color = Color(0xFFEBF5FF))
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            color = Color.Black
                        ),
                        onClick = notNowClicked
                    )
                    .padding(24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()

                ) {
                    // A null contentDescription marks the bell as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(id = R.drawable.icon_plan_notification_bell),
                        contentDescription = null,

                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(id = R.string.schedule_workouts),
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center
                    )

                    // The alpha byte A3 (163 of 255, about 64%) makes this body text a translucent
                    // dark grey.
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.set_reminders_to_be_more_likely_to_workout),
                        color = Color(0xA31C1B1F),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center
                    )

                    // Arrangement.End pushes both buttons to the right edge, with NOT NOW placed
                    // before SCHEDULE.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A TextButton consumes its own clicks, so tapping it does not also fire
                        // the card's clickable. NOT NOW therefore runs notNowClicked only once.
                        TextButton(
                            onClick = notNowClicked,
                            modifier = Modifier,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Kotlin's uppercase() is locale-invariant, so labels are upper-cased
                            // with root-locale rules whatever the device language.
                            Text(text = stringResource(R.string.not_now).uppercase())
                        }
                        TextButton(
                            onClick = scheduleClicked,
                            modifier = Modifier,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            Text(text = stringResource(R.string.schedule).uppercase())
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogThemeTransparentBackground
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The Compose hierarchy is the fragment's whole view; content is set once, and state
        // changes reach it through recomposition.
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    MainContent()
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // The window exists once the dialog has started. MATCH_PARENT width lets the card's 32dp
        // side padding set the visible margins, and WRAP_CONTENT height keeps the window as tall
        // as the card.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so recreating the view, for example after a
        // configuration change, calls setDialogShown again.
        viewModel.setDialogShown()
    }
}
