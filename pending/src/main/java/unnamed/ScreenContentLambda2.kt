/*
 * Provides one Compose content lambda taking (PaddingValues, Composer, changed) that renders one
 * of three screens. The screen is picked by kind, which the chosen constructor fixes. Each
 * constructor packs its arguments into the shared slots first to seventh and onItem to onLoad in
 * its own order, and Content casts them back per kind, so a constructor and its branch must change
 * together. Kind 0 draws a scrolling Column of search and friends sections. Kind 1 draws a profile
 * LazyColumn from OthersProfileState, with an optional dialog. Kind 2 draws a workout-tab
 * LazyColumn tied to a top app bar's scroll behavior.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.zenveria.seven.legacy.ui.compose.extensions.calculateContentPadding
import com.zenveria.seven.legacy.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.legacy.ui.dialog.CustomDialog
import com.zenveria.seven.legacy.ui.screens.friends.SearchProfileData
import com.zenveria.seven.legacy.ui.screens.friends.SearchScreenState
import com.zenveria.seven.legacy.ui.screens.friends.friendsSection
import com.zenveria.seven.legacy.ui.screens.friends.profileSearchSection
import com.zenveria.seven.legacy.ui.screens.friends.requestsSection
import com.zenveria.seven.legacy.ui.screens.friends.suggestedSection
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * The slots are untyped and read back with unchecked casts, so a slot holding the wrong type fails
 * only when Content is composed.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda2 : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * 0 selects the search and friends screen, 1 the profile screen, and 2 the workout screen;
     * Content treats any value other than 0 or 1 like 2.
     */
    val kind: Byte

    /**
     * Meaning depends on kind. For example, third holds suggestions for kind 0, a LazyListState
     * for kind 1 and a WorkoutTabUiState for kind 2.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    val onItem: Function2<*, *, *>
    /**
     * In kind 0 this same callback goes both to the search section and to friendsSection.
     */
    val onSelect: Function1<*, *>
    val onInvite: Function0<*>
    val onAction: Function1<*, *>
    val onLoad: Function2<*, *, *>

    /**
     * Wrapping Content in a composable lambda gives a value that invoke can call with the Composer
     * and changed flags supplied by the runtime.
     */
    private val content: @Composable (PaddingValues) -> Unit = { padding -> Content(padding) }

    /**
     * Kind 0 layout: searchData drives which sections appear, and bottomPadding ends up as a
     * trailing Spacer after all sections.
     */
    constructor(searchData: SearchProfileData, onItemClick: Function2<*, *, *>, onDeleteSearch: Function1<*, *>, requests: List<*>, suggestions: List<*>, onAction: Function1<*, *>, trainerActiveClients: List<*>, friends: List<*>, portraitsUrls: Function2<*, *, *>, todayActivity: List<*>, onInvite: Function0<*>, bottomPadding: PaddingValues) {
        this.kind = 0
        this.first = searchData
        this.onItem = onItemClick
        this.onSelect = onDeleteSearch
        this.second = requests
        this.third = suggestions
        this.onAction = onAction
        this.fourth = trainerActiveClients
        this.fifth = friends
        this.onLoad = portraitsUrls
        this.sixth = todayActivity
        this.onInvite = onInvite
        this.seventh = bottomPadding
    }

    /**
     * Kind 1 layout: modifier and listState go straight to the LazyColumn, and navigateTo is only
     * used to build the header's action.
     */
    constructor(state: OthersProfileState, modifier: Modifier, listState: LazyListState, profileActivity: Function2<*, *, *>, onBadgeClick: Function1<*, *>, friendsList: Function0<*>, trainerListAnnotation: Function1<*, *>, openChat: Function1<*, *>, clientConversation: LazyPagingItems<*>, openMap: Map<*, *>, onHeaderClick: Function2<*, *, *>, navigateTo: Function1<*, *>) {
        this.kind = 1
        this.first = state
        this.second = modifier
        this.third = listState
        this.onItem = profileActivity
        this.onSelect = onBadgeClick
        this.onInvite = friendsList
        this.onAction = trainerListAnnotation
        this.fourth = openChat
        this.fifth = clientConversation
        this.sixth = openMap
        this.onLoad = onHeaderClick
        this.seventh = navigateTo
    }

    /**
     * Kind 2 layout: scrollBehavior supplies the nested-scroll connection, and the remaining
     * callbacks are all passed to the list content builder.
     */
    constructor(scrollBehavior: TopAppBarScrollBehavior, listState: LazyListState, recommendedPlan: Function1<*, *>, state: WorkoutTabUiState, openPlans: Function1<*, *>, onLiveSession: Function2<*, *, *>, trainingProgramSelected: Function1<*, *>, quickWorkoutDataUpdated: Function1<*, *>, onTrainerChecked: Function0<*>, viewAllWorkoutPrograms: Function1<*, *>, viewAllOfDay: Function2<*, *, *>, deconstructingExercise: Function0<*>) {
        this.kind = 2
        this.first = scrollBehavior
        this.second = listState
        this.onSelect = recommendedPlan
        this.third = state
        this.onAction = openPlans
        this.onItem = onLiveSession
        this.fourth = trainingProgramSelected
        this.fifth = quickWorkoutDataUpdated
        this.onInvite = onTrainerChecked
        this.sixth = viewAllWorkoutPrograms
        this.onLoad = viewAllOfDay
        this.seventh = deconstructingExercise
    }

    // The composable body runs through its compiled (padding, composer, changed) form.
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        (content as Function3<PaddingValues, Composer, Int, Unit>).invoke(p1, p2, p3)
    }

    @Composable
    private fun Content(padding: PaddingValues) {

        when (this.kind.toInt()) {

        0 -> {
            // Element types are not kept here; List<Nothing> fits any expected list type.
            val searchData = this.first as SearchProfileData
            // Casts are unchecked, so a slot holding a different type only fails where a section
            // reads it.
            val requests = this.second as List<Nothing>
            val suggestions = this.third as List<Nothing>
            val trainerActiveClients = this.fourth as List<Nothing>
            val friends = this.fifth as List<Nothing>
            val todayActivity = this.sixth as List<Nothing>
            val bottomPadding = this.seventh as PaddingValues
            // The whole column scrolls as one block, and animateContentSize animates height
            // changes when sections appear or disappear as the search state changes.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The search section is always drawn; only the sections below depend on the state.
                profileSearchSection(
                    Modifier.fillMaxWidth(),
                    searchData.state,
                    searchData.profiles,
                    onItem as (Any?, Any?) -> Unit,
                    onSelect as (Any?) -> Unit
                )
                // Requests, suggestions and friends appear only in INIT, so any other state shows
                // search results alone, plus the invite card when showInvite allows it.
                if (searchData.state == SearchScreenState.INIT) {
                    requestsSection(
                        Modifier.fillMaxWidth(),
                        requests,
                        suggestions,
                        onAction as (Any?) -> Unit
                    )
                    suggestedSection(
                        Modifier.fillMaxWidth(),
                        trainerActiveClients,
                        friends,
                        onLoad as (Any?, Any?) -> Unit
                    )
                    friendsSection(
                        Modifier.fillMaxWidth(),
                        todayActivity,
                        onSelect as (Any?) -> Unit
                    )
                }
                // By De Morgan this is true for INIT, for NO_RESULT, or for RESET with no
                // profiles. For example, RESET with 3 profiles gives false, and a plain results
                // state gives false.
                val showInvite = !(searchData.state != SearchScreenState.INIT && searchData.state != SearchScreenState.NO_RESULT && (searchData.state != SearchScreenState.RESET || searchData.profiles.isNotEmpty()))
                if (showInvite) {
                    // Fixed 90dp gap above the invite card.
                    Spacer(modifier = Modifier.height(90.dp))
                    InviteFriendsView(
                        onInvite as () -> Unit,
                        Modifier.fillMaxWidth(),
                    )
                }
                // Adds the extent of bottomPadding at the end of the scrollable content, after
                // whatever sections were drawn.
                Spacer(modifier = Modifier.padding(bottomPadding))
            }
        }

        1 -> {
            val profileState = this.first as OthersProfileState
            val modifier = this.second as Modifier
            val listState = this.third as LazyListState
            val openChat = this.fourth as Function1<*, *>
            val clientConversation = this.fifth as LazyPagingItems<*>
            val openMap = this.sixth as Map<*, *>
            val navigateTo = this.seventh as Function1<*, *>
            // Error renders nothing in this branch.
            when (profileState) {
                is OthersProfileState.Error -> {}
                OthersProfileState.Loading -> {
                    SimpleLoadingBox()
                }

                is OthersProfileState.Ready -> {
                    val uiState = profileState
                    // Rebuilt only when the profile changes; a null profile gives a null header
                    // model, which is still passed on to the builder.
                    val headerModel = remember(uiState.profile) {
                        uiState.profile?.let {
                            ProfileHeaderModel(
                                it, ProfileActionLambda(navigateTo, it, 1.toByte()), openChat as (Any?) -> Unit
                            )
                        }
                    }
                    // Keyed on every input the builder captures, including the callbacks, so new
                    // callback instances from the caller rebuild the list content instead of
                    // keeping stale ones.
                    val headerContent = remember(
                        headerModel,
                        uiState,
                        this.onItem,
                        this.onSelect,
                        this.onInvite,
                        this.onAction,
                        openChat,
                        clientConversation,
                        openMap,
                        this.onLoad
                    ) {
                        // The builder object serves as the LazyColumn's content, so every list
                        // item for this screen comes from it.
                        LazyListContentBuilder(
                            headerModel,
                            uiState,
                            clientConversation,
                            openMap,
                            this.onLoad,
                            this.onItem,
                            this.onSelect,
                            this.onInvite,
                            this.onAction,
                            openChat
                        )
                    }
                    // Here the scaffold padding is used directly as list content padding, unlike
                    // kind 2, which adjusts it first.
                    LazyColumn(
                        modifier = modifier,
                        state = listState,
                        contentPadding = padding,
                        content = headerContent,
                    )
                    // The dialog is composed after the list and only in Ready, so it disappears
                    // when the state leaves Ready.
                    val dialogModel = uiState.dialogModel
                    if (dialogModel != null) {
                        CustomDialog(dialogModel)
                    }
                }
            }
        }

        else -> {
            // Reached for kind 2 and for any other kind value, so the slots must hold the
            // workout-tab types.
            val scrollBehavior = this.first as TopAppBarScrollBehavior
            val listState = this.second as LazyListState
            val state = this.third as WorkoutTabUiState
            val trainingProgramSelected = this.fourth as Function1<*, *>
            val quickWorkoutDataUpdated = this.fifth as Function1<*, *>
            val viewAllWorkoutPrograms = this.sixth as Function1<*, *>
            val deconstructingExercise = this.seventh as Function0<*>
            // List padding comes from the scaffold padding passed through calculateContentPadding
            // with SevenSpacing.large for the top and SevenSpacing.XXXLarge for the bottom.
            val contentPadding = padding.calculateContentPadding(
                top = SevenSpacing.large,
                bottom = SevenSpacing.XXXLarge
            )
            // Routes the list's scroll deltas through the top app bar's nested-scroll connection,
            // so the bar reacts as the list scrolls.
            val nestedScrollModifier =
                Modifier.Companion.nestedScroll(scrollBehavior.nestedScrollConnection)
            // Keys cover every value the builder captures, so a change to the state or to any
            // callback rebuilds the content.
            val headerContent = remember(
                this.onSelect,
                state,
                this.onAction,
                this.onItem,
                trainingProgramSelected,
                quickWorkoutDataUpdated,
                this.onInvite,
                viewAllWorkoutPrograms,
                this.onLoad,
                deconstructingExercise
            ) {
                LazyListContentBuilder(
                    this.onSelect,
                    state,
                    this.onAction,
                    this.onItem,
                    trainingProgramSelected,
                    quickWorkoutDataUpdated,
                    this.onInvite,
                    viewAllWorkoutPrograms,
                    this.onLoad,
                    deconstructingExercise
                )
            }
            // The nested-scroll modifier is the only modifier on this list, so the list gets no
            // other sizing from here.
            LazyColumn(
                modifier = nestedScrollModifier,
                state = listState,
                contentPadding = contentPadding,
                content = headerContent,
            )
        }
    }
    }
}
