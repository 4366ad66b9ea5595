/*
 * Shows a billing-issue prompt as a Compose dialog that tells the user how many days remain.
 * newInstance stores the day count in the arguments, and onCreate assigns the view model's
 * purchase manager and analytics controller before passing that count to it. The view model's
 * billingIssueViewState LiveData then drives MainContent, which shows a spinner while Loading and
 * the prompt card once Ready. Each of the two buttons, and a tap on the card itself, reports the
 * Ready day count to the view model and then dismisses the dialog.
 */
package com.zenveria.seven.ui.dialog.billingissue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillingIssueDialog : DialogFragment() {

    companion object {
        /**
         * Bundle key under which newInstance writes the remaining day count and onCreate reads it
         * back.
         */
        const val REMAINING_KEY = "remainingKey"
        @JvmStatic fun newInstance(day: Int) = BillingIssueDialog().apply {
            arguments = Bundle().apply {
                putInt(REMAINING_KEY, day)
            }
        }
    }

    /**
     * Koin resolves this lazily, so its first use in onCreate creates the instance that the
     * composables later observe.
     */
    private val viewModel: BillingIssueDialogViewModel by viewModel()

    @Composable
    private fun MainContent() {
        // observeAsState starts from the LiveData's current value, which is null until something
        // has been posted.
        val viewState = viewModel.billingIssueViewState.observeAsState().toViewState()

        when(viewState) {
            is BillingIssueViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is BillingIssueViewState.Ready -> {
                // The lambdas are passed by position: the first is the not-now action and the
                // second is the update action.
                PromptBillingIssueDialogView(viewState,
                    {
                        onNotNowClicked(viewState)
                    },
                    {
                        onUpdateClicked(viewState)
                    })
            }
            // Nothing is drawn until the LiveData holds a value, so the dialog shows no content at
            // first.
            null -> {}
        }
    }

    /**
     * Reading value during composition subscribes MainContent, so it recomposes whenever the state
     * changes.
     */
    private fun State<BillingIssueViewState?>.toViewState(): BillingIssueViewState? {
        return this.value
    }

    private fun onNotNowClicked(viewState: BillingIssueViewState) {
        // The cast holds because this is only reached from the Ready branch's lambdas; a Loading
        // state here would throw ClassCastException. The view model gets the day count before the
        // dialog closes.
        viewModel.notNowClicked((viewState as BillingIssueViewState.Ready).day)
        dialog?.dismiss()
    }

    private fun onUpdateClicked(viewState: BillingIssueViewState) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        viewModel.updateClicked(requireContext(), (viewState as BillingIssueViewState.Ready).day)
        dialog?.dismiss()
    }


    @Composable
    fun PromptBillingIssueDialogView(
        billingIssueViewState: BillingIssueViewState.Ready,
        notNowClicked: () -> Unit,
        updateClicked: () -> Unit,
    ) {
        // Min intrinsic height makes the inner Box's fillMaxSize match the text and button content
        // instead of stretching over the whole window.
        Card(
            modifier = Modifier
                .padding(32.dp, 16.dp, 32.dp, 16.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(28.dp),
        ) {
            // The source is remembered so that the card's ripple state survives recomposition.
            val mutableInteractionSource = remember {
                MutableInteractionSource()
            }

            // Tapping anywhere on the card counts as "not now"
            Box(
                modifier = Modifier
                    .background(color = Color(0xFFEBF5FF))
                    .fillMaxSize()
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = ripple(color = Color.Black),
                        onClick = notNowClicked
                    )
                    .padding(24.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.billing_issue),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // The day count fills the string's format placeholder, so day 3 is shown as 3
                    // in the message.
                    Text(
                        text = stringResource(R.string.billing_issue_grace_period_info_remaining_days, billingIssueViewState.day),
                        modifier = Modifier.padding(
                            top = 16.dp,
                        )
                            .fillMaxWidth(),
                        color = Color(0xA31C1B1F),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp,
                    )



                    // End arrangement pushes both buttons to the right edge, with not-now placed
                    // before update.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top) {

                        // Each button has its own interaction source, so its ripple stays separate
                        // from the card's ripple.
                        TextButton(onClick = notNowClicked,
                            modifier = Modifier,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            with(NotNowButtonContent) { Content() }
                        }

                        TextButton(onClick = updateClicked,
                            modifier = Modifier,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            with(UpdateButtonContent) { Content() }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeTransparentBackground)
        // These collaborators are reassigned on every onCreate, including after the fragment is
        // recreated.
        viewModel.purchaseManager = SubscriptionPurchaseManager.newInstance()
        viewModel.analyticsController = AnalyticsController.getInstance()
        // If the arguments are missing, the view model receives a day count of 0.
        viewModel.updateRemainingDay(arguments?.getInt(REMAINING_KEY) ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The whole dialog body is this single ComposeView; MainContent runs inside the app theme.
        setContent {
            SevenTheme {
                MainContent()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the size is set here. Full width
        // lets the card span the screen within its 32dp side padding, and the height wraps the
        // content.
        dialog?.window?.apply {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


}
