/*
 * Renders a paywall that offers a subscription, optionally with a free trial, and reports the
 * user's choices back through callbacks. FreeTrialScreen holds two pieces of local state, the
 * selected plan duration and the subscription SKU. The plan cards and the free-trial toggle both
 * write to that state, and the bottom button sends the current SKU to onSubscribe. Prices and
 * whether the trial is selected come from FreeTrialData, so the caller must pass updated data back
 * for the titles, labels and toggle to change. Two flags pick the visible texts and controls:
 * clubGToggleEnabled, which defaults to the remote-config A/B value, and paywallType.
 */
package com.zenveria.seven.ui.screens.freetrial

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Three string resources shown by Benefits in this order; adding an id here adds one more
 * checkmark row and its trailing 18dp spacer with no other change.
 */
private val benefitTitleResIds = listOf(
        R.string.workout_plans_designed, R.string.motivating_ways_to_stay_fit, R.string.exclusive_access
)

/**
 * FreeTrialScreen shows the Free Trial Paywall screen to the user
 * @param modifier [Modifier] the modifier for the screen
 * @param freeTrialData [FreeTrialData] the data to be displayed on the screen
 * @param isLightStatusBar [Boolean] true if the status bar is light
 * @param onBackClick [() -> Unit] the action to be performed when the back button is clicked
 * @param onSubscribe [(SubscriptionType) -> Unit] the action to be performed when the subscribe button is clicked
 * @param onFreeTrialSelected [(Boolean) -> Unit] the action to be performed when the free trial is selected
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeTrialScreen(
    modifier: Modifier,
    freeTrialData: FreeTrialData,
    paywallType: PaywallType? = PaywallType.SUBSCRIBE,
    clubGToggleEnabled: Boolean = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(),
    isLightStatusBar: Boolean = false,
    onBackClick: () -> Unit = {},
    onSubscribe: (SubscriptionType) -> Unit = {},
    onFreeTrialSelected: (Boolean) -> Unit,
    onSkuSelected: (SubscriptionType) -> Unit = {}
) {

    // Passes the caller's flag, false by default, to the status bar effect on every composition of
    // the screen.
    LightStatusBarEffect(useLightBg = isLightStatusBar)

    // Starts on YEARLY, so the yearly card is highlighted on first display; remember has no keys,
    // so the value survives recomposition and resets only when the screen leaves composition.
    val skuDuration = remember { mutableStateOf(SkuDurationType.YEARLY) }
    // Computed once, from the initial clubGToggleEnabled and YEARLY; a later change to the
    // clubGToggleEnabled argument does not recompute it, and it only changes through the toggle or
    // a plan card click.
    val subscriptionId = remember {
        mutableStateOf(
            SubscriptionType.defaultSku(
                    clubGToggleEnabled = clubGToggleEnabled,
                    skuDuration = skuDuration.value
            )
        )
    }
    // The background image is drawn first and the Scaffold is laid over it; the Scaffold and the
    // top bar both use transparent colours, so the image stays visible behind the content.
    Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
    ) {
        // Background image
        Image(
                painter = painterResource(id = R.drawable.bg_paywall),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
        )

        // Main content
        Scaffold(
                modifier = modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                            title = {},
                            actions = {
                                IconButton(
                                        onClick = onBackClick,
                                        content = {
                                            Icon(
                                                    modifier = Modifier
                                                        .clip(CircleShape),
                                                    imageVector = Icons.Default.Close,
                                                    contentDescription = "Back"
                                            )
                                        }
                                )
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                    containerColor = Color.Transparent,
                                    scrolledContainerColor = Color.Transparent,
                                    actionIconContentColor = MaterialTheme.colorScheme.inverseOnSurface
                            )
                    )

                },
                bottomBar = {
                    Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.navigationBarsPadding()
                    ) {
                        // The toggle shows whenever the flag is on and the type is not UPGRADE,
                        // which includes a null paywallType. The info text shows only with the
                        // flag off and SUBSCRIBE. With the flag off and UPGRADE or null, neither
                        // is shown.
                        if (clubGToggleEnabled && paywallType != PaywallType.UPGRADE) {
                            // The switch position comes from freeTrialData.freeTrialSelected
                            // rather than local state, so it only moves once the caller feeds back
                            // new data. On toggle the SKU is rebuilt from the toggle value and the
                            // current duration, which keeps the chosen plan; for example, yearly
                            // selected and toggled off gives defaultSku(false, YEARLY).
                            FreeTrialToggle(
                                freeTrial = freeTrialData.freeTrialSelected,
                                onToggle = {
                                    onFreeTrialSelected(it)
                                    subscriptionId.value = SubscriptionType.defaultSku(
                                            clubGToggleEnabled = it,
                                            skuDuration = skuDuration.value)
                                },
                                modifier = Modifier.padding(
                                        start = 20.dp,
                                        top = 6.dp,
                                        end = 20.dp,
                                        bottom = 6.dp
                                )
                            )
                        } else if (paywallType == PaywallType.SUBSCRIBE) {
                            // Reached only with the flag off and SUBSCRIBE, because with the flag
                            // on SUBSCRIBE already takes the toggle branch.
                            TrialInfoText(
                                    modifier = Modifier.padding(horizontal = 20.dp)
                            )
                            // Gives the same 6dp gap below the text that the toggle gets from its
                            // bottom padding, so the button sits at a similar height in both
                            // layouts.
                            Spacer(
                                    modifier = Modifier.height(6.dp)
                            )
                        }
                        // With the flag on, the button reads as a free-trial start only when the
                        // trial is selected and the type is SUBSCRIBE, and otherwise as continue.
                        // With the flag off, SUBSCRIBE reads as try-free-and-subscribe and
                        // anything else as continue. For example, flag on, trial off and SUBSCRIBE
                        // gives continue.
                        val buttonLabel = if (clubGToggleEnabled)
                            (if (freeTrialData.freeTrialSelected && paywallType == PaywallType.SUBSCRIBE) {
                                stringResource(id = R.string.start_seven_day_free_trial)
                            } else {
                                stringResource(id = R.string.continue_title)
                            })
                        else
                            (if (paywallType == PaywallType.SUBSCRIBE) {
                                stringResource(id = R.string.try_free_and_subscribe)
                            } else {
                                stringResource(id = R.string.continue_title)
                            })
                        // The SKU is read at click time, so it reflects the latest plan card or
                        // toggle choice, not the value from first composition.
                        Button(
                                onClick = {
                                    onSubscribe.invoke(subscriptionId.value)
                                },
                                modifier = Modifier
                                    .padding(
                                            start = 20.dp,
                                            top = 10.dp,
                                            end = 20.dp,
                                            bottom = 10.dp
                                    )
                                    .fillMaxWidth()
                                    .height(48.dp),
                                shape = RoundedCornerShape(24.dp),
                                colors = ButtonDefaults.buttonColors()
                        ) {
                            // The label chosen above, at a fixed 16sp and medium weight rather
                            // than the theme's button style.
                            Text(
                                    text = buttonLabel,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500
                            )
                        }

                        // Keeps a 6dp gap between the button and the footer line in every flag and
                        // type combination.
                        Spacer(modifier = Modifier.height(6.dp))
                        // The single space still takes one text line, so the bar keeps its height.
                        // That case covers flag off with SUBSCRIBE, where TrialInfoText already
                        // shows the cancel-anytime text, and flag off with a null type.
                        Text(
                                text = if (!clubGToggleEnabled && paywallType != PaywallType.UPGRADE) " "
                                      else stringResource(id = R.string.cancel_anytime),
                                color = Color(0x993C3C43),
                                style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }, containerColor = Color.Transparent
        ) { paddingValues ->
            // Scrollable benefits
            Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {

                // Top gap before the logo; the scrollable column already starts below the top bar
                // because the Scaffold padding is applied first.
                Spacer(modifier = Modifier.height(32.dp))

                // App Icon
                Image(painter = painterResource(id = R.drawable.free_trial_seven_club_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .align(Alignment.CenterHorizontally))

                Spacer(modifier = Modifier.height(32.dp))

                // Title
                Text(
                        text = if (clubGToggleEnabled)
                            (if (paywallType == PaywallType.SUBSCRIBE) {
                                // With the flag on and SUBSCRIBE, the title follows
                                // freeTrialSelected: try-for-free when the trial is selected and
                                // join otherwise. With the flag off, SUBSCRIBE always gets
                                // try-for-free. Every other type, including null, gets the upgrade
                                // title in both cases.
                                if (freeTrialData.freeTrialSelected) {
                                    stringResource(id = R.string.try_seven_club_for_free)
                                } else {
                                    stringResource(id = R.string.join_seven_club)
                                }
                            } else {
                                stringResource(id = R.string.upgrade_to_seven_club)
                            }) else
                            (if (paywallType == PaywallType.SUBSCRIBE) {
                                 stringResource(id = R.string.try_seven_club_for_free)
                             } else {
                                 stringResource(id = R.string.upgrade_to_seven_club)
                             }),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium
                )

                Spacer(modifier = Modifier.height(18.dp))

                // Static checkmark list from benefitTitleResIds; it takes no data and looks the
                // same for every flag and type.
                Benefits(
                        modifier = Modifier.align(Alignment.Start)
                )
                // Only the duration is passed down, so card highlighting is derived from
                // skuDuration and not from the stored SKU.
                PlanItems(
                       freeTrialData = freeTrialData,
                        clubGToggleEnabled = clubGToggleEnabled,
                        currentSkuDuration = skuDuration.value) { id: SubscriptionType, duration: SkuDurationType ->
                    subscriptionId.value = id
                    // Writing the duration recomposes PlanItems and moves the highlight to the
                    // clicked card; both states are set before onSkuSelected runs.
                    skuDuration.value = duration

                    onSkuSelected.invoke(id)
                }
            }

        }
    }
}

/**
 * Lays out one SevenClubBenefitItem per id. The condition below holds for every index, so each of
 * the three rows, the last included, is followed by an 18dp spacer; that last spacer is the gap
 * above the plan cards.
 */
@Composable
private fun Benefits(
    modifier: Modifier
) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Only the index is used, and each id is read back from the list by position.
        benefitTitleResIds.forEachIndexed { index, _ ->
            SevenClubBenefitItem(
                    Modifier,
                    title = benefitTitleResIds[index]
            )
            if (index <= benefitTitleResIds.size - 1) {
                // Add a spacer after each item
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
    }
}

/**
 * Bold free-trial text and a bold ". " separator followed by the cancel-anytime text in the same
 * translucent grey used for the screen's footer line, all as one paragraph in bodyMedium.
 */
@Composable
fun TrialInfoText(modifier: Modifier) {
    Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(id = R.string.start_seven_day_free_trial))
                }
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(". ")
                }
                withStyle(style = SpanStyle(color = Color(0x993C3C43))) {
                    append(stringResource(id = R.string.cancel_anytime))
                }
            },
            modifier = modifier,
            style = MaterialTheme.typography.bodyMedium
    )
}


/**
 * Builds the monthly and the yearly card from FreeTrialData and reports a click as the clicked
 * card's SKU together with its duration, so the caller can update both pieces of state at once.
 */
@Composable
private fun PlanItems(
        freeTrialData: FreeTrialData,
        clubGToggleEnabled: Boolean,
        currentSkuDuration: SkuDurationType,
        onPlanSelected: (SubscriptionType, SkuDurationType) -> Unit) {
    // Monthly comes first and carries only a per-month price. Yearly adds the undiscounted price,
    // the discounted price, the saving percentage and length 12. Each card's SKU comes from the
    // flag plus the card's fixed duration, independent of which card is selected.
    val items = listOf(
            PlanItemData(
                    perMonth = freeTrialData.monthlyPlanPrice,
                    isSelected = currentSkuDuration == SkuDurationType.MONTHLY,
                    sku = SubscriptionType.defaultSku(
                            clubGToggleEnabled = clubGToggleEnabled,
                            skuDuration = SkuDurationType.MONTHLY
                    ),
                    durationType = SkuDurationType.MONTHLY
            ),
            PlanItemData(
                    actualPrice = freeTrialData.yearlyNoDiscountPlanPrice,
                    discountPrice = freeTrialData.yearlyPlanPrice,
                    perMonth = freeTrialData.yearlyPerMonthPlanPrice,
                    savePercentage = freeTrialData.savingPercent,
                    length = 12,
                    isSelected = currentSkuDuration == SkuDurationType.YEARLY,
                    sku = SubscriptionType.defaultSku(
                            clubGToggleEnabled = clubGToggleEnabled,
                            skuDuration = SkuDurationType.YEARLY
                    ),
                    durationType = SkuDurationType.YEARLY
            ),
    )

    // Each card's onClick wraps the SKU the card hands back with that card's own duration.
    items.forEachIndexed { index, item ->
        SevenClubPlanItem(
                modifier = Modifier.fillMaxWidth(),
                perMonth =  item.perMonth,
                actualPrice = item.actualPrice,
                discountPrice = item.discountPrice,
                savePercentage = item.savePercentage,
                length = item.length,
                isSelected = item.isSelected,
                sku = item.sku,
                onClick = { onPlanSelected.invoke(it, item.durationType) }
        )
        // Spacers go only between cards; with two items there is exactly one, after the monthly
        // card.
        if (index < items.size - 1) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

}

/**
 * One row: a 12dp indent, a 20dp checkmark image with 2dp inner padding tinted white, another 12dp
 * gap, then the resolved title text in white.
 */
@Composable
private fun SevenClubBenefitItem(modifier: Modifier, @StringRes title: Int) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Spacer(modifier = Modifier.width(12.dp))
        Image(painter = painterResource(id = R.drawable.ic_checkmark_paywall),
                contentDescription = "check mark",
                modifier = Modifier
                    .size(20.dp)
                    .padding(2.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = Color.White))

        Spacer(modifier = Modifier.width(12.dp))

        // Text
        Text(
                text = stringResource(id = title),
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Draws one plan card and, when a saving percentage is given, a badge over its top-left edge. The
 * length value picks the wording and whether the strike-through and discount prices appear. A
 * click anywhere in the card's content calls onClick with this card's sku.
 */
@Composable
private fun SevenClubPlanItem(
        modifier: Modifier,
        actualPrice: String? = null,
        discountPrice: String? = null,
        perMonth: String,
        savePercentage: Double? = null,
        length: Int = 1,
        isSelected: Boolean = false,
        sku: SubscriptionType,
        onClick: (SubscriptionType) -> Unit) {
    // The card is pushed down 16dp, and the badge, added later to this Box, is drawn on top and
    // overlaps the card's top border. Selected cards get a 4dp blue gradient border, others a 2dp
    // pale one.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // Plan item
        Card(
                modifier = Modifier.padding(top = 16.dp),
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(
                        width = if (isSelected) 4.dp else 2.dp,
                        brush = if (isSelected) Brush.verticalGradient(
                                colors = listOf<Color>(
                                        Color(0XFF2CD1FF),
                                        Color(0XFF0279FC)
                                )
                        ) else Brush.verticalGradient(
                                colors = listOf<Color>(
                                        Color(0XFFFFFFFF),
                                        Color(0XFFD6EBFF)
                                )
                        ),
                )
        ) {
            // clickable comes before padding in the chain, so the padded edge area also accepts
            // taps. The white rounded background fills the card behind the border.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(
                        Color.White, RoundedCornerShape(16.dp)
                )
                .clickable { onClick.invoke(sku) }
                .padding(start = 16.dp, end = 24.dp)) {

                // Right-aligned row of per-month price and radio; its 28dp vertical padding
                // supplies most of the card's height, and the left column is centred against it.
                Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(vertical = 28.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // Appends a fixed suffix to the price string as given, so a perMonth of
                    // "$3.33" shows as "$3.33 / MO".
                    Text(
                            text = "$perMonth / MO",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(
                            modifier = Modifier.width(12.dp)
                    )

                    // Shared size and circular clip so the selected and unselected radio states
                    // have the same footprint.
                    val radioModifier = Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                    // When selected, a solid blue disc with a checkmark. Otherwise, a light-blue
                    // disc, then 1dp padding, then a white disc, which together read as a 1dp
                    // ring.
                    Box(modifier = if (isSelected) radioModifier.background(Color(0xFF007FFF)) else
                        radioModifier.background(Color(0XFFD6EBFF), CircleShape).padding(1.dp).background(Color.White, CircleShape)) {
                        if (isSelected) {
                            Image(
                                    painter = painterResource(id = R.drawable.ic_checkmark_paywall),
                                    contentDescription = "radio button",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(4.dp)
                            )
                        }
                    }
                }

                Column(modifier = Modifier.align(Alignment.CenterStart),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                    // Length 1 uses the singular resource; any other length is formatted into
                    // num_months, so the yearly card passes 12.
                    Text(
                            text = if (length == 1) {
                                stringResource(id = R.string.one_month)
                            } else {
                                stringResource(id = R.string.num_months, length)
                            },
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium
                    )
                    // Only multi-month plans show the crossed-out price next to the discounted
                    // one; the monthly card shows only its duration label.
                    if (length > 1) {
                        Row(
                                verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                    text = "$actualPrice",
                                    color = Color(0x993C3C43),
                                    textDecoration = TextDecoration.LineThrough,
                                    style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(
                                    modifier = Modifier.width(12.dp)
                            )
                            Text(
                                    text = "$discountPrice",
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

            }
        }

        // The badge appears only when a percentage is passed; toInt truncates toward zero, so 51.0
        // shows 51 and 33.9 would show 33.
        if (savePercentage != null) {
            Text(
                    text = stringResource(id = R.string.save_percent, savePercentage.toInt()),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp)
                        .background(
                                Brush.linearGradient(colors = listOf(Color(0XFFFF4717), Color(0XFFFF8F10))),
                                RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Fixed FreeTrialData built from four literal price strings and a 51.0 value; a screen rendered
 * from it shows these prices verbatim.
 */
val sampleFreeTrialData = FreeTrialData("$3.33","$39.33", "$89.33",  "$2.36", 51.0)
