/*
 * Shows a gift card received from a publisher inside a transparent, full-width dialog. newInstance
 * packs the gift card code and publisher name into the fragment arguments. onViewCreated reads
 * them back, hands the name to the view model and asks it to load the card details. MainContent
 * observes the view model's state and shows a spinner while loading, the card once ready, or
 * closes the dialog after a short delay on error or when there is no state yet. Both the card
 * surface and the Okay button dismiss the dialog.
 */
package com.zenveria.seven.ui.dialog.giftcard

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RONotificationGiftCard
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCard
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftCardReceivedDialog : DialogFragment() {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so it survives recomposition and
     * keeps the loaded state.
     */
    private val viewModel: GiftCardReceivedDialogViewModel by viewModel()

    @Composable
    private fun MainContent() {
        val state by viewModel.giftCardReceivedViewState.observeAsState()
        // The state is copied into a local val so the Ready branch can smart-cast it and pass it
        // on as a typed Ready value.
        when (val localState = state) {
            is GiftCardReceivedViewState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            is GiftCardReceivedViewState.Ready -> {
                // The dialog's only exit path in the ready state: the whole card and the Okay
                // button both call this lambda.
                GiftCardReceivedDialogView(localState, okClicked = { dialog?.dismiss() })
            }
            GiftCardReceivedViewState.Error -> {
                // Close the dialog shortly after a failed load
                LaunchedEffect(Unit) {
                    delay(100)

                    dialog?.dismiss()
                }
            }
            // The LiveData has no value yet. If a state is posted within 100 ms, this branch
            // leaves composition, and its LaunchedEffect is cancelled before it can dismiss the
            // dialog.
            null -> {
                LaunchedEffect(Unit) {
                    delay(100)

                    dialog?.dismiss()
                }
            }
        }
    }

    @Composable
    fun GiftCardReceivedDialogView(
        giftCardReceivedViewState: GiftCardReceivedViewState.Ready,
        okClicked: () -> Unit
    ) {
        Card(
            modifier = Modifier
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
                .then(Modifier.fillMaxWidth())
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(size = 28.dp)
        ) {
            // The clickable covers the whole white area, so a tap anywhere on the card dismisses
            // the dialog, just like the Okay button.
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Black),
                        onClick = {
                            okClicked()
                        }
                    )
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    Modifier
                        .fillMaxSize(),
                    Arrangement.Top,
                    Alignment.Start
                ) {

                    // The card graphic is drawn only when the gift card and its period are both
                    // present; otherwise the title text follows directly.
                    giftCardReceivedViewState.giftCard?.period?.let {
                        GiftCard(
                            onClick = {},
                            duration = it
                        )
                    }

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(id = R.string.received_gift_card),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )

                    giftCardReceivedViewState.giftCard?.period?.let {
                        val isAnonymous = giftCardReceivedViewState.giftCard.anonymous
                        // The raw period value is mapped to an ROTimePeriod, and from that to a
                        // month count that is shown in the text.
                        val period = ROTimePeriod.getForValue(it)
                        // The !! requires a month count for every period value a card can carry; a
                        // null result would throw NullPointerException during composition.
                        val months = ROTimePeriod.getNumberOfMonths(period)!!
                        // Anonymous cards use a message that takes only the month count; other
                        // cards also name the publisher taken from the view model.
                        Text(
                            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                            text = if (isAnonymous) stringResource(id = R.string.someone, months) else stringResource(
                                id = R.string.received_gift_card_desc,
                                giftCardReceivedViewState.publisherName,
                                months
                            ),
                            fontSize = 15.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W400,
                            color = Color.Black,
                            textAlign = TextAlign.Center
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {

                        val interactionSource = remember { MutableInteractionSource() }
                        TextButton(
                            onClick = { okClicked() },
                            interactionSource = interactionSource,
                        ) {
                            Text("Okay")
                        }
                    }
                }
            }
        }
    }

    /**
     * setStyle has to run here, before the dialog is created, or the transparent theme is not
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogThemeTransparentBackground
        )
    }

    /**
     * The content is plain Compose inside a ComposeView, themed with SevenTheme, with no XML
     * layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also {
        it.setContent {
            SevenTheme {
                MainContent()
            }
        }
    }

    /**
     * The window exists only once the dialog is shown, so the size is set here: full screen width,
     * and height wrapped to the card.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in newInstance; a missing key just yields null.
        val publisherName = arguments?.getString("publisher_name")
        val giftCardCode = arguments?.getString("gift_card_code")
        publisherName?.let {
            viewModel.publisherName = it
        }
        // With no code in the arguments, no details are requested here.
        giftCardCode?.let {
            viewModel.getGiftCardDetails(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(meta: RONotificationGiftCard?, publisherName: String) =
            GiftCardReceivedDialog().apply {
                arguments = Bundle().apply {
                    // When meta is null, the bundle stays empty, so the publisher name is dropped
                    // as well and onViewCreated finds neither value.
                    meta?.let {
                        putString("gift_card_code", meta.giftCardCode)
                        putBoolean("gift_card_anonymous", meta.anonymous)
                        putString("publisher_name", publisherName)
                    }
                }
            }
    }
}
