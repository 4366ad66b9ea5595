/*
 * Shows the comments on one custom workout as a refreshable list, with an add-comment view pinned
 * as a sticky footer. newInstance stores the workout id in the arguments. onCreateView reads the
 * id back, configures the inherited social base with that id and the CUSTOM_WORKOUT_CREATED type,
 * attaches the footer, registers the fragment as its own keyboard listener and refreshes the list.
 * getAdapterData decides which rows appear. Keyboard visibility changes either prepare a new
 * comment or clear reply focus.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.viewutils.Spacing

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class CustomWorkoutCommentsFragment : BaseSocialRecyclerFragment(), BaseFragment.KeyboardListener {

    /**
     * Comment rows get S spacing on three sides and zero on the fourth. With no comments, a
     * centred prompt title takes their place. In both cases a blank item two L spacings tall
     * closes the list.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>?> {
        val data: MutableList<AdapterItem<*>?> = ArrayList()

        if (!socialBaseAdapter.getComments().isEmpty()) {
            val socialPostsAdapterItems = socialBaseAdapter.getSocialCommentsAdapterItems()
            for (it in socialPostsAdapterItems) {
                it.withMargins(
                    getSpacing(Spacing.S),
                    getSpacing(Spacing.S),
                    getSpacing(Spacing.S),
                    0
                )
            }
            data.addAll(socialPostsAdapterItems)
        } else {
            data.add(
                TitleItem()
                    .withText(getString(R.string.be_the_first_to_comment))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Body2)
                    .withTextCentred(true)
                    .withTopPadding(getSpacing(Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.L))
            )
        }
        data.add(EmptyItem().withHeight(getSpacing(Spacing.L) * 2))
        return data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view, true)
        view.keepScreenOn = true

        // Swipe refresh layout
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        this.swipeRefreshLayout = swipeRefreshLayout

        // Recycler view
        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)

        // Workout ID
        if (arguments != null) {
            // Without arguments no view is returned. A missing id key would read as 0, so create
            // the fragment through newInstance.
            configure(
                requireArguments().getLong(ARG_CUSTOM_WORKOUT_ID),
                ROActivityType.CUSTOM_WORKOUT_CREATED
            )
            val addCommentView = AddCommentView(requireContext())
            commentViewHolder = addCommentView
            addStickyFooterView(addCommentView)
            toggleStickyFooterView(true)
            // Registering here routes keyboard changes to onKeyboardVisibilityChanged below.
            keyboardListener = this

            refreshRecyclerView()
            return view
        }
        return null
    }

    /**
     * Feed activity is not fetched automatically here, while comment fetching stays allowed.
     */
    override fun getShouldAutoFetchFeedActivity(): Boolean {
        return false
    }

    override fun isAllowedToFetchComments(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // The title is reset only when an app bar is present, and the list is rebuilt on every
        // resume.
        if (sevenAppBarLayout != null) {
            sevenAppBarLayout!!.changeToolbarTitle(getString(R.string.comments))
        }
        refreshRecyclerView()
    }


    override fun onDestroyView() {
        // Keyboard-height tracking is released before the base teardown, while the view still
        // exists.
        view?.let { unfollowKeyboardHeight(it) }
        super.onDestroyView()
    }


    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Preparing a comment needs both a visible keyboard and focus on the add-comment view.
        // Hiding the keyboard clears reply focus whatever had focus.
        if (visible && this.addCommentViewFocused) {
            prepareAddComment()
        }
        if (!visible) {
            clearReplyFocus()
        }
    }

    companion object {

        private const val ARG_CUSTOM_WORKOUT_ID = "ARG_CUSTOM_WORKOUT_ID"

        /**
         * Creates this fragment showing the comments on the given custom workout.
         * @param customWorkoutID id of the custom workout
         */
        @JvmStatic
        fun newInstance(customWorkoutID:Long) : CustomWorkoutCommentsFragment{
            val fragment = CustomWorkoutCommentsFragment()
            fragment.arguments = bundleOf(ARG_CUSTOM_WORKOUT_ID to customWorkoutID)
            return fragment
        }
    }


}
