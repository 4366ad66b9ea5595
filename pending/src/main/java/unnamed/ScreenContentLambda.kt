/*
 * Puts one of five composable screen bodies behind a single (Composer, Int) function, chosen by
 * caseIndex. The four untyped slots are cast back per case, so what each slot holds depends on the
 * case, and the secondary constructors place their arguments in the slot order that cases 3 and 4
 * read. invoke forwards the composer to a composable lambda that calls Content. Content then emits
 * a search header with filter chips, a positioned box with a context menu, an adaptive pane with
 * an optional resize handle, a top search bar, or an instructor header.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarScrollBehavior
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopSearchBar
import androidx.compose.material3.adaptive.layout.AnimatedPaneOverrideScope
import androidx.compose.material3.adaptive.layout.AnimatedPaneScope
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.dragToResize
import androidx.compose.material3.rememberSearchBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsUiState
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.SevenSearchBar
import com.zenveria.seven.legacy.ui.screens.instructordetails.component.InstructorHeader
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Values are stored in the order valueA, valueD, valueB, valueC; any caseIndex other than 0 to 3
 * falls through to the instructor header case.
 */
internal class ScreenContentLambda(
    private val valueA: Any?,
    private val valueD: Any?,
    private val valueB: Any?,
    private val valueC: Any?,
    private val caseIndex: Byte,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds case 3: scrollBehavior goes to valueA, onSearchClose to valueD, searchQuery to valueB
     * and onSearchQueryChange to valueC, which is the order case 3 reads them back.
     */
    constructor(
        scrollBehavior: SearchBarScrollBehavior,
        searchQuery: String,
        onSearchQueryChange: (String) -> Unit,
        onSearchClose: () -> Unit,
    ) : this(scrollBehavior, onSearchClose, searchQuery, onSearchQueryChange, 3)

    /**
     * Builds the default case with index 4: uiState to valueA, scrollBehavior to valueD,
     * scrollState to valueB and onAction to valueC.
     */
    constructor(
        uiState: InstructorsDetailUiState,
        onAction: Function1<*, *>,
        scrollBehavior: TopAppBarScrollBehavior,
        scrollState: State<Boolean>,
    ) : this(uiState, scrollBehavior, scrollState, onAction, 4)

    // A composable lambda is a (Composer, Int) function at runtime, so it can be run with the given composer.
    private val body: @Composable () -> Unit = { Content() }

    /**
     * Passes the caller's composer and changed flags straight through, so Content takes part in
     * the caller's composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // The casts below throw if a slot holds a value of another type than its case expects.
        when (this.caseIndex.toInt()) {
            0 -> {
                val state = valueA as AllWorkoutsUiState
                val onFilterClick = valueD as () -> Unit
                val onSearchBarClick = valueB as () -> Unit
                // Left uncast because it is only handed to LazyRowItemsLambda and used as a
                // remember key.
                val onRemoveEquipmentFilter = valueC
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .statusBarsPadding()
                ) {
                    SevenSearchBar(
                        state.searchInputState,
                        onFilterClick,
                        onSearchBarClick,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = SevenSpacing.xSmall)
                            .padding(horizontal = SevenSpacing.medium),
                    )
                    LazyRow(
                        modifier = Modifier.padding(top = SevenSpacing.small),
                        contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
                        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                        content = remember(state, onRemoveEquipmentFilter) {
                            LazyRowItemsLambda(state, onRemoveEquipmentFilter, 3)
                        },
                    )
                }
            }

            1 -> {
                val modifier = valueA as Modifier
                val positionState = valueD as MutableState<*>
                val screenContent = valueB as @Composable () -> Unit
                val contextMenuProvider = valueC as BasicTextContextMenuProvider
                Box(
                    modifier.onGloballyPositioned(remember { PositionCallbackLambda(positionState, 1) }),
                    propagateMinConstraints = true,
                ) {
                    screenContent()
                    // Emitted after screenContent, so the menu is placed above it in the box.
                    contextMenuProvider.ContextMenu(remember { StateProviderLambda(positionState, 1) })
                }
            }

            2 -> {
                val modifier = valueA as Modifier
                val adaptedValue = valueD as PaneAdaptedValue
                val scope = valueB as AnimatedPaneOverrideScope
                val animatedVisibilityScope = valueC as AnimatedVisibilityScope
                Column(modifier) {
                    // The handle is shown only for a levitated pane that has a resize state and a
                    // scope that supplies a handle; otherwise only the pane content appears.
                    if (adaptedValue is PaneAdaptedValue.Levitated &&
                        adaptedValue.dragToResizeState != null &&
                        scope.dragToResizeHandle != null
                    ) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .dragToResize(adaptedValue.dragToResizeState!!, true),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The handle gets the same drag-to-resize state that the wrapping
                            // box's modifier uses.
                            scope.dragToResizeHandle!!.invoke(adaptedValue.dragToResizeState!!)
                        }
                    }
                    // Pane content always runs, below the handle when one is shown, inside an
                    // AnimatedPaneScope built from the visibility scope.
                    scope.content.invoke(AnimatedPaneScope.create(animatedVisibilityScope))
                }
            }

            3 -> {
                val scrollBehavior = valueA as SearchBarScrollBehavior
                val searchQuery = valueB as String
                val onSearchQueryChange = valueC as (String) -> Unit
                val onSearchClose = valueD as () -> Unit
                // The search bar state is remembered here, and the input field is a remembered
                // composable lambda built from the query and its two callbacks.
                TopSearchBar(
                    state = rememberSearchBarState(),
                    inputField = rememberComposableLambda(
                        1240332698,
                        true,
                        SearchInputFieldContent(searchQuery, onSearchQueryChange, onSearchClose),
                    ) as @Composable () -> Unit,
                    scrollBehavior = scrollBehavior,
                )
            }

            else -> {
                // valueC and valueD are read crosswise here, matching the slot order set by the
                // second constructor.
                val uiState = valueA as InstructorsDetailUiState
                val onAction = valueC as Function1<*, *>
                val scrollBehavior = valueD as TopAppBarScrollBehavior
                val scrollState = valueB as State<Boolean>
                // Nothing is drawn while the instructor is null.
                if (uiState.instructor != null) {
                    InstructorHeader(
                        uiState.instructor!!,
                        uiState.isPlayingDemo,
                        scrollState.value,
                        remember(onAction) { ActionDispatchLambda(onAction, 12) },
                        remember(onAction) { ActionDispatchLambda(onAction, 9) },
                        scrollBehavior,
                    )
                }
            }
        }
    }
}
