package com.zenveria.seven.legacy.ui.screens.leaguestab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesBinding
import com.zenveria.seven.databinding.LeagueSevenBadgesViewBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ScrollViewInsetsListenerWithMargin

class LeaguesFragment : BrowsableBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    internal lateinit var binding: FragmentLeaguesBinding
    lateinit var badgeBinding: LeagueSevenBadgesViewBinding

    /**
     * Activity-scoped, so LeaguesStateFragment in the same activity shares this view model and its
     * league data.
     */
    private val viewModel: LeaguesViewModel by activityViewModel()

    companion object {
        @JvmStatic
        fun newInstance() = LeaguesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaguesBinding.inflate(layoutInflater)
        binding.protection.setProtections(
            listOf(
                GradientProtection(
                    WindowInsetsCompat.Side.TOP,
                    binding.root.context.getColor(R.color.backgroundPrimary),
                ),
            ),
        )
        // Applies window insets to the scroll content so it is not drawn under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, ScrollViewInsetsListenerWithMargin())

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.text_color_accent)
        )

        return binding.root
    }

    /**
     * Pull-to-refresh reloads every league data set through the shared view model.
     */
    override fun onRefresh() {
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The badge binding is set here, before the observers below, because the leagueInfo
        // observer writes to it and would hit an uninitialised lateinit otherwise.
        badgeBinding = binding.leagueHeader.header.rootView.findViewById<View>(R.id.badgeRoot).let(LeagueSevenBadgesViewBinding::bind)

        binding.leagueHeader.lobbyButton.setOnClickListener { _ ->
            viewModel.onLobbyButtonClicked()
        }

        viewModel.leagueCountdownInfo.observe(
            viewLifecycleOwner,
            ({ t ->
                binding.leagueHeader.countdown.setTime(t.days, t.hours, t.minutes, t.seconds)
            }),
        )
        viewModel.leagueInfo.observe(
            viewLifecycleOwner,
            ({ league ->
                if (league == null) {
                    // A null league changes nothing, so the badges keep their last values.
                    return@observe
                }

                badgeBinding.wearableShield.setTeamNo(league.nextWearableTeamTier)
                badgeBinding.warriorShield.setTeamNo(league.nextMoveTeamTier)
                badgeBinding.strengthText.text = league.currentWeekLeaguePositiveFeedback
            }),
        )
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
}
