/*
 * Shows a three-tab strip of journey, stats and challenges, and reports which tab the user picks.
 * onViewBound rebuilds the tabs on each bind, selects the one at selectedIndex, and only then
 * registers this item as listener. onTabSelected maps the picked tab's tag back to an index and
 * stores it in selectedIndex, so a later bind restores the same tab, then calls the matching
 * listener method. equals and hashCode depend on selectedIndex alone.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link TabLayout}.
 *
 * @see AdapterItem
 * @see TabLayout
 */
public class ProfileTabItem extends AdapterItem<TabLayout> implements TabLayout.OnTabSelectedListener {

    /**
     * 0 is journey, 1 is stats and 2 is challenges, following the order in which onViewBound adds
     * the tabs. A value outside 0..2 makes getTabAt return null, so the tab that addTab selected
     * automatically stays active.
     */
    public int selectedIndex;
    public TabSelectedListener listener;

    public ProfileTabItem(int selectedIndex, TabSelectedListener listener) {
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        ProfileTabItem that = (ProfileTabItem) o;

        return selectedIndex == that.selectedIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectedIndex);
    }

    /**
     * Reselecting the current tab needs no action, because only onTabSelected reports changes.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tabs are told apart by the tag set in onViewBound, not by position. A tab with another
        // tag, or with none, changes nothing and calls no listener.
        if (TAG_JOURNEY.equals(tab.getTag())) {
            selectedIndex = 0;
            listener.onTabSelectedJourney();
        } else if (TAG_STATS.equals(tab.getTag())) {
            selectedIndex = 1;
            listener.onTabSelectedStats();
        } else if (TAG_CHALLENGES.equals(tab.getTag())) {
            selectedIndex = 2;
            listener.onTabSelectedChallenges();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @NonNull
    @Override
    public TabLayout getNewView(ViewGroup parent) {
        return new TabLayout(parent.getContext());
    }

    /**
     * Attached to the tabs in onViewBound and matched in onTabSelected, so the values used in both
     * places must agree.
     */
    private static final String TAG_JOURNEY = "TAG_JOURNEY";
    private static final String TAG_STATS = "TAG_STATS";
    private static final String TAG_CHALLENGES = "TAG_CHALLENGES";

    @Override
    public void onViewBound(TabLayout view) {

        // Removing the old tabs first keeps a rebound view from holding the previous bind's tabs
        // plus three new ones.
        view.removeAllTabs();
        // Detaching first keeps the automatic selection done by addTab, and the select() below,
        // from reaching any listener. It also drops listeners left by items that bound this view
        // earlier and prevents a second registration when the same view is bound again.
        view.clearOnTabSelectedListeners();

        TabLayout.Tab journeyTab = view.newTab();
        journeyTab.setText(R.string.journey);
        journeyTab.setTag(TAG_JOURNEY);
        TabLayout.Tab statsTab = view.newTab();
        statsTab.setText(R.string.stats);
        statsTab.setTag(TAG_STATS);
        TabLayout.Tab challengesTab = view.newTab();
        challengesTab.setText(R.string.challenges);
        challengesTab.setTag(TAG_CHALLENGES);

        view.addTab(journeyTab);
        view.addTab(statsTab);
        view.addTab(challengesTab);

        TabLayout.Tab tabToSelect = view.getTabAt(selectedIndex);

        if (tabToSelect != null) {
            tabToSelect.select();
        }

        // Only this item is registered, so a reused view reports selections to the item that bound
        // it most recently.
        view.addOnTabSelectedListener(this);

    }

    public interface TabSelectedListener {
        void onTabSelectedJourney();
        void onTabSelectedStats();
        void onTabSelectedChallenges();
    }
}
