/*
 * Shows two profiles' achievements side by side in a refreshable list. onCreate restores both
 * profiles from the arguments set by newInstance. onCreateView prepares the list and starts
 * fetchDataFromApi, which loads both users' unlocked achievements concurrently on the IO
 * dispatcher and stores them in achievements1 and achievements2. Back on the main thread it shows
 * any error, stops the spinner and rebuilds the list, which getAdapterData produces from the two
 * stored lists and the full achievement catalogue. Tapping a trophy row or an achievement opens an
 * AchievementInfoDialog built from the matching profile's connection.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.resource.AchievementCategoryManager
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.AchievementCompareItem
import com.zenveria.seven.ui.adapter.recycler.item.AllAchievementsItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class FriendsCompareAchievementsFragment : FriendsBaseRecyclerFragment() {

    /**
     * Assigned only in onCreate when arguments are present; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var person1: ROProfile
    internal lateinit var person2: ROProfile

    internal val achievementsRepository: AchievementsRepository by inject()

    /**
     * Null means not loaded yet. fetchDataFromApi resets both to null, and getAdapterData returns
     * an empty list until both are set again.
     */
    private var achievements1: List<ROAchievement>? = null
    private var achievements2: List<ROAchievement>? = null

    //region CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the strings stored under the same keys by newInstance.
            person1 = ROProfile.fromString(it.getString(ARG_PERSON_1))
            person2 = ROProfile.fromString(it.getString(ARG_PERSON_2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        val padding = resources.getDimensionPixelSize(R.dimen.main_views_side_padding)
        recyclerView.setPadding(padding, 0, padding, 0)
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.compare_achievements))
        // Turns the spinner on before loading starts; the main-thread block at the end of
        // fetchDataFromApi turns it off.
        toggleSwipeRefreshingLayout(true)
        fetchDataFromApi()
        return view
    }

    //endregion

    //region ACTIONS

    private fun didAchieve(achievement: Achievement, achievements: List<ROAchievement>?): Boolean {
        // An achievement with no backendId is never counted as achieved. Any entry with the same
        // backendId is a match, so duplicates in the list do not change the result.
        if (achievements.isNullOrEmpty()) return false
        val backendId = achievement.backendId ?: return false
        return achievements.firstOrNull { it.backendId == backendId } != null
    }

    private fun onAchievementClicked(
        achievement: Achievement,
        locked: Boolean,
        mine: Boolean
    ) {
        // For the viewer's own item the dialog gets a SELF connection; otherwise it gets person2's
        // connection.
        val connection = if (mine) ROConnection(ROConnectionStatus.SELF) else person2.connection
        val fragment = AchievementInfoDialog.newInstanceAchievement(
            achievement,
            mine,
            locked,
            true,
            false,
            connection,
            Referrer.ACHIEVEMENTS_COMPARE_SCREEN
        )
        fragment.show(baseActivity.supportFragmentManager, "achievement_dialog")
    }

    /**
     * isPerson1 picks the profile. person1 passes a null username, and person2 passes its own
     * username and connection.
     */
    private fun onTrophyClicked(progress: Int, isPerson1: Boolean) {
        AchievementInfoDialog.newInstanceTrophy(
            true,
            progress,
            if (isPerson1) null else person2.username,
            if (isPerson1) person1.connection else person2.connection,
            Referrer.ACHIEVEMENTS_COMPARE_SCREEN,
            isPerson1
        )   .show(baseActivity.supportFragmentManager, null)
    }

    /**
     * The toast is tied to the fragment's lifecycle and requires an attached context.
     */
    internal fun showError(errorMessage: String) {
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(errorMessage)
            .show()
    }

    //endregion

    //region SETUP

    override fun fetchDataFromApi() {
        // Clearing both lists first keeps getAdapterData empty until this load has finished for
        // both users.
        achievements1 = null
        achievements2 = null
        // Shared by both async blocks. If both requests fail, only the error written last is
        // shown.
        var anError: RequestServerError? = null
        lifecycleScope.launch(Dispatchers.IO) {
            val job1 = async {
                // A profile that reports exactly 0 unlocked achievements skips the request. A null
                // progression does not equal 0, so that profile is still fetched.
                if (person1.progression?.totalAchievementsUnlocked == 0) {
                    arrayListOf()
                } else {
                    when (val result = achievementsRepository.getAchievementsForUser(person1.id)) {
                        is Success -> result.data
                        is Failure -> {
                            anError = result.error
                            arrayListOf()
                        }
                        is TokenExpired -> {
                            // Reload once a fresh token is available
                            apiCoordinator.apiUiEventBus.subscribeToEvents(object : ApiUiEventBus.AcquireTokenResultListener {
                                // Reloads only when a token was acquired. The listener
                                // unsubscribes itself, so a single result causes at most one
                                // reload.
                                override fun onTokenAcquired(acquired: Boolean) {
                                    if (acquired) fetchDataFromApi()
                                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.ACQUIRE_TOKEN_RESULT)
                                }
                            }, ApiEventType.ACQUIRE_TOKEN_RESULT)
                            // The listener is registered before the token request is issued.
                            // Meanwhile this block returns an empty list, so the screen renders
                            // without this user's data until the reload.
                            apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN)
                            arrayListOf()
                        }
                    }
                }
            }
            // Mirrors job1, except that TokenExpired only yields an empty list. A reload happens
            // only through job1's listener, which then fetches both users again.
            val job2 = async {
                if (person2.progression?.totalAchievementsUnlocked == 0) {
                    arrayListOf()
                } else {
                    when (val result = achievementsRepository.getAchievementsForUser(person2.id)) {
                        is Success -> result.data
                        is Failure -> {
                            anError = result.error
                            arrayListOf()
                        }
                        is TokenExpired -> arrayListOf()
                    }
                }
            }
            // Both jobs run concurrently. Awaiting them in order still waits for both before the
            // UI is updated.
            achievements1 = job1.await()
            achievements2 = job2.await()
            withContext(Dispatchers.Main) {
                // At most one error toast is shown per load. After it, the spinner is stopped and
                // the list is rebuilt from the lists just stored.
                anError?.let { showError(it.getMessage(requireContext())) }
                toggleSwipeRefreshingLayout(false)
                refreshRecyclerView()
            }
        }
    }

    /**
     * Produces, in order: the trophy summary row, then for each category a title row and its
     * achievement rows, then a footer.
     */
    override fun getAdapterData(): List<AdapterItem<*>?> {
        val list = mutableListOf<AdapterItem<*>>()
        val allAchievements1 = achievements1 ?: return emptyList<AdapterItem<*>>()
        val allAchievements2 = achievements2 ?: return emptyList<AdapterItem<*>>()
        // Each percentage is the user's unlocked count over the full catalogue size, truncated.
        // For example, 12 of 48 gives 25, and 7 of 48 gives 14.58, which becomes 14.
        val totalAchievementNo = achievementsRepository.getAllAchievements(true).size.toFloat()
        val uniqueTrophyProgress1 = (allAchievements1.size / totalAchievementNo * 100).toInt()
        val uniqueTrophyProgress2 = (allAchievements2.size / totalAchievementNo * 100).toInt()
        list.add(AllAchievementsItem(uniqueTrophyProgress1, uniqueTrophyProgress2, person2.firstName) { trophyProgress, isPerson1 ->
            onTrophyClicked(trophyProgress, isPerson1)
        }.withTopMargin(getSpacing(Spacing.M)))
        // Every achievement in each category is checked against both users' lists. This yields
        // both one row per achievement and the per-category tallies.
        AchievementCategoryManager.getAllCategories(resources).forEach { category ->
            val achievements = achievementsRepository.getAchievementsForCategory(category.id)
            var achievementsAchieved1 = 0
            var achievementsAchieved2 = 0
            // Rows are collected first because the counts must be complete before the title row
            // that goes in front of them. For example, with 3 of 5 achieved, the title reads
            // "3/5".
            val adapterItems = ArrayList<AdapterItem<*>>(achievements.size)
            achievements.forEach { achievement ->
                val didAchieve1 = didAchieve(achievement, allAchievements1)
                val didAchieve2 = didAchieve(achievement, allAchievements2)
                if (didAchieve1) achievementsAchieved1++
                if (didAchieve2) achievementsAchieved2++
                adapterItems.add(AchievementCompareItem(achievement, didAchieve1, didAchieve2) { achievement1, locked, mine ->
                    onAchievementClicked(achievement1, locked, mine)
                }.withBottomMargin(getSpacing(Spacing.XS)))
            }
            // The title row is placed ahead of that category's achievement rows.
            list.addAll(
                listOf(
                    TitleItem()
                        .withText(category.title)
                        .withTextStart("$achievementsAchieved1/${achievements.size}")
                        .withTextEnd("$achievementsAchieved2/${achievements.size}")
                        .withTextStyleStartEnd(R.style.TextAppearance_Seven_Body1)
                        .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                        .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_s))
                ) + adapterItems
            )
        }
        // The footer only adds bottom padding after the last category.
        list.add(FooterItem().withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_m)))
        return list
    }

    //endregion

    companion object {
        /**
         * Bundle keys written by newInstance and read in onCreate.
         */
        private const val ARG_PERSON_1 = "FriendsCompareAchievementsFragment.ARG_PERSON_1"
        private const val ARG_PERSON_2 = "FriendsCompareAchievementsFragment.ARG_PERSON_2"

        /**
         * Takes both profiles as strings in the form ROProfile.fromString parses, and stores them
         * as arguments so they are restored whenever the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(person1: String, person2: String) =
            FriendsCompareAchievementsFragment().apply {
                arguments = bundleOf(
                    ARG_PERSON_1 to person1,
                    ARG_PERSON_2 to person2
                )
            }
    }

}
