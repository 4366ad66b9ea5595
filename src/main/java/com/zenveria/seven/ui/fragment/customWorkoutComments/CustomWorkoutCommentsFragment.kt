/*
 * Shows the comments of one custom workout in a pull-to-refresh list with a sticky add-comment
 * footer. newInstance stores the workout id in the arguments. onCreateView reads it back, calls
 * configure with it and ROActivityType.CUSTOM_WORKOUT_CREATED, attaches an AddCommentView as
 * footer and refreshes the list. getAdapterData rebuilds the rows from socialBaseAdapter's
 * comments on each refresh, and the keyboard callback moves focus between the comment field and
 * the reply state.
 */
package com.zenveria.seven.ui.fragment.customWorkoutComments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentRefreshableRecyclerViewBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing

class CustomWorkoutCommentsFragment : BaseSocialRecyclerFragment(), BaseFragment.KeyboardListener {

    //region PROPERTIES
    private lateinit var binding: FragmentRefreshableRecyclerViewBinding
    //endregion

    //region INHERITED METHODS
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRefreshableRecyclerViewBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)
        binding.root.keepScreenOn = true
        setSwipeRefreshLayout(binding.swipeRefreshLayout)
        setRecyclerView(binding.recyclerView)

        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // arguments at all. In that case the method returns null after the binding is already set
        // up, so the !! below cannot fail.
        val customWorkoutID: Long? = arguments?.getLong(ARG_CUSTOM_WORKOUT_ID)
            ?: return null

        configure(customWorkoutID!!, ROActivityType.CUSTOM_WORKOUT_CREATED)
        val addCommentView = AddCommentView(requireContext())
        setCommentViewHolder(addCommentView)
        addStickyFooterView(addCommentView)
        toggleStickyFooterView(true)
        refreshRecyclerView()

        return view
    }

    override fun onDestroyView() {
        view?.let {
            // Runs before super.onDestroyView, while the view is still available, and stops the
            // keyboard height tracking tied to it.
            unfollowKeyboardHeight(it)
        }
        super.onDestroyView()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // When the keyboard opens, prepareAddComment runs only if the comment field has focus;
        // whenever the keyboard closes, reply focus is cleared.
        if (visible && addCommentViewFocused) prepareAddComment()
        if (!visible) {
            clearReplyFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.comments)
        // Runs on every resume, so the rows are rebuilt from the adapter's current comments each
        // time the screen comes back.
        refreshRecyclerView()
    }

    override fun isAllowedToFetchComments(): Boolean {
        return true
    }

    override val shouldAutoFetchFeedActivity: Boolean
        get() = false

    override fun getAdapterData(): List<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()

        if (socialBaseAdapter.comments.isNotEmpty()) {
            val comments = socialBaseAdapter.socialCommentsAdapterItems
            for (comment in comments) {
                comment.withMargins(
                    getSpacing(Spacing.S),
                    getSpacing(Spacing.S),
                    getSpacing(Spacing.S),
                    0
                )
            }
            adapterItems.addAll(comments)
        } else {
            adapterItems.add(
                TitleItem().withText(getString(R.string.be_the_first_to_comment))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Body2).withTextCentred(true)
                    .withTopPadding(getSpacing(Spacing.L)).withBottomPadding(getSpacing(Spacing.L))
            )
        }

        // Added in both branches as a bottom spacer twice the Spacing.L size; for example, if
        // getSpacing gave 24 for Spacing.L, the spacer would be 48.
        adapterItems.add(EmptyItem().withHeight(getSpacing(Spacing.L) * 2))
        return adapterItems
    }
    //endregion

    companion object {
        private const val ARG_CUSTOM_WORKOUT_ID = "ARG_CUSTOM_WORKOUT_ID"

        @JvmStatic
        fun newInstance(customWorkoutID: Long): CustomWorkoutCommentsFragment {
            return CustomWorkoutCommentsFragment().apply {
                arguments = bundleOf(
                    ARG_CUSTOM_WORKOUT_ID to customWorkoutID
                )
            }
        }
    }
}
