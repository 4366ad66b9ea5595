/*
 * Shows two people's achievements side by side: an overall progress row, then each category with a
 * title of unlocked counts and one compare row per achievement, then a footer. Every resume calls
 * fetchDataFromApi. It loads person1's rewarded achievements from the local repository and
 * person2's from the backend, in two coroutines. Once both are in, the main thread stops the
 * refresh spinner and refreshes the list, which takes its rows from getAdapterData. The two lists
 * are shared fields, and getAdapterData builds nothing until both are non-null. Taps on rows and
 * trophies open an AchievementInfoDialog.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentRefreshableRecyclerViewBinding
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.legacy.core.resources.manager.AchievementCategoryManager
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.AchievementCompareItem
import com.zenveria.seven.ui.adapter.recycler.item.AllAchievementsItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class FriendsCompareAchievementsFragment : FriendsBaseRecyclerFragment() {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val achievementsRepository: AchievementsRepository by inject()

    /**
     * Both profiles come from the fragment arguments in onCreate. person1's list is built from
     * local data; person2's is requested from the backend with person2.id.
     */
    private lateinit var person1: ROProfile
    private lateinit var person2: ROProfile

    /**
     * Null means not loaded yet, and getAdapterData returns no rows while either list is null.
     */
    private var achievements1: List<ROAchievement>? = null
    private var achievements2: List<ROAchievement>? = null

    private lateinit var binding: FragmentRefreshableRecyclerViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both arguments must be set, as newInstance does, and must parse, or the !! throws
            // here. Without any arguments the profiles stay unset, and the first read of them
            // throws.
            person1 = ROProfile.fromString(it.getString(ARG_PERSON_1)!!)!!
            person2 = ROProfile.fromString(it.getString(ARG_PERSON_2)!!)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRefreshableRecyclerViewBinding.inflate(inflater, container, false)

        // The base fragment's recyclerView and swipeRefreshLayout are taken from this layout's
        // binding before setupWithBaseView is handed its root.
        recyclerView = binding.recyclerView
        swipeRefreshLayout = binding.swipeRefreshLayout

        val padding = resources.getDimensionPixelSize(R.dimen.main_views_side_padding)
        recyclerView.setPadding(padding, 0, padding, 0)

        title = getString(R.string.compare_achievements)

        return setupWithBaseView(binding.root)

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from a dialog or another screen fetches both
        // lists again.
        fetchDataFromApi()
    }

    private fun didAchieve(achievement: Achievement, achievements: List<ROAchievement>?): Boolean {
        // Matches by backendId only. A null list counts as not achieved.
        return achievements?.any { ach -> ach.backendId == achievement.backendId } ?: false
    }

    private fun generateRO(achievement: Achievement): ROAchievement {
        // Every rewarded achievement must have a backendId, or the !! throws.
        return ROAchievement(achievement.syncable.remoteIdLong, achievement.backendId!!, achievement.unlockedDateTime.roDataTime)
    }

    private fun loadAchievements(): List<ROAchievement> {
        return achievementsRepository.getAllRewardedAchievements(true).map { generateRO(it) }
    }

    override fun fetchDataFromApi() {
        // Clearing person2's list hides all rows until the new request finishes. person1's
        // previous list is kept until it is overwritten.
        achievements2 = null
        var error: RequestServerError? = null
        // Own achievements load locally while the friend's are requested; the list refreshes once both are done
        val job = lifecycleScope.launch {
            achievements1 = loadAchievements()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // A friend with zero unlocked achievements is not requested at all. A null progression
            // does not equal 0, so that case still sends the request.
            achievements2 = if (person2.progression?.totalAchievementsUnlocked == 0) {
                emptyList()
            } else {
                when (val result = achievementsRepository.getAchievementsForUser(person2.id ?: "")) {
                    is Success -> result.data
                    is Failure -> {
                        // A failure leaves the friend's column empty, and its message is shown as
                        // a toast afterwards. An expired token also gives an empty column, but
                        // with no message.
                        error = result.error
                        emptyList()
                    }
                    is TokenExpired -> emptyList()
                }
            }
            // Waits for the own list so that getAdapterData sees both fields set when the refresh
            // runs.
            job.join()
            // The toast and the list updates run on the main thread.
            withContext(Dispatchers.Main) {
                error?.let { showError(it.getMessage(requireContext())) }
                toggleSwipeRefreshingLayout(false)
                refreshRecyclerView()
            }
        }
    }

    fun showError(errorMessage: String) {
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(errorMessage)
            .show()
    }

    private fun onAchievementClicked(
        achievement: Achievement,
        locked: Boolean,
        mine: Boolean
    ) {
        // Own rows use a SELF connection, and the friend's rows use person2's stored connection.
        val connection = if (mine) ROConnection(ROConnectionStatus.SELF) else person2.connection

        AchievementInfoDialog.newInstanceAchievement(
            achievement,
            mine,
            locked,
            mine,
            false,
            connection,
            Referrer.ACHIEVEMENTS_COMPARE_SCREEN
        ).show(baseActivity.supportFragmentManager, "achievement_dialog")
    }

    private fun onTrophyClicked(progress: Int, clickOnPerson1: Boolean) {
        // person1's trophy passes no username and true as the last argument. person2's trophy
        // passes the username and false.
        val dialog = when (clickOnPerson1) {
            true -> {
                AchievementInfoDialog.newInstanceTrophy(
                    true,
                    progress,
                    null,
                    person1.connection,
                    Referrer.ACHIEVEMENTS_COMPARE_SCREEN,
                    true
                )
            }
            false -> {
                AchievementInfoDialog.newInstanceTrophy(
                    true,
                    progress,
                    person2.username,
                    person2.connection,
                    Referrer.ACHIEVEMENTS_COMPARE_SCREEN,
                    false
                )
            }
        }

        dialog.show(baseActivity.supportFragmentManager, null)
    }

    override fun getAdapterData(): List<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()

        // Until fetchDataFromApi has set both lists, the adapter gets no rows.
        val a1 = achievements1 ?: return emptyList()
        val a2 = achievements2 ?: return emptyList()

        val allAchievements = achievementsRepository.getAllAchievements(true).size
        // The percent of all achievements, truncated toward zero: 12 of 48 gives 25, and 1 of 3
        // gives 33.
        val firstPersonProgress =
            (a1.count().toFloat() / allAchievements.toFloat() * 100).toInt()
        val secondPersonProgress =
            (a2.count().toFloat() / allAchievements.toFloat() * 100).toInt()

        val allAchievementsItem = AllAchievementsItem(
            firstPersonProgress,
            secondPersonProgress,
            person2.firstName,
            { progress, clickOnPerson1 ->
                onTrophyClicked(progress, clickOnPerson1)
            }
        )
            .withTopMargin(getSpacing(Spacing.M))
        adapterItems.add(allAchievementsItem)

        val categories = AchievementCategoryManager.getAllCategories(resources)
        for (category in categories) {
            val achievements = achievementsRepository.getAchievementsForCategory(category.id)
            var person1AchievedCount = 0
            var person2AchievedCount = 0

            // The counts are bumped inside map, so they are final only after the list is built.
            // That is why the title row is inserted at index 0 afterwards.
            val listItems: MutableList<AdapterItem<*>> = achievements.map { achievement ->
                val didAchieveP1 = didAchieve(achievement, a1)
                val didAchieveP2 = didAchieve(achievement, a2)
                if (didAchieveP1) person1AchievedCount++
                if (didAchieveP2) person2AchievedCount++
                AchievementCompareItem(
                    achievement,
                    didAchieveP1,
                    didAchieveP2,
                    { a, l1, l2 -> onAchievementClicked(a, l1, l2) }
                ).withBottomMargin(getSpacing(Spacing.XS))
            }.toMutableList()


            val allCountText = "${achievements.size}"
            // The title reads counts such as 3/10 at the start for person1 and 5/10 at the end for
            // person2, where 10 is the number of achievements in the category.
            listItems.add(
                0, TitleItem()
                    .withText(category.name)
                    .withTextStart("$person1AchievedCount" + "/" + allCountText)
                    .withTextEnd("$person2AchievedCount" + "/" + allCountText)
                    .withTextStyleStartEnd(R.style.TextAppearance_Seven_Body1)
                    .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_s))
            )
            adapterItems.addAll(listItems)
        }

        val footerItem = FooterItem()
            .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_m))
        // The footer is added last, after every category.
        adapterItems.add(footerItem)

        return adapterItems

    }

    companion object {

        private const val ARG_PERSON_1 = "FriendsCompareAchievementsFragment.ARG_PERSON_1"
        private const val ARG_PERSON_2 = "FriendsCompareAchievementsFragment.ARG_PERSON_2"

        /**
         * Callers pass both profiles as strings, and each must parse with ROProfile.fromString in
         * onCreate.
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
