/*
 * Turns an integer id into one use-case class, fetches that class's definition from
 * legacyUseCaseModule through KoinFactories.definitionOf and runs it with the caller's Koin scope
 * and parameters. The id is the only state and is fixed at construction, so one instance always
 * resolves the same class, while definitionOf is called again on every invoke. Each of the 30 ids
 * names a different class, and classes from both the legacy and the newer packages are resolved
 * against that same module.
 */
package unnamed

import com.zenveria.seven.legacy.di.legacyUseCaseModule
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.usecases.WSConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of legacyUseCaseModule, chosen by [id] (0-29): each runs the one the module
 * declares for the type.
 */
class UseCaseFactoryLambda(private val id: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The when is evaluated first, so an unknown id fails before the module is consulted. The
     * definition it selects is then called with the same scope and params, and whatever that
     * returns, possibly null, is the result. For example, id 7 selects
     * OpenArenaLobbyWebSocketUseCase::class, and the value returned is whatever
     * legacyUseCaseModule's definition for that class produces in this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = KoinFactories.definitionOf(legacyUseCaseModule, when (id) {
        // These numbers are the contract with whoever creates these lambdas. Reordering or reusing
        // a number silently hands that caller a different use case, so a new class can be added
        // without disturbing existing callers only by giving it an unused number, such as 30.
        0 -> FeedDeleteCommentUseCase::class
        1 -> GetFeedCommentsUseCase::class
        2 -> ObserveAssetDownloadUseCase::class
        3 -> GetFeedActivityUseCase::class
        4 -> ReportCommentUseCase::class
        5 -> ReportProfileUseCase::class
        6 -> ArenaLobbyDeleteReactionUseCase::class
        7 -> OpenArenaLobbyWebSocketUseCase::class
        8 -> OpenLeagueLobbyWebSocketUseCase::class
        9 -> OpenLiveSessionWebSocketUseCase::class
        10 -> CheckConnectivityUseCase::class
        11 -> FeedItemActionUseCase::class
        12 -> UserStateUseCase::class
        13 -> GetReactionsForActivityCommentUseCase::class
        14 -> WSConfigUseCase::class
        15 -> CurrentPlanUseCase::class
        16 -> ArenaLobbyAddReactionUseCase::class
        17 -> ArenaLobbySendCommentUseCase::class
        18 -> JoinArenaUseCase::class
        19 -> GetArenaDetailsUseCase::class
        20 -> GetArenasSummaryUseCase::class
        21 -> FeedActivityAddReactionUseCase::class
        22 -> FeedActivityDeleteReactionUseCase::class
        23 -> GetReactionsForLobbyActivityUseCase::class
        24 -> LobbyDeleteReactionUseCase::class
        25 -> LobbyAddReactionUseCase::class
        26 -> LobbySendCommentUseCase::class
        27 -> GetProfilesSuggestionUseCase::class
        28 -> GetLiveSessionParticipantsUseCase::class
        // 29 is the highest id. Any other value, such as -1 or 30, reaches the else branch below
        // and throws IllegalArgumentException with a message like "No use case definition 30".
        29 -> GetArenaContestantsUseCase::class
        else -> throw IllegalArgumentException("No use case definition $id")
    }).invoke(scope, params)
}
