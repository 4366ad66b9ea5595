/*
 * Reacts to purchase events on the free trial screen by telling the view model's listener when the
 * subscription is owned by another account.
 */
package com.zenveria.seven.legacy.ui.screens.freetrial;

import com.zenveria.seven.domain.model.PurchaseEvent;
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import unnamed.UnreachableBranch;

public final class FreeTrialPurchaseCollector implements FlowCollector {
    public final FreeTrialViewModel $viewModel;

    public FreeTrialPurchaseCollector(FreeTrialViewModel freeTrialViewModel) {
        this.$viewModel = freeTrialViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object purchaseEvent, Continuation continuation) {
        PurchaseEvent purchaseEvent2 = (PurchaseEvent) purchaseEvent;
        // PurchaseUsedByAnotherAccount is the only handled event. Any other subtype goes to
        // UnreachableBranch.noWhenBranchMatched, and emit then returns null.
        if (!(purchaseEvent2 instanceof PurchaseEvent.PurchaseUsedByAnotherAccount)) {
            UnreachableBranch.noWhenBranchMatched();
            return null;
        }
        FreeTrialViewModel viewModel = this.$viewModel;
        // The field itself is checked for null before the getter is called. If no listener is set,
        // the event is dropped silently.
        if (viewModel.onShowSubscriptionOwnedByAnotherAccountListener != null) {
            viewModel.getOnShowSubscriptionOwnedByAnotherAccountListener().onSubscriptionOwnedByAnotherAccount();
        }
        return Unit.INSTANCE;
    }
}
