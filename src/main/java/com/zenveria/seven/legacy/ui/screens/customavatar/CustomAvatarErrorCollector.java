/*
 * Collects custom avatar UI events and shows a generic error toast for each ShowErrorToast event.
 */
package com.zenveria.seven.legacy.ui.screens.customavatar;

import android.content.Context;

import com.zenveria.seven.legacy.ui.customview.common.SevenToast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import unnamed.UnreachableBranch;

public final class CustomAvatarErrorCollector implements FlowCollector {
    public final CustomAvatarFragment $fragment;

    public CustomAvatarErrorCollector(CustomAvatarFragment customAvatarFragment) {
        this.$fragment = customAvatarFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object avatarUiEvent, Continuation continuation) {
        CustomAvatarViewModel.AvatarUiEvent avatarUiEvent2 = (CustomAvatarViewModel.AvatarUiEvent) avatarUiEvent;
        // ShowErrorToast is the only handled event. Any other subtype goes to
        // UnreachableBranch.noWhenBranchMatched, and emit then returns null rather than Unit.
        if (!(avatarUiEvent2 instanceof CustomAvatarViewModel.AvatarUiEvent.ShowErrorToast)) {
            UnreachableBranch.noWhenBranchMatched();
            return null;
        }
        SevenToast.Companion companion = SevenToast.Companion;
        CustomAvatarFragment customAvatarFragment = this.$fragment;
        Context requireContext = customAvatarFragment.requireContext();
        // The toast is tied to the view lifecycle, not the fragment's own lifecycle.
        // requireContext and getViewLifecycleOwner both throw if the event arrives while the
        // fragment has no context or no view.
        companion.newInstance(requireContext, customAvatarFragment.getViewLifecycleOwner().getLifecycle()).showGenericErrorToast();
        return Unit.INSTANCE;
    }
}
