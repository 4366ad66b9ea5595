/*
 * Shows a screen after a live-session workout: a header card with the workout's name, duration,
 * active calories and participant count, an optional row of participants' profile pictures, and a
 * feed of social items. A sticky footer holds a comment field and a continue button. onCreate
 * loads the session from the arguments that newInstance packed and subscribes to participant
 * events. onCreateView builds the views, requests the participants' profiles and configures the
 * social feed. When the profiles arrive, onLiveSessionParticipantsAcquired stores them and
 * rebuilds the list. Taps on the card or the pictures go to the participants step of the hosting
 * WorkoutCompleteActivity, and the button goes to its next fragment; under any other activity
 * these taps do nothing.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile as ModelProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.LiveSessionsProfilesItem
import com.zenveria.seven.ui.adapter.recycler.item.ProgressBarItem
import com.zenveria.seven.ui.adapter.recycler.item.WSLiveSessionHeaderItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.DateTimeUtils

class WSLiveSessionFragment : BaseSocialRecyclerFragment(), WSLiveSessionHeaderItem.WSLiveSessionHeaderListener,
        View.OnClickListener, BaseFragment.KeyboardListener, LiveSessionsProfilesItem.ProfilePicturesListener,
        ApiUiEventBus.LiveSessionParticipantsListener {
    /**
     * Loaded in onCreate and null when the fragment has no arguments; getAdapterData then falls
     * back to empty strings.
     */
    private var workoutSession: WorkoutSessionSeven? = null
    /**
     * Null only when there are no arguments; the header then shows 0.
     */
    private var numberOfParticipants: Int? = null
    /**
     * Stays null until the first participants event, so the profile row is missing until then.
     */
    private var liveSessionParticipants: List<ROProfile>? = null
    /**
     * Footer container; its height is used as the keyboard offset, and the offset is 0 before
     * onCreateView runs.
     */
    private var buttonHolder: FrameLayout? = null
    override fun isAllowedToFetchComments() = true
    override val shouldAutoFetchFeedActivity = true

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()

        val workoutTitle = workoutSession?.workout?.name ?: ""
        // The duration also becomes an empty string when the formatter returns null for the total.
        val workoutDuration = if (workoutSession != null) DateTimeUtils.getTimeForDuration(context, workoutSession!!.getDurationTotal()) ?: "" else ""
        // The calories text, for example "320" plus the short calories unit, is built only when
        // the nested workout session exists; otherwise the header gets null.
        val workoutCalories = if (workoutSession?.workoutSession != null) 
            "${workoutSession!!.workoutSession.caloriesActive} ${getString(R.string.unit_short_calories)}"
        else
            null
        
        val liveSessionHeaderItem = WSLiveSessionHeaderItem(workoutTitle, workoutDuration,
                workoutCalories, numberOfParticipants ?: 0, this)
        adapterItems.add(liveSessionHeaderItem.withMargins(getSpacing(Spacing.DP16), 0, getSpacing(Spacing.DP16), 0))

        // Appending live session profiles if necessary
        liveSessionParticipants?.let {
            // This row appears only once onLiveSessionParticipantsAcquired has stored the list.
            // view?.width is null while no view exists.
            // The row takes the other built copy of ROProfile: each profile is carried over as its JSON.
            val profileItem = LiveSessionsProfilesItem(it.mapNotNull { profile -> ModelProfile.fromString(profile.toString()) }, this, view?.width)
            adapterItems.add(profileItem.withMargins(getSpacing(Spacing.S), getSpacing(Spacing.M), getSpacing(Spacing.S), 0))
        }


        // While the social adapter has no items, a single small progress bar takes their place.
        val socialItems = socialBaseAdapter.getSocialAdapterItems().ifEmpty { mutableListOf(ProgressBarItem(android.R.attr.progressBarStyleSmall)) }

        // Append feed activity items
        val marginS = getSpacing(Spacing.S)
        adapterItems.addAll(socialItems.map {
            it.withMargins(marginS, marginS, marginS, 0)
        })

        // The bottom spacer is four S spacings plus one L spacing; for example, with S at 8px and
        // L at 24px it is 56px tall.
        adapterItems.add(EmptyItem().withHeight(getSpacing(Spacing.S) * 4 + getSpacing(Spacing.L)))

        return adapterItems
    }
    
    /**
     * Returns the footer's height, so the keyboard-following layout can offset by the button area.
     */
    override fun getKeyboardOffset(): Int {
        return buttonHolder?.height ?: 0
    }

    override fun onCardClick() {
        (activity as? WorkoutCompleteActivity)?.navigateToStep(WorkoutCompleteActivity.WorkoutCompleteStep.LIVE_SESSION_PARTICIPANTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false)
        val view = setupWithBaseView(contentView)

        setSwipeRefreshLayout(contentView.findViewById(R.id.swipe_refresh_layout))
        recyclerView = contentView.findViewById(R.id.recyclerView)

        title = " "

        // The footer is inflated with the recycler view as its parent for layout params but is not
        // attached to it; addStickyFooterView places it.
        val inflatedViewHolder = LayoutInflater.from(activity).inflate(R.layout.workout_complete_post_workout_footer, recyclerView, false)
        setCommentViewHolder(inflatedViewHolder.findViewById(R.id.addCommentView))
        buttonHolder = inflatedViewHolder.findViewById(R.id.buttonHolder)
        val continueButton = inflatedViewHolder.findViewById<MaterialButton>(R.id.button)
        continueButton.setOnClickListener(this)
        addStickyFooterView(inflatedViewHolder)
        setKeyboardListener(this)
        // Stopped again in onDestroyView through unfollowKeyboardHeight on the same root view.
        followKeyboardHeight(contentView)

        // Asks for the participants' profiles. The reply is expected through the
        // LIVE_SESSION_PARTICIPANTS subscription made in onCreate, which calls
        // onLiveSessionParticipantsAcquired.
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES, workoutSession?.liveSessionId, RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal)
        // The feed is configured only when the session has a live-session id.
        workoutSession?.liveSessionId?.let { configure(it, ROActivityType.LIVE_SESSION, "5ca852db-9092-4f6e-9bf5-e536367c227d") }

        return view
    }

    /**
     * When the keyboard opens while the comment field has focus, a comment is prepared; when it
     * closes, any reply focus is cleared.
     */
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (isVisible && addCommentViewFocused) prepareAddComment()
        if (!isVisible) clearReplyFocus()
    }

    override fun onClick(view: View) {
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // args.getInt returns 0 for a missing key, so the lookup then asks for id 0.
        workoutSession = if (args != null)
            WorkoutSessionSevenManager.newInstance(realm).getWorkoutSessionSevenById(args.getInt(ARG_WORKOUT_ID)) else null
        numberOfParticipants = args?.getInt(ARG_NUMBER_OF_PARTICIPANTS)
        // This subscription must come before onCreateView sends its request, so the participants
        // reply is not missed.
        ApiCoordinator.getInstance(activity).getApiUiEventBus().subscribeToEvents(this, *API_UI_EVENTS)
    }

    override fun profilePicturesClicked() {
        (activity as? WorkoutCompleteActivity)?.navigateToStep(WorkoutCompleteActivity.WorkoutCompleteStep.LIVE_SESSION_PARTICIPANTS)
    }

    override fun onDestroyView() {
        view?.let { unfollowKeyboardHeight(it) }
        ApiCoordinator.getInstance(activity).getApiUiEventBus().unsubscribeFromEvents(this, *API_UI_EVENTS)
        super.onDestroyView()
    }

    /**
     * The clear flag is not used: each event replaces the stored list as a whole, and only the
     * changed rows are dispatched.
     */
    override fun onLiveSessionParticipantsAcquired(profiles: MutableList<ROProfile>, clear: Boolean?) {
        liveSessionParticipants = profiles
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the whole list on every resume, so the header and feed reflect current data.
        refreshRecyclerView()
    }


    companion object {
        private const val ARG_WORKOUT_ID = "WSLiveSessionFragment.ARG_WORKOUT_ID"
        private const val ARG_NUMBER_OF_PARTICIPANTS = "WSLiveSessionFragment.ARG_NUMBER_OF_PARTICIPANTS"

        private val API_UI_EVENTS = arrayOf(ApiEventType.LIVE_SESSION_PARTICIPANTS)

        @JvmStatic
        fun newInstance(workoutSessionId: Int, numberOfParticipants: Int): WSLiveSessionFragment {
            val fragment = WSLiveSessionFragment()
            val args = bundleOf(ARG_WORKOUT_ID to workoutSessionId,
                    ARG_NUMBER_OF_PARTICIPANTS to numberOfParticipants)
            fragment.arguments = args
            return fragment
        }
    }
}
