/*
 * Suspends on the use case's lobby reaction lookup, passing zero for both arguments.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl

suspend fun ReactionsForLobbyContinuation(useCase: GetReactionsForLobbyActivityUseCaseImpl) = useCase.getReactionsForLobbyActivity(0L, 0L)
