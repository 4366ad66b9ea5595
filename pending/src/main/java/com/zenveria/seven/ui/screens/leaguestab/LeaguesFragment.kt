/*
 * Shows the leagues tab from two streams on an activity-scoped LeaguesViewModel: a countdown that
 * feeds the header timer, and league data that drives the rest of the screen. onCreateView builds
 * the binding, the top gradient, the status-bar padding and pull-to-refresh. onViewCreated then
 * binds the badge strip and registers the observers, so both bindings exist before any update is
 * handled. In states without league lists, the activity's fragment container is swapped to
 * LeaguesStateFragment. Otherwise the badge strip and the promotion, regular and demotion lists
 * are filled with one running rank. Taps on the lobby, the badges and profiles go to the view
 * model or open another screen.
 */
package com.zenveria.seven.ui.screens.leaguestab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentLeaguesBinding
import com.zenveria.seven.databinding.LeagueSevenBadgesViewBinding
import com.zenveria.seven.model.data.remotemodel.objects.LeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.LobbyTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileAdapter
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileClickListener
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewutils.LeagueUtils
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.ext.setMargins
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Acts as its own refresh listener, so onCreateView can register `this` on the swipe layout.
 */
class LeaguesFragment : BrowsableBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Koin resolves this view model in the hosting activity's scope, so its state outlives this
     * fragment's view.
     */
    private val viewModel by activityViewModel<LeaguesViewModel>()

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentLeaguesBinding
    /**
     * Assigned in onViewCreated, before the observers that read it are registered.
     */
    private lateinit var leagueBadgesViewBinding: LeagueSevenBadgesViewBinding

    companion object {

        @JvmStatic fun newInstance() : LeaguesFragment {
            return LeaguesFragment()
        }
    }

    /**
     * Plays the tap sound and logs a Leagues lobby tap before opening the lobby screen. The lobby
     * gets the league's end timestamp as a string, or "0" when the league resource or its
     * timestamp is null.
     */
    private fun View.onLobbyClicked() {
        SoundManager.getInstance().playTapSound()
        AnalyticsController.instance.sendEvent(LobbyTapped(LobbyTapped.LobbyType.Leagues))

        WorkoutBrowsableActivity.startActivity(
            requireContext(),
            InnerFragmentType.LEAGUE_LOBBY,
            false,
            LeagueUtils.getLeagueResource()?.endsAtTimestamp?.toString() ?: "0"
        )
    }

    /**
     * A null countdown is ignored, so the timer keeps showing its last text.
     */
    private fun onCountdownChanged(countdownData: LeaguesViewModel.LeagueCountdownData?) {
        countdownData?.let {
            val secondsLeft = it.secondsLeft
            binding
                .leagueHeader
                .leagueTimer
                .text = DateTimeUtils.getCountdownFromTimestamp(baseActivity, secondsLeft)
        }
    }

    /**
     * Renders one league update; a null update only stops the refresh spinner. Non-league states
     * hand the screen to LeaguesStateFragment. SHOW_LEAGUES and CALCULATING_LEAGUES fill the
     * header and the three ranked lists.
     */
    private fun View.onLeagueDataChanged(
        leagueData: LeaguesViewModel.LeagueData?
    ) {
        // Clearing the spinner before the null check ends a pull-to-refresh whatever the update
        // holds.
        binding.swipeRefreshLayout.isRefreshing = false
        leagueData?.let { data ->
            when(data.leagueState) {
                // A missing state is handled like the non-league states. The list is hidden and
                // fragment_container is replaced on every such update, each time with a new
                // LeaguesStateFragment.
                null,
                LeaguesViewModel.LeagueState.NO_ACCOUNT,
                LeaguesViewModel.LeagueState.OPTED_OUT,
                LeaguesViewModel.LeagueState.START_WORKOUT,
                LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO,
                LeaguesViewModel.LeagueState.INITIAL -> {
                    binding.leaguesView.isGone = true
                    // The transaction uses the hosting activity's fragment manager, so it is
                    // skipped while this fragment is not added.
                    if (isAdded) {
                        val fragment = LeaguesStateFragment.newInstance()
                        baseActivity.supportFragmentManager.beginTransaction().let { transaction ->
                            transaction.replace(R.id.fragment_container, fragment)
                            transaction.commit()
                        }
                    }
                }
                LeaguesViewModel.LeagueState.SHOW_LEAGUES,
                LeaguesViewModel.LeagueState.CALCULATING_LEAGUES -> {
                    binding.leaguesView.isVisible = true
                    // The footer and the full header appear only for SHOW_LEAGUES.
                    // CALCULATING_LEAGUES shows the lists under the loading header.
                    binding.footerInfo.isVisible = data.leagueState == LeaguesViewModel.LeagueState.SHOW_LEAGUES
                    if (data.leagueState == LeaguesViewModel.LeagueState.SHOW_LEAGUES) {
                        // With no league type, the title, badges, footer and scroll position keep
                        // whatever they last showed.
                        data.leagueType?.let { currentLeague ->
                            binding.leagueHeader.leagueTitle.text = currentLeague.localizedStringValue
                            // Every one of the seven badge images gets the same spacing_s margin.
                            val margin = resources.getDimensionPixelSize(R.dimen.spacing_s)
                            listOf(
                                leagueBadgesViewBinding.leagueIronImage,
                                leagueBadgesViewBinding.leagueBronzeImage,
                                leagueBadgesViewBinding.leagueSilverImage,
                                leagueBadgesViewBinding.leagueGoldImage,
                                leagueBadgesViewBinding.leaguePlatinumImage,
                                leagueBadgesViewBinding.leagueDiamondImage,
                                leagueBadgesViewBinding.leagueMasterImage
                            ).forEach { imageView ->
                                imageView.setMargins(margin)
                            }
                            // A badge gets its own small image when its league is in
                            // visibleLeagues or is declared no later than the current league in
                            // ROLeagueType. Any other badge shows the locked image.
                            ROLeagueType.entries.forEach { league ->
                                val isActive = league in data.visibleLeagues || league.ordinal <= currentLeague.ordinal
                                when(league) {
                                    ROLeagueType.IRON -> leagueBadgesViewBinding.leagueIronImage.setImageResource(
                                        if (isActive) R.drawable.league_iron_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.BRONZE -> leagueBadgesViewBinding.leagueBronzeImage.setImageResource(
                                        if (isActive) R.drawable.league_bronze_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.SILVER -> leagueBadgesViewBinding.leagueSilverImage.setImageResource(
                                        if (isActive) R.drawable.league_silver_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.GOLD -> leagueBadgesViewBinding.leagueGoldImage.setImageResource(
                                        if (isActive) R.drawable.league_gold_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.PLATINUM -> leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(
                                        if (isActive) R.drawable.league_platinum_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.DIAMOND -> leagueBadgesViewBinding.leagueDiamondImage.setImageResource(
                                        if (isActive) R.drawable.league_diamond_small else R.drawable.league_locked_small
                                    )
                                    ROLeagueType.MASTER -> leagueBadgesViewBinding.leagueMasterImage.setImageResource(
                                        if (isActive) R.drawable.league_master_small else R.drawable.league_locked_small
                                    )
                                }
                            }

                            // Iron is the default target because the IRON branch below does not
                            // reassign it.
                            var selectedBadge: View = leagueBadgesViewBinding.leagueIronImage

                            binding.footerInfo.text = getString(R.string.league_footer)
                            // This step must follow the loop above, which would otherwise put the
                            // small image back. It enlarges the current league's badge and records
                            // it as the scroll target.
                            when(currentLeague) {
                                ROLeagueType.IRON -> leagueBadgesViewBinding.leagueIronImage.setImageResource(R.drawable.league_iron_medium)
                                ROLeagueType.BRONZE -> {
                                    leagueBadgesViewBinding.leagueBronzeImage.setImageResource(R.drawable.league_bronze_medium)
                                    selectedBadge = leagueBadgesViewBinding.leagueBronzeImage
                                }
                                ROLeagueType.SILVER -> {
                                    leagueBadgesViewBinding.leagueSilverImage.setImageResource(R.drawable.league_silver_medium)
                                    selectedBadge = leagueBadgesViewBinding.leagueSilverImage
                                }
                                ROLeagueType.GOLD -> {
                                    leagueBadgesViewBinding.leagueGoldImage.setImageResource(R.drawable.league_gold_medium)
                                    selectedBadge = leagueBadgesViewBinding.leagueGoldImage
                                }
                                ROLeagueType.PLATINUM -> {
                                    leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(R.drawable.league_platinum_medium)
                                    selectedBadge = leagueBadgesViewBinding.leaguePlatinumImage
                                }
                                ROLeagueType.DIAMOND -> {
                                    leagueBadgesViewBinding.leagueDiamondImage.setImageResource(R.drawable.league_diamond_medium)
                                    selectedBadge = leagueBadgesViewBinding.leagueDiamondImage
                                }
                                ROLeagueType.MASTER -> {
                                    leagueBadgesViewBinding.leagueMasterImage.setImageResource(R.drawable.league_master_medium)
                                    selectedBadge = leagueBadgesViewBinding.leagueMasterImage
                                }
                            }
                            // The listener sits on the whole strip, so a tap on any badge makes
                            // the same view model call.
                            leagueBadgesViewBinding.badgeRoot.setOnClickListener(::onBadgeClicked)
                            // The footer's final text depends on the current league; see
                            // getFooterText.
                            binding.footerInfo.text = getFooterText(currentLeague)
                            // Scroll so the current league's badge sits in the middle of the screen
                            val screenWidth = AndroidUtils.getScreenDimension(baseActivity, 1)
                            // The scroll puts the badge's centre at mid-screen. Example: left 600,
                            // width 100, screen width 1080 gives 600 - 540 + 50 = 110.
                            val scrollValue = selectedBadge.left - screenWidth / 2 + selectedBadge.width / 2
                            binding.leagueHeader.leagueScrollView.smoothScrollTo(scrollValue, 0)
                        }
                    }
                    // Exactly one of the full header and the calculating header is visible,
                    // because the state is one of these two.
                    binding.leagueHeader.header.isVisible = data.leagueState == LeaguesViewModel.LeagueState.SHOW_LEAGUES
                    binding.leagueLoadingHeader.calculatingHeader.isVisible = data.leagueState == LeaguesViewModel.LeagueState.CALCULATING_LEAGUES

                    // Promotion ranks start at 1, so with three promotion participants they are
                    // ranked 1 to 3.
                    binding.promotionParticipants.setupView(LeagueProfileAdapter(
                        data.promotionParticipants.mapIndexed { index, participant ->
                            LeagueParticipant(
                                participant,
                                index + 1,
                                LeaguesViewModel.LeagueRankingGroup.PROMOTION
                            )
                        },
                        LeagueProfileClickListener {
                            onPromotionProfileClicked(it)
                        }
                    ))
                    // Zone title text, colour and up arrows are set only when there are promotion
                    // participants. Its visibility is toggled just below.
                    if (data.promotionParticipants.isNotEmpty()) {
                        binding.promotionTitle.leagueTitle.text = context.getString(R.string.league_promotion_zone)
                        binding.promotionTitle.leagueTitle.setTextColor(ContextCompat.getColor(context, R.color.league_promotion))
                        binding.promotionTitle.leagueLeadingArrow.setImageResource(R.drawable.league_up)
                        binding.promotionTitle.leagueTrailingArrow.setImageResource(R.drawable.league_up)

                    }
                    binding.promotionTitle.view.isVisible = data.promotionParticipants.isNotEmpty()
                    binding.promotionParticipants.isVisible = data.promotionParticipants.isNotEmpty()

                    // Regular ranks continue after the promotion zone. With 3 promotion and 10
                    // regular participants, regulars are ranked 4 to 13.
                    binding.regularParticipants.setupView(LeagueProfileAdapter(
                        data.regularParticipants.mapIndexed { index, participant ->
                            LeagueParticipant(
                                participant,
                                index + data.promotionParticipants.size + 1,
                                LeaguesViewModel.LeagueRankingGroup.REGULAR
                            )
                        },
                        LeagueProfileClickListener {
                            onRegularProfileClicked(it)
                        }
                    ))
                    // The regular zone has no title; only its list is hidden when empty.
                    binding.regularParticipants.isVisible = data.regularParticipants.isNotEmpty()

                    // The demotion title gets its text, colour and down arrows only when there are
                    // demotion participants.
                    if (data.demotionParticipants.isNotEmpty()) {
                        binding.demotionTitle.leagueTitle.text = context.getString(R.string.league_demotion_zone)
                        binding.demotionTitle.leagueTitle.setTextColor(ContextCompat.getColor(context, R.color.league_demotion))
                        binding.demotionTitle.leagueLeadingArrow.setImageResource(R.drawable.league_down)
                        binding.demotionTitle.leagueTrailingArrow.setImageResource(R.drawable.league_down)
                    }

                    // Demotion ranks follow both earlier zones. With 3 promotion, 10 regular and 2
                    // demotion participants, demotion is ranked 14 to 15.
                    binding.demotionParticipants.setupView(LeagueProfileAdapter(
                        data.demotionParticipants.mapIndexed { index, participant ->
                            LeagueParticipant(
                                participant,
                                index + data.promotionParticipants.size + data.regularParticipants.size + 1,
                                LeaguesViewModel.LeagueRankingGroup.DEMOTION
                            )
                        },
                        LeagueProfileClickListener {
                            onDemotionProfileClicked(it)
                        }
                    ))

                    binding.demotionTitle.view.isVisible = data.demotionParticipants.isNotEmpty()
                    // Setting isGone to the list's emptiness has the same effect as the isVisible
                    // checks on the other lists.
                    binding.demotionParticipants.isGone = data.demotionParticipants.isEmpty()
                }
            }
        }
    }

    /**
     * The tapped view is not passed on; the view model receives only the activity.
     */
    private fun onBadgeClicked(view: View) {
        viewModel.onBadgeClicked(baseActivity)
    }

    /**
     * The three profile handlers make the same call. The ranking group stored in LeagueParticipant
     * does not reach the view model.
     */
    private fun onPromotionProfileClicked(profile: ROLeagueParticipant) {
        viewModel.onProfileClicked(profile, baseActivity)
    }

    private fun onRegularProfileClicked(profile: ROLeagueParticipant) {
        viewModel.onProfileClicked(profile, baseActivity)
    }

    private fun onDemotionProfileClicked(profile: ROLeagueParticipant) {
        viewModel.onProfileClicked(profile, baseActivity)
    }

    /**
     * The status-bar height becomes the view's top padding. Returning CONSUMED stops these insets
     * from reaching the view's children.
     */
    private fun View.applyStatusBarInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        setPaddings(top = statusBarInsets.top)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * IRON and MASTER each have their own footer template. IRON and the middle leagues fill in the
     * league's promoted-participant count, while MASTER's text takes no number.
     */
    private fun getFooterText(leagueType: ROLeagueType) : String {
        return when(leagueType) {
            ROLeagueType.IRON -> {
                String.format(
                    getString(R.string.league_footer_promotion),
                    leagueType.amountOfPromotedParticipants
                )
            }
            ROLeagueType.BRONZE,
            ROLeagueType.SILVER,
            ROLeagueType.GOLD,
            ROLeagueType.PLATINUM,
            ROLeagueType.DIAMOND -> {
                String.format(
                    getString(R.string.footer_text_default),
                    leagueType.amountOfPromotedParticipants
                )
            }
            ROLeagueType.MASTER -> getString(R.string.league_footer_master)
        }
    }

    /**
     * The binding is inflated from the fragment's own layoutInflater without a parent. The
     * returned root is attached by the fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLeaguesBinding.inflate(layoutInflater)

        // A gradient in backgroundPrimary is drawn along the top edge under the status bar.
        binding.protection.setProtections(
            listOf(GradientProtection(WindowInsetsCompat.Side.TOP, binding.root.context.getColor(R.color.backgroundPrimary)))
        )

        // Insets are applied to the nested scroll view, so only the scrolling content is padded
        // down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { v, windowInsets ->
            v.applyStatusBarInsets(windowInsets)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The spinner is tinted with text_color_accent from the activity's resources.
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent))
        return binding.root
    }

    /**
     * Only a fetch is started here. The spinner is stopped when the next league update reaches
     * onLeagueDataChanged.
     */
    override fun onRefresh() {
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strip is looked up by id from the header's root view, which is the top of the whole
        // view hierarchy. Any view with id badgeRoot there is found.
        leagueBadgesViewBinding = LeagueSevenBadgesViewBinding.bind(binding.leagueHeader.header.rootView.findViewById(R.id.badgeRoot))

        // The lambda's receiver is the lobby button, which becomes the receiver of onLobbyClicked.
        binding.leagueHeader.lobbyButton.setOnClickListener {
            it.onLobbyClicked()
        }

        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed,
        // so the bindings are not touched afterwards.
        viewModel.leagueCountdownInfo.observe(viewLifecycleOwner) {
            onCountdownChanged(it)
        }

        // League updates are rendered against the fragment's root view, which is the receiver for
        // onLeagueDataChanged.
        viewModel.leagueInfo.observe(viewLifecycleOwner) {
            view.onLeagueDataChanged(it)
        }
    }

    /**
     * Activity results the base fragment passes down go to the view model unchanged.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
}
