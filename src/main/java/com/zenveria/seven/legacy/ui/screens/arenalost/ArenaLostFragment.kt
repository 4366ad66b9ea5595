/*
 * Shows the arena-lost screen, drawn with Compose inside a fragment. There are two factory
 * methods. One packs a day and a count of contestants beaten into the arguments, and the other
 * packs an arena id; both add a personal-best flag. onCreate reads those arguments and picks which
 * view-model fetch to run, setting the view model's user id before either one starts. onCreateView
 * hosts ArenaLostScreen, which redraws from the view model's LiveData state.
 */
package com.zenveria.seven.legacy.ui.screens.arenalost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArenaLostFragment : BrowsableBaseFragment() {

    private val viewModel: ArenaLostViewModel by viewModel()

    companion object {
        const val ARG_DAY = "ARG_DAY"
        const val ARG_CONTESTANTS_BEATEN = "ARG_CONTESTANTS_BEATEN"
        const val ARG_ARENA_ID = "ARG_ARENA_ID"
        const val ARG_IS_PERSONAL_BEST = "ARG_IS_PERSONAL_BEST"

        @JvmStatic
        fun newInstance(
            day: Int,
            contestantsBeaten: Int,
            isPersonalBest: Boolean,
        ): ArenaLostFragment {
            // The values go into the fragment's arguments rather than fields, so onCreate reads
            // them back from the bundle even after the fragment is recreated.
            return ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_DAY to day,
                    ARG_CONTESTANTS_BEATEN to contestantsBeaten,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }
        }

        // This variant leaves out ARG_DAY and ARG_CONTESTANTS_BEATEN, and onCreate takes the
        // arena-id path whenever ARG_ARENA_ID holds anything other than -1.
        @JvmStatic
        fun newInstance(
            arenaId: Long,
            isPersonalBest: Boolean,
        ): ArenaLostFragment {
            return ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }
        }
    }

    @Composable
    fun ArenaLostScreen() {
        // observeAsState yields null until the LiveData holds a value, and each new state triggers
        // recomposition.
        when (val state = viewModel.arenaLostViewState.observeAsState().value) {
            ArenaLostViewState.Loading ->
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

            is ArenaLostViewState.Ready ->
                ArenaLostScreenReady(
                    state.day,
                    state.contestantsBeaten,
                    state.isPersonalBest,
                    newSession = { baseActivity.onBackPressed() }
                )

            // Nothing is drawn before the first state arrives.
            null -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of -1 marks a missing arena id, as with the first newInstance, and sends
        // control on to the day-based path.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1)
        viewModel.userId = UserManager.newInstance(realm).currentUser.remoteId ?: ""
        // The early return stops the day-based fetch from also running.
        if (arenaId != -1L) {
            val isPersonalBest = requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
            viewModel.fetchAllData(arenaId, isPersonalBest)
            return
        }
        // A missing day or count reads as -1 and calls the activity's back handling.
        val day = requireArguments().getInt(ARG_DAY, -1)
        if (day == -1) baseActivity.onBackPressed()
        val contestantsBeaten = requireArguments().getInt(ARG_CONTESTANTS_BEATEN, -1)
        if (contestantsBeaten == -1) baseActivity.onBackPressed()
        val isPersonalBest = requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
        viewModel.fetchAllData(day, contestantsBeaten, isPersonalBest)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A ComposeView lets this view-based fragment host the Compose screen as its root view.
        return ComposeView(requireContext()).apply {
            setContent {
                ArenaLostScreen()
            }
        }
    }
}
