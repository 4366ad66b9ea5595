package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class ArenaFragment : BrowsableBaseFragment() {
    // Set once a result screen has been started; on the next composition the fragment closes instead
    private var hasFetchedData = false

    val viewModel: ArenaViewModel by inject()

    companion object {
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"
        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer) = ArenaFragment().apply {
            // The referer is stored by enum name, so reading it back needs valueOf on
            // ArenaViewState's Referer type.
            arguments = bundleOf(
                ARG_ARENA_ID to arenaId,
                ARG_ARENA_VIEWED_REFERER to referer.name
            )
        }
    }

    @Composable
    fun ArenaScreen() {
        val result = viewModel.arenaViewState.observeAsState().value

        when (result) {
            // Nothing is drawn until the LiveData emits its first value.
            null -> Unit
            ArenaViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            is ArenaViewState.Ready -> {
                // Each callback is remembered and keyed on the fragment, plus the result when it
                // reads it. The lambdas are rebuilt only when those keys change.
                ArenaReadyScreen(
                    result,
                    remember(this, result) {
                        { startArenaWorkout(result) }
                    },
                    remember(this) {
                        { showDownloadingDialog() }
                    },
                    remember(this) {
                        { openSevenClubInfo() }
                    },
                    remember(this, result) {
                        { openArenaLobby(result) }
                    },
                    remember(this) {
                        { dismissFirstDaySheet() }
                    },
                    remember(this, result) {
                        { openArenaContestants(result) }
                    },
                    remember(result, this) {
                        { startDailyOrArenaWorkout(result) }
                    }
                )
            }
            is ArenaViewState.GoToArenaWonScreen -> {
                // The first composition in this state opens the result screen and sets the flag.
                // Any later composition in the same state closes this fragment instead.
                // LaunchedEffect(Unit) keeps the close to one launch while the state stays in
                // composition.
                if (hasFetchedData) {
                    LaunchedEffect(Unit) {
                        // PauseCoroutine runs on the IO dispatcher, and the back press follows on
                        // the effect's own context once it returns.
                        withContext(Dispatchers.IO) {
                            PauseCoroutine()
                        }
                        baseActivity.onBackPressed()
                    }
                } else {
                    // The flag is set before the activity starts, so a recomposition during the
                    // start cannot open a second result screen. It is a plain field, so changing
                    // it does not trigger recomposition.
                    hasFetchedData = true
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA_COMPLETED,
                        false,
                        result.arenaId.toString()
                    )
                }
            }
            is ArenaViewState.GoToArenaLostScreen -> {
                if (hasFetchedData) {
                    LaunchedEffect(Unit) {
                        withContext(Dispatchers.IO) {
                            PauseCoroutine()
                        }
                        baseActivity.onBackPressed()
                    }
                } else {
                    hasFetchedData = true
                    // The lost screen takes day, userBeaten and isPersonalBest as strings, while
                    // the won screen takes only arenaId.
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA_LOST,
                        true,
                        result.day.toString(),
                        result.userBeaten.toString(),
                        result.isPersonalBest.toString()
                    )
                }
            }
            ArenaViewState.Exit -> {
                baseActivity.onBackPressed()
            }
            ArenaViewState.Error -> {
                error {
                    refreshArenaData()
                }
            }
        }
    }

    @Composable
    fun BottomSheet(
        boxScope: BoxScope,
        modifier: Modifier = Modifier,
        expanded: Boolean = false,
        content: @Composable () -> Unit
    ) {
        // The value moves between 0 and 1 over 1000 ms, starting from wherever it is when expanded
        // flips.
        val animatedFloat: State<Float> = animateFloatAsState(
            targetValue = if (expanded) 1F else 0F,
            animationSpec = tween(durationMillis = 1000)
        )

        val newModifier =
            with(boxScope) {
                modifier.align(Alignment.BottomCenter)
            }.applyExpandedLayout(animatedFloat.value)

        Surface(
            modifier = newModifier
                .clip(
                    RoundedCornerShape(
                        topStart = 28.dp,
                        topEnd = 28.dp
                    )
                )
                .background(Color.White)
        ) {
            renderBottomSheetBody(
                content = content
            )
        }
    }
}
