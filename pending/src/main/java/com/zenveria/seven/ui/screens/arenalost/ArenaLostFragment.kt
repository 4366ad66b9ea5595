/*
 * Renders an arena-lost result screen in Compose, hosted inside a Fragment. onCreate reads its
 * arguments, which hold either an arena id or a day and contestant count, and passes them to
 * ArenaLostViewModel together with the current user's remote id. ArenaLostScreen then redraws on
 * each ArenaLostViewState the model's LiveData emits. Loading shows a centered spinner, and Ready
 * hands its fields to ArenaLostScreenReady. That composable stacks an optional personal-best
 * badge, the badge-and-text body and a close button that runs the activity's back handling.
 */
package com.zenveria.seven.ui.screens.arenalost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.arena.ArenaBadge150
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArenaLostFragment : BrowsableBaseFragment() {

    /**
     * Koin resolves the model lazily on first access, so it must not be touched before the
     * fragment is attached.
     */
    private val viewModel by viewModel<ArenaLostViewModel>()

    companion object {
        // Each factory below fills a different subset of these keys, and onCreate tells the two
        // apart by whether ARG_ARENA_ID is present.
        const val ARG_DAY = "ARG_DAY"
        const val ARG_ARENA_ID = "ARG_ARENA_ID"
        const val ARG_CONTESTANTS_BEATEN = "ARG_CONTESTANTS_BEATEN"
        const val ARG_IS_PERSONAL_BEST = "ARG_IS_PERSONAL_BEST"

        // Leaves out ARG_ARENA_ID, so onCreate falls back to -1 for it and takes the
        // day/contestants branch.
        @JvmStatic
        fun newInstance(day: Int, contestantsBeaten: Int, isPersonalBest: Boolean) =
            ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_DAY to day,
                    ARG_CONTESTANTS_BEATEN to contestantsBeaten,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }

        // Leaves out day and contestant count; onCreate passes only the id and personal-best flag
        // to the model.
        @JvmStatic
        fun newInstance(arenaId: Long, isPersonalBest: Boolean) =
            ArenaLostFragment().apply {
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_IS_PERSONAL_BEST to isPersonalBest
                )
            }
    }

    /**
     * Serves as the close-button callback, so closing behaves like a system back press.
     */
    private fun goBack() {
        baseActivity.onBackPressed()
    }

    @Composable
    fun ArenaLostScreen() {
        // observeAsState yields null until the LiveData first emits, and each later emission
        // recomposes this when.
        when (val s = viewModel.arenaLostViewState.observeAsState().value) {
            is ArenaLostViewState.Ready -> {
                ArenaLostScreenReady(
                    day = s.day,
                    contestantsBeaten = s.contestantsBeaten,
                    isPersonalBest = s.isPersonalBest,
                    onClose = ::goBack
                )
            }
            ArenaLostViewState.Loading -> {
                // The spinner's own align(Center) overrides the box's TopStart default, so it sits
                // in the middle of the screen.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            null -> {}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With newInstance(day = 3, contestantsBeaten = 5, isPersonalBest = false) no id is
        // stored, getLong returns -1, and the else branch runs.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)

        // Set before either fetchAllData call so the model has the id when loading starts; a null
        // remoteId becomes an empty string.
        viewModel.userId = UserManager.newInstance(realm).currentUser.remoteId ?: ""

        if(arenaId != -1L) {
            val isPersonalBest =
                requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
            viewModel.fetchAllData(arenaId, isPersonalBest)
        } else {
            val day = requireArguments().getInt(ARG_DAY, -1)
            // A missing day triggers the activity's back handling.
            if (day == -1) {
                baseActivity.onBackPressed()
            }

            val contestantsBeaten =
                requireArguments().getInt(ARG_CONTESTANTS_BEATEN, -1)
            if (contestantsBeaten == -1) {
                baseActivity.onBackPressed()
            }

            // Absent from the bundle, the flag defaults to false, so no badge is shown.
            val isPersonalBest = requireArguments().getBoolean(ARG_IS_PERSONAL_BEST, false)
            viewModel.fetchAllData(day, contestantsBeaten, isPersonalBest)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // SevenTheme wraps the content so the MaterialTheme typography used below resolves to the
        // app theme.
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    ArenaLostScreen()
                }
            }
        }
    }
}

/**
 * Public and free of the view model, with alpha and onClose defaults, so it can be drawn from
 * plain values; alpha sets the black backdrop's opacity, with 1f fully opaque.
 */
@Composable
fun ArenaLostScreenReady(
    day: Int,
    contestantsBeaten: Int,
    isPersonalBest: Boolean,
    alpha: Float = 1f,
    onClose: () -> Unit = {}
) {
    // Insets are applied after background, so the black fill spans the area under the system bars
    // while the content stays inside them.
    Box(
        modifier = Modifier
            .background(
                color = Color(0f, 0f, 0f, alpha)
            )
            .systemBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            if (isPersonalBest) PersonalBestBadge()

            // weight(1f) gives the body all height left after the badge and button, which pushes
            // the button to the bottom.
            Body(
                day = day,
                contestantsBeaten = contestantsBeaten,
                modifier = Modifier.weight(1f)
            )

            SevenPrimaryButton(
                modifier = Modifier
                    .padding(16.dp),
                textRes = R.string.close,
                onClick = onClose
                )

        }
    }
}

@Composable
private fun Body(
    day: Int,
    contestantsBeaten: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Padding comes after size, so the 16dp top inset is taken from the 150dp, leaving the
            // badge 134dp of height.
            ArenaBadge150(
                modifier = Modifier
                    .size(150.dp)
                    .padding(
                        top = 16.dp
                    ),
                days = day
            )

            Text(
                text = stringResource(id = R.string.arena_lost),
                modifier = Modifier
                    .padding(top = 24.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text = if (contestantsBeaten > 0) {
                    pluralStringResource(
                        id = R.plurals.arena_lost_stats,
                        day,
                        day,
                        contestantsBeaten
                    )
                } else {
                    stringResource(id = R.string.arena_lost_details)
                },
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

        }
}

@Composable
private fun PersonalBestBadge(
    modifier: Modifier = Modifier,
) {
    // A rounded pill card with a translucent dark fill sits at the top of the column when
    // isPersonalBest is true.
    ElevatedCard(
        modifier = modifier
            .padding(8.dp),
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults
            .cardColors(
                containerColor = Color(0x66464646)
            )
    ) {
        Text(
            text = stringResource(R.string.personal_best),
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                ),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )
    }

}
