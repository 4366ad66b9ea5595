/*
 * Lists one-on-one challenges that arrive as a JSON string argument and opens a feed detail screen
 * when one is tapped. newInstance stores the string in the arguments, and onCreate parses it into
 * the list. onCreate also subscribes to the single-feed-activity event, and onDestroy removes the
 * subscription. A card tap asks the coordinator for the feed activity behind the challenge. The
 * answer comes back through onSingleFeedActivityAcquired, which opens the detail screen only for a
 * usable duel. onResume resets the title and rebuilds the list each time.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.gson.Gson
import com.zenveria.seven.R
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
import com.zenveria.seven.legacy.util.GsonUtils

class FriendsDuelsFragment : BaseRecyclerFragment(),
    WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener,
    ApiUiEventBus.FeedSingleActivityListener{

    companion object {
        private const val DUELS_ARGS = "DUELS_ARGS"
        /**
         * Passing one shared array to both subscribe and unsubscribe keeps the two event sets
         * identical.
         */
        private val API_UI_EVENT_BUS = arrayOf(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
        @JvmStatic
        fun newInstance(duels: String) = FriendsDuelsFragment().apply {
            arguments = bundleOf(DUELS_ARGS to duels)
        }
    }

    //region Lifecycle
    private lateinit var duels: List<ROOneOnOneChallenge>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elvis applies to the whole let, so missing arguments or a null parse result both
        // give an empty list, and getAdapterData then shows nothing.
        duels = arguments?.let { args ->
            GsonUtils.getJsonList(Gson(), args.getString(DUELS_ARGS), ROOneOnOneChallenge.LIST_TYPE, false)
        } ?: emptyList()

        // Subscribing in onCreate and unsubscribing in onDestroy keeps events arriving while the
        // fragment is paused. This is why the handler checks the resumed state.
        ApiCoordinator.getInstance(activity).apiUiEventBus
            .subscribeToEvents(this, *API_UI_EVENT_BUS)
    }

    override fun onDestroy() {
        ApiCoordinator.getInstance(activity).apiUiEventBus
            .unsubscribeFromEvents(this, *API_UI_EVENT_BUS)

        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        setRecyclerView(contentView.findViewById(R.id.recyclerView))

        // The layout is inflated and its recycler attached first, then the content is wrapped by
        // setupWithBaseView.
        return setupWithBaseView(contentView)
    }

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        // Each duel maps to one card with DP16 side and bottom margins, in list order.
        return duels.map { duel ->
            OneOnOneActiveChallengeItem(duel, this).withSideMargins(getSpacing(Spacing.DP16))
                .withBottomMargin(getSpacing(Spacing.DP16))
        }.toMutableList()
    }

    override fun onCardClicked(challenge: ROOneOnOneChallenge) {
        // Nothing is returned here; the feed item is delivered later to
        // onSingleFeedActivityAcquired through the event bus.
        apiCoordinator.initCommand(
            SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, challenge.challengeId,
            ROActivityType.ACCOUNT_CHALLENGE
        )
    }

    //endregion Lifecycle


    //region ui
    override fun onResume() {
        super.onResume()
        // The title is set on every resume, and the list is rebuilt from the parsed duels.
        title = getString(R.string.challenges)

        refreshRecyclerView()
    }

    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
        // A result that arrives while the fragment is not resumed, or a null item, is dropped
        // without action.
        if (!isValidAndResumed || feedItem == null) {
            return
        }

        // A null activity type makes the comparison false, so it counts as not a duel. A duel
        // whose challenge resource cannot be read from the activity is also ignored.
        if (feedItem.activity.type?.isDuel != true || feedItem.activity.getResourceOneOnOneChallenge(
                Gson()
            ) == null) {
            return
        }

        // The detail screen receives the item's string form, a literal "false" and the NONE
        // referrer value as string extras.
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.FEED_DETAIL,
            *arrayOf(feedItem.toString(), "false", Referrer.NONE.value))
    }
    //endregion
}
