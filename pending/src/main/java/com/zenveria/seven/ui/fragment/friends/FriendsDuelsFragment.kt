/*
 * Shows a list of one-on-one challenges that arrive as a JSON string argument, one card per
 * challenge, and opens a feed detail screen for a tapped duel. newInstance stores the JSON in the
 * arguments, and onCreate parses it into duels and subscribes to the API event bus. getAdapterData
 * turns duels into cards. A card tap sends a feed-activity command through the API coordinator,
 * and the bus later calls onSingleFeedActivityAcquired, which starts the detail activity. The
 * subscription made in onCreate is removed in onDestroy.
 */
package com.zenveria.seven.ui.fragment.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentRecyclerViewBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.OneOnOneActiveChallengeItem
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.GsonUtils

class FriendsDuelsFragment : BaseRecyclerFragment(), WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener, ApiUiEventBus.FeedSingleActivityListener {

    companion object {
        private const val DUELS_ARGS = "DUELS_ARGS"
        /**
         * The same array is used to subscribe and to unsubscribe, so the two calls always cover
         * the same event types.
         */
        private val API_UI_EVENT_BUS = arrayOf(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
        @JvmStatic
        fun newInstance(duels: String): FriendsDuelsFragment {
            val args = bundleOf(DUELS_ARGS to duels)
            val fragment = FriendsDuelsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding : FragmentRecyclerViewBinding
    /**
     * Assigned in onCreate. Reading it earlier, for example from getAdapterData, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var duels: List<ROOneOnOneChallenge>

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val displayItems = ArrayList<AdapterItem<*>>(duels.size)
        duels.forEach {
            // Each challenge becomes one card with 16dp side and bottom margins, with this
            // fragment as its click listener.
            displayItems.add(OneOnOneActiveChallengeItem(it, this).withSideMargins(getSpacing(Spacing.DP16)).withBottomMargin(getSpacing(Spacing.DP16)))
        }
        return displayItems.toMutableList()
    }

    override fun onCardClicked(challenge: ROOneOnOneChallenge) {
        val apiCoordinator = getApiCoordinator()
        // Nothing is returned here. The fragment only reacts to the outcome through
        // onSingleFeedActivityAcquired.
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, challenge.challengeId, ROActivityType.ACCOUNT_CHALLENGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the list is empty and the screen shows no cards.
        duels = arguments?.let {
            val gson = Gson()
            GsonUtils.getJsonList(gson, it.getString(DUELS_ARGS), ROOneOnOneChallenge.LIST_TYPE, false)
        } ?: emptyList()

        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus
        apiUiEventBus.subscribeToEvents(this, *API_UI_EVENT_BUS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        setRecyclerView(binding.recyclerView)
        return setupWithBaseView(inflater, container, binding.root)
    }

    override fun onDestroy() {
        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENT_BUS)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        getSevenAppBarLayout()?.changeToolbarTitle(getString(R.string.challenges))
        refreshRecyclerView()
    }

    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
        // Events arriving while the fragment is not valid and resumed are dropped. Events are not
        // matched to the tapped card, so any matching single-feed event while resumed can open a
        // screen.
        if(isValidAndResumed() && feedItem != null) {
            val feedActivity = feedItem.activity
            // Only duel activities pass. The parsed duel is just checked for null, and the detail
            // screen receives the whole feed item as a string.
            if(feedActivity.type != null && feedActivity.type.isDuel()) {
                val duel = feedActivity.getResourceOneOnOneChallenge(Gson())
                if (duel != null) {
                    // The detail screen gets three strings: the feed item text, "false" and the
                    // empty referrer value.
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.FEED_DETAIL, arrayOf(feedItem.toString(), "false", Referrer.NONE.value))
                }
            }
        }
    }
}
