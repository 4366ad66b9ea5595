/*
 * Emits the bottom column of the free trial screen as a layout node with a gradient background.
 * Depending on trialEnabled and paywallType, it then shows a free trial toggle, a trial info line
 * or nothing. A full-width button follows, then a small centered terms line. The node is opened
 * with startReusableNode and closed with endNode, so every child emitted between those calls lands
 * inside this column. Each conditional part is wrapped in a replace group with its own distinct
 * key, which lets the composer tell the branches apart between recompositions.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.screens.freetrial.FreeTrialData
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialToggle
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.screens.freetrial.TrialInfoText
import com.zenveria.seven.ui.theme.SevenSpacing

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Captures the screen's inputs, and the composer calls invoke with the changed-bits flags.
 * selectionState is only handed to the toggle callback. subscriptionState is also read directly
 * for prices and terms.
 */
class FreeTrialScreenContent(
    val trialEnabled: Boolean,
    val paywallType: PaywallType,
    val trialData: FreeTrialData,
    val onToggle: Function1<Boolean, Unit>,
    val onContinue: Function1<SubscriptionType, Unit>,
    val selectionState: MutableState<Any>,
    val subscriptionState: MutableState<SubscriptionType>
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Runs the body unless the low two bits equal 2. For example, flags 2 gives false as the
        // first argument, so the composer may skip. Flags 3 gives true, and the lowest bit is
        // passed along as the second argument.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            if (isTraceInProgress()) {
                // Paired with traceEventEnd, which runs after endNode closes the column.
                traceEventStart(-1707581714, flags, -1, "com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreen.<anonymous>.<anonymous> (FreeTrialScreen.kt:118)")
            }
            val theme = MaterialTheme
            val background = theme.colorScheme.background
            val centerHorizontally = Alignment.CenterHorizontally
            // Fades from transparent into the background over the top fifth of the column
            val modifier = Modifier
                .background(Brush.verticalGradient(0.0f to Color.Transparent, 0.2f to background, 1.0f to background))
                .padding(top = 24.dp)
                .navigationBarsPadding()
            // Children stack from the top and are centered horizontally.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, centerHorizontally)
            val key = currentCompositeKeyHashCode.hashCode()
            val compositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // The applier check comes before the node is started. A node is created only while
            // inserting; otherwise the existing node is reused.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            LayoutNodeSetup.applyMeasurePolicyAndLocals(ComposeUiNode.Companion, updater, measurePolicy, updater, compositionLocalMap)
            updater.set(materialized, CompositeKeySetup.applyCompositeKeyHash(ComposeUiNode.Companion, updater, key, updater))
            val state: State<SubscriptionType>
            // The toggle shows only for an enabled trial outside the UPGRADE paywall. Its
            // callback, built from onToggle and both states, stays in the slot table until
            // composer.changed reports a new onToggle.
            if (trialEnabled && paywallType != PaywallType.UPGRADE) {
                composer.startReplaceGroup(-2065189483)
                val freeTrialSelected = trialData.freeTrialSelected
                val modifier4 = Modifier.padding(20.dp, 6.dp, 20.dp, 6.dp)
                val changed = composer.changed(onToggle)
                var rememberedValue2 = composer.rememberedValue()
                if (changed || rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = FreeTrialToggleCallback(onToggle, selectionState, subscriptionState, 1)
                    composer.updateRememberedValue(rememberedValue2)
                }
                // state is assigned on every path because the button and the terms line below both
                // read it.
                state = subscriptionState
                FreeTrialToggle(freeTrialSelected, rememberedValue2 as (Boolean) -> Unit, modifier4)
                composer.endReplaceGroup()
            } else {
                state = subscriptionState
                // Without the toggle, a SUBSCRIBE paywall shows TrialInfoText priced by the
                // selected duration. YEARLY uses yearlyPlanPrice and any other duration uses
                // monthlyPlanPrice. Other paywall types get an empty group.
                if (paywallType == PaywallType.SUBSCRIBE) {
                    composer.startReplaceGroup(-2064384196)
                    TrialInfoText(
                        7,
                        if (state.value.durationType == SkuDurationType.YEARLY) trialData.yearlyPlanPrice else trialData.monthlyPlanPrice,
                        state.value.durationType,
                        Modifier.padding(horizontal = 20.dp)
                    )
                    Spacer(Modifier.height(6.dp))
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2063767234)
                    composer.endReplaceGroup()
                }
            }
            val strings: String
            // An enabled trial with freeTrialSelected on SUBSCRIBE gives
            // start_seven_day_free_trial, and other enabled cases give continue_title. A disabled
            // trial on SUBSCRIBE gives try_free_and_subscribe; otherwise the label is
            // continue_title.
            if (trialEnabled) {
                composer.startReplaceGroup(-2063680217)
                if (trialData.freeTrialSelected && paywallType == PaywallType.SUBSCRIBE) {
                    composer.startReplaceGroup(-2063585202)
                    strings = stringResource(R.string.start_seven_day_free_trial)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2063468518)
                    strings = stringResource(R.string.continue_title)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2063337946)
                if (paywallType == PaywallType.SUBSCRIBE) {
                    composer.startReplaceGroup(626179384)
                    strings = stringResource(R.string.try_free_and_subscribe)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(626182000)
                    strings = stringResource(R.string.continue_title)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            val modifier5 = Modifier.padding(20.dp, 10.dp, 20.dp, 10.dp).fillMaxWidth().height(48.dp)
            val colors = ButtonDefaults.buttonColors()
            // A 24 dp corner radius on the 48 dp tall button equals half its height, so both ends
            // are fully rounded.
            val shape = RoundedCornerShape(24.dp)
            val changed = composer.changed(onContinue)
            var rememberedValue3 = composer.rememberedValue()
            if (changed || rememberedValue3 === Composer.Empty) {
                // The click handler is built from onContinue and the subscription state, and it is
                // recreated only when onContinue changes.
                rememberedValue3 = AchievementClickLambda(onContinue, state, 7)
                composer.updateRememberedValue(rememberedValue3)
            }
            Button(
                onClick = rememberedValue3 as () -> Unit,
                modifier = modifier5,
                shape = shape,
                colors = colors,
                content = rememberComposableLambda(-614372524, true, LabelRowContent(strings, 3)) as @Composable RowScope.() -> Unit
            )
            Spacer(Modifier.height(6.dp))
            val imeSize: String
            // The terms line is a single space for a non-UPGRADE paywall with the trial disabled;
            // every other case shows regular price terms.
            if (paywallType != PaywallType.UPGRADE && !trialEnabled) {
                composer.startReplaceGroup(-2060818173)
                composer.endReplaceGroup()
                imeSize = " "
            } else {
                composer.startReplaceGroup(-2062163666)
                // For YEARLY, the per-year price and the yearly-per-month price are nested into
                // yearly_price_with_monthly_breakdown, which is then wrapped in
                // regular_price_terms. Any other duration wraps only the monthly price.
                if (state.value.durationType == SkuDurationType.YEARLY) {
                    composer.startReplaceGroup(-2062094815)
                    imeSize = stringResource(
                        R.string.regular_price_terms,
                        stringResource(
                            R.string.yearly_price_with_monthly_breakdown,
                            stringResource(R.string.price_per_year_inline, trialData.yearlyPlanPrice),
                            stringResource(R.string.price_per_month_inline, trialData.yearlyPerMonthPlanPrice)
                        )
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2061248639)
                    imeSize = stringResource(
                        R.string.regular_price_terms,
                        stringResource(R.string.price_per_month_inline, trialData.monthlyPlanPrice)
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            val modifier6 = Modifier.padding(horizontal = SevenSpacing.standard)
            val bodySmall = theme.typography.bodySmall
            Text(
                imeSize,
                modifier6,
                color = Color(0x993C3C43),
                textAlign = TextAlign.Center,
                style = bodySmall
            )
            // Closes the node opened by startReusableNode, and every child emitted above belongs
            // to it.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the previously emitted column stays unchanged.
            composer.skipToGroupEnd()
        }
    }
}
