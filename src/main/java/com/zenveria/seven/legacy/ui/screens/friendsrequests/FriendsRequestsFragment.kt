/*
 * Hosts a Compose screen listing friend requests of one RequestsItemType. newInstance stores the
 * type's name in the fragment arguments, and onCreate copies a matching constant into the view
 * model. onCreateView creates the ComposeView held in composeView. onViewCreated collects the view
 * model's UI state, redraws that view for each state, then asks the view model to fetch data. The
 * toolbar's navigation icon switches the requests type on the view model.
 */
package com.zenveria.seven.legacy.ui.screens.friendsrequests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.legacy.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CallbackDispatcher
import unnamed.FriendsRequestsActions
import unnamed.FriendsRequestsUiHandler

class FriendsRequestsFragment : BrowsableBaseFragment() {
    companion object {

        /**
         * newInstance writes under this key and onCreate reads from it, so both sides must use the
         * same string.
         */
        const val requestsTypeKey = "requests_type"

        @JvmStatic
        fun newInstance(requestsType: String) =
            FriendsRequestsFragment().apply {
                arguments = Bundle().apply {
                    putString(requestsTypeKey, requestsType)
                }
            }

    }

    val viewModel: FriendsRequestsViewModel by viewModel()

    /**
     * Null until onCreateView runs. The collector in onViewCreated uses a safe call, so it skips
     * drawing while this is null.
     */
    internal var composeView: ComposeView? = null

    @Composable
    private fun MainContent(
        state: FriendsRequestsState,
        modifier: Modifier,
    ) {
        // Loading shows a loading box. Ready passes the request list and the current type to
        // FriendsRequestsScreen, with the toolbar as its last slot.
        when (state) {
            FriendsRequestsState.Loading -> SimpleLoadingBox()
            is FriendsRequestsState.Ready -> {
                FriendsRequestsScreen(
                    modifier,
                    state.requests,
                    viewModel.requestsType,
                    { profile -> CallbackDispatcher(this, 9.toByte()).invoke(profile) },
                    { selector, profile -> FriendsRequestsUiHandler(this, 1.toByte()).invoke(selector, profile) },
                    { FriendsRequestsActions(this, 0.toByte()).invoke() },
                ) {
                    // rippleSearch is true only when the ready list holds at least one request; an
                    // empty list passes false.
                    Toolbar(
                        type = viewModel.requestsType,
                        rippleSearch = state.requests.isNotEmpty(),
                        onSearchClick = { },
                    )
                }
            }
            is FriendsRequestsState.Error -> {
                // Errors show nothing.
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Toolbar(
        type: RequestsItemType,
        contentColor: Color = Color.White,
        rippleSearch: Boolean = false,
        onSearchClick: () -> Unit,
    ) {
        // The title and actions follow the type passed in. The navigation icon calls
        // toggleRequestsType on the view model. The bar's container uses contentColor, which is
        // white by default.
        TopAppBar(
            title = {
                CenteredMediumAppbarTitle(type)
            },
            navigationIcon = {
                ToolbarNavigationIcon(
                    onSeeAllToggle = { viewModel.toggleRequestsType() },
                )
            },
            actions = {
                ToolbarActions(
                    requestsType = type,
                    rippleSearch = rippleSearch,
                    onSearchClick = onSearchClick,
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = contentColor,
            ),
        )
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing, or its name matches no constant, requestsType keeps the view
        // model's own value. Matching is exact and case-sensitive.
        arguments?.getString(requestsTypeKey)
            ?.let { requestsTypeName ->
                RequestsItemType.values()
                    .firstOrNull { it.name == requestsTypeName }
                    ?.let { viewModel.requestsType = it }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached. The view stays blank until the
        // first state is collected.
        composeView = ComposeView(requireContext())

        return composeView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-renders the screen for every new state.
        viewLifecycleOwner.lifecycleScope
            .launch {
                viewModel.friendsRequestsUiState.collect { state ->
                    composeView?.setContent {
                        MainContent(state, Modifier)
                    }
                }
            }

        // Called after the collector has been launched, so states that result from this fetch have
        // a collector to receive them.
        viewModel.fetchAllData()
    }

}
