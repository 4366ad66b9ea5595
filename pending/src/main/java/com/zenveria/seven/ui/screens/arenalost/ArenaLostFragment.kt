package com.zenveria.seven.ui.screens.arenalost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArenaLostFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<ArenaLostViewModel>()

    companion object {
        const val ARG_DAY = "ARG_DAY"
        const val ARG_ARENA_ID = "ARG_ARENA_ID"
        const val ARG_CONTESTANTS_BEATEN = "ARG_CONTESTANTS_BEATEN"
        const val ARG_IS_PERSONAL_BEST = "ARG_IS_PERSONAL_BEST"

        // Day path: results are passed in directly and no arena id is stored, so onCreate falls
        // through to its else branch.
        @JvmStatic
        fun newInstance(day: Int, contestantsBeaten: Int, isPersonalBest: Boolean) =
            ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_DAY to day,
                    ARG_CONTESTANTS_BEATEN to contestantsBeaten,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }

        // Arena path: only the id and the personal-best flag are stored; onCreate takes this
        // branch whenever ARG_ARENA_ID is present.
        @JvmStatic
        fun newInstance(arenaId: Long, isPersonalBest: Boolean) =
            ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }
    }

    private fun goBack() {
        baseActivity.onBackPressed()
    }

    @Composable
    fun ArenaLostScreen() {
        when (val s = viewModel.arenaLostViewState.observeAsState().value) {
            is ArenaLostViewState.Ready -> {
                ArenaLostScreenReady(
                    day = s.day,
                    contestantsBeaten = s.contestantsBeaten,
                    isPersonalBest = s.isPersonalBest,
                    onBackPressed = ::goBack
                )
            }
            ArenaLostViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            // observeAsState yields null until the LiveData first emits, so nothing is drawn
            // before the first state.
            null -> {}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)

        // A user with no remote id is passed as an empty string rather than null.
        viewModel.setUserId(UserManager.newInstance(realm).currentUser.remoteId ?: "")

        // ARG_ARENA_ID is set only by the arena-id newInstance, so reading it back as -1L means
        // the fragment was built with day and contestants instead.
        if(arenaId != -1L) {
            val isPersonalBest =
                requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
            viewModel.fetchAllData(arenaId, isPersonalBest)
        } else {
            // -1 marks a missing argument.
            val day = requireArguments().getInt(ARG_DAY, -1)
            if (day == -1) {
                baseActivity.onBackPressed()
            }

            val contestantsBeaten =
                requireArguments().getInt(ARG_CONTESTANTS_BEATEN, -1)
            if (contestantsBeaten == -1) {
                baseActivity.onBackPressed()
            }

            val isPersonalBest = requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
            viewModel.fetchAllData(day, contestantsBeaten, isPersonalBest)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is built in Compose inside a ComposeView rather than from an inflated layout.
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    ArenaLostScreen()
                }
            }
        }
    }
}
