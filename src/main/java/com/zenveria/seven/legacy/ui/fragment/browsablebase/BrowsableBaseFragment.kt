/*
 * Wraps a subclass's classic View hierarchy in a Compose host and adds screen chrome around it:
 * either a Material 3 top app bar with a back or close button, icon actions and an overflow menu,
 * or a search bar whose text is streamed to a callback. Both layouts can add an optional sticky
 * footer View. The title, menu items, footer and footer visibility are Compose snapshot state, so
 * assigning them after setup recomposes the chrome. A subclass passes its inflated view to
 * setupWithBaseView or setupWithSearchView and uses the returned ComposeView as its root.
 * Lifecycle callbacks set the status bar appearance, and on resume the fragment may offer an
 * in-app review sheet.
 */
package com.zenveria.seven.legacy.ui.fragment.browsablebase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopSearchBar
import androidx.compose.material3.rememberSearchBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
open class BrowsableBaseFragment : BaseFragment() {

    /**
     * The getter returns true whenever isModal is true, whatever was stored, so assigning false
     * has no effect while the fragment is modal.
     */
    var isHomePressHook = false
        get() = this.isModal || field
    /**
     * Held as snapshot state so that toggleStickyFooterView adds or removes the footer's
     * AndroidView in both layouts. It defaults to true, so a footer appears as soon as
     * stickyFooterView is set.
     */
    private var showStickyFooter by mutableStateOf(true)

    /**
     * A plain property over actionMenuItemsState. Callers assign an ordinary list, while reads
     * inside the TopAppBar actions slot are tracked and recompose the bar when the list changes.
     * Items whose icon is null are never drawn in the bar.
     */
    var actionMenuItems: ImmutableList<ActionMenuItem>
        set(value) {
            actionMenuItemsState.value = value
        }
        get() {
            return actionMenuItemsState.value
        }

    /**
     * Starts as an empty persistent list, so the bar shows no action buttons until a subclass
     * assigns some.
     */
    private val actionMenuItemsState: MutableState<ImmutableList<ActionMenuItem>> =
        mutableStateOf<ImmutableList<ActionMenuItem>>(persistentListOf())

    /**
     * Same pattern as actionMenuItems. A non-empty list is what makes the overflow button appear,
     * and every item is listed in the menu, with or without an icon.
     */
    var dropDownMenuItems: ImmutableList<ActionMenuItem>
        set(value) {
            dropDownMenuItemsState.value = value
        }
        get() {
            return dropDownMenuItemsState.value
        }
    private val dropDownMenuItemsState: MutableState<ImmutableList<ActionMenuItem>> =
        mutableStateOf<ImmutableList<ActionMenuItem>>(persistentListOf())

    /**
     * Stored on the host activity, not on the fragment. When the fragment is detached or hosted by
     * another activity type, the getter returns null and the setter discards the bundle.
     */
    var bundledInformation: Bundle?
        get() = this.workoutBrowsableActivity?.passedInformationBundle
        set(bundle) {
            this.workoutBrowsableActivity?.passedInformationBundle = bundle
        }

    /**
     * Read in onCreate and onStop. True requests the light status bar appearance, which uses dark
     * icons.
     */
    open val isLightStatusbar: Boolean = true

    /**
     * Only affects the non-bottom-sheet layout built by setupWithBaseView. The search layout never
     * shows the TopAppBar.
     */
    open val showToolbar: Boolean = true

    /**
     * Only read inside the TopAppBar, so it has no effect when showToolbar is false or the
     * fragment is in a bottom sheet.
     */
    open val showBackButton: Boolean = true

    /**
     * Snapshot state, so setting it at any time updates the TopAppBar. Null leaves the title slot
     * empty.
     */
    var title: String? by mutableStateOf(null)

    /**
     * Drawn only while it is non-null and showStickyFooter is true. The same View instance is
     * handed to an AndroidView factory in either layout.
     */
    var stickyFooterView: View? by mutableStateOf(null)

    /**
     * The as? cast yields null both before attachment and when the host activity is of a different
     * type, so callers must handle null.
     */
    val workoutBrowsableActivity: WorkoutBrowsableActivity?
        get() {
            val activity = this.activity
            val browsableActivity = activity as? WorkoutBrowsableActivity
            return browsableActivity
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The open property is read here, after construction, so a subclass override is already in
        // effect. Nothing is applied if there is no activity or window yet.
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).apply {
                isAppearanceLightStatusBars = isLightStatusbar
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showInAppRating()
    }

    override fun onStop() {
        super.onStop()

        // Only a fragment that switched the appearance to dark status bars resets it to light when
        // it stops, which is the value fragments with the default property set on create.
        if (!isLightStatusbar) {
            activity?.window?.let {
                WindowCompat.getInsetsController(it, it.decorView).apply {
                    isAppearanceLightStatusBars = true
                }
            }
        }
    }

    /**
     * Returns the ComposeView to use as the fragment root. fragmentView becomes the child of an
     * AndroidView, so it must not already have a parent; Android throws when a view with a parent
     * is added to another group.
     */
    fun setupWithBaseView(fragmentView: View) : View {
        val parentView = ComposeView(fragmentView.context)
        parentView.setContent {
            SevenTheme {
                ContentWrapper { modifier ->
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // weight(1f) lets the content take all the height left over after the
                        // footer. Inside a bottom sheet the View wraps its content height, so the
                        // sheet can size to it.
                        AndroidView(
                            factory = { context ->
                                fragmentView.apply {
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        if (isInBottomSheet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }
                            },
                            modifier = Modifier.weight(weight = 1f)
                        )

                        // In this Column layout the footer sits below the content rather than over
                        // it, and navigationBarsPadding lifts it above the navigation bar.
                        if (showStickyFooter) {
                            stickyFooterView?.let {
                                AndroidView(
                                    factory = { _ -> it },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .navigationBarsPadding()
                                )
                            }
                        }
                    }
                }
            }
        }
        return parentView
    }

    /**
     * Builds a search screen instead of the TopAppBar, so title, showToolbar, showBackButton and
     * the menu item lists are not used here. isInBottomSheet only changes the height of
     * fragmentView's layout params.
     */
    fun setupWithSearchView(
        fragmentView: View,
        onSearch: (query: String) -> Unit,
        placeholder: @Composable () -> Unit = {}
    ) : View {
        val parentView = ComposeView(fragmentView.context)
        parentView.setContent {
            SevenTheme {
                val searchInputState = rememberTextFieldState()
                val searchBarState: SearchBarState = rememberSearchBarState()
                // derivedStateOf means hasQuery only changes when the text switches between empty
                // and non-empty, so BackHandler is not recomposed on every keystroke.
                val hasQuery by remember {
                    derivedStateOf { searchInputState.text.isNotEmpty() }
                }

                // Back clears a non-empty query before leaving the screen
                BackHandler(hasQuery) {
                    searchInputState.clearText()
                }

                // Passing empty WindowInsets stops the Scaffold from insetting the content. The
                // navigation bar inset is instead applied by hand through bottomPadding below.
                Scaffold(
                    modifier = Modifier.imePadding(),
                    contentWindowInsets = WindowInsets(),
                    topBar = {
                        LaunchedEffect(Unit) {
                            // snapshotFlow emits the current text when collection starts and then
                            // on each change, so onSearch first gets an empty string and later
                            // each edited query. Rapid edits can be conflated into one emission.
                            // The keyboard search action also calls onSearch directly through
                            // InputField, so the same query can arrive twice.
                            snapshotFlow { searchInputState.text }
                                .collect {
                                    onSearch(it.toString())
                                }
                        }

                        TopSearchBar(
                            state = searchBarState,
                            inputField = {
                                SearchBarDefaults.InputField(
                                    searchBarState = searchBarState,
                                    textFieldState = searchInputState,
                                    onSearch = onSearch,
                                    placeholder = placeholder,
                                    leadingIcon = {
                                        IconButton(onClick = {
                                            if (searchInputState.text.isEmpty())
                                                activity?.onBackPressed()
                                            else
                                                searchInputState.clearText()
                                        }) {
                                            // The enclosing button calls onBackPressed when the
                                            // query is empty and otherwise only clears the text,
                                            // which matches the BackHandler above.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_arrow_back_white),
                                                contentDescription = stringResource(id = R.string.action_back),
                                            )
                                        }
                                    },
                                )
                            },
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background)
                        )
                    }
                ) { innerPadding ->
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Applied both to the content and to the footer. Unlike the base layout,
                        // the footer here is drawn over the bottom of the content, using zIndex 1
                        // and BottomCenter alignment inside the Box.
                        val bottomPadding = WindowInsets.navigationBars.asPaddingValues()

                        // Nested scrolling is enabled on the root view before it is attached, so
                        // its scrolling children can send nested scroll events up to the parent.
                        AndroidView(
                            factory = { context ->
                                ViewCompat.setNestedScrollingEnabled(fragmentView, true)

                                fragmentView.apply {
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        if (isInBottomSheet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }
                            },
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottomPadding)
                        )

                        if (showStickyFooter) {
                            stickyFooterView?.let {
                                AndroidView(
                                    factory = { _ -> it },
                                    modifier = Modifier
                                        .zIndex(1f)
                                        .align(Alignment.BottomCenter)
                                        .padding(bottomPadding)
                                )
                            }
                        }
                    }
                }
            }
        }
        return parentView
    }

    /**
     * Replaces any previous footer. Because the property is snapshot state, a footer set after
     * setup still appears on the next recomposition.
     */
    fun addStickyFooterView(stickyFooterView: View) {
        this.stickyFooterView = stickyFooterView
    }

    /**
     * Hiding removes the footer's AndroidView from composition. The View reference is kept, so
     * showing it again uses the same instance.
     */
    fun toggleStickyFooterView(showStickyFooter: Boolean) {
        this.showStickyFooter = showStickyFooter
    }

    /**
     * Inside a bottom sheet, content only gets navigation bar padding and no toolbar. Otherwise a
     * Scaffold adds the optional TopAppBar. The content is padded by the bar's top inset, with
     * bottom padding forced to 0, so it reaches the bottom edge; the footer pads itself.
     */
    @Composable
    private fun ContentWrapper(
        content: @Composable (modifier: Modifier) -> Unit
    ) {
        if (isInBottomSheet) {
            content(Modifier.navigationBarsPadding())
        } else {
            Scaffold(
                modifier = Modifier.imePadding(),
                topBar = {
                    if(showToolbar) {
                        TopAppBar(
                            title = {
                                title?.let {
                                    Text(text = it)
                                }
                            },
                            navigationIcon = {
                                if (showBackButton) {
                                    IconButton(onClick = { activity?.onBackPressed() }) {
                                        // The icon and its content description are chosen as a
                                        // pair, a close icon when modal and a back arrow
                                        // otherwise, so accessibility text always matches the
                                        // icon.
                                        val (iconResId, descriptionResId) = if (isModal) {
                                            R.drawable.ic_close to R.string.close
                                        } else {
                                            R.drawable.ic_arrow_back_white to R.string.action_back
                                        }
                                        Icon(
                                            painter = painterResource(id = iconResId),
                                            contentDescription = stringResource(id = descriptionResId),
                                        )
                                    }
                                }
                            },
                            actions = {
                                actionMenuItems.forEach {
                                    // Items without a drawable are skipped here but still count in
                                    // the list. A tint left as Color.Unspecified falls back to
                                    // LocalContentColor, so the icon takes the app bar's color.
                                    val iconResId = it.icon
                                    if(iconResId != null) {
                                        IconButton(onClick = it.onClick) {
                                            Icon(painter = painterResource(id = iconResId),
                                                contentDescription = it.title,
                                                modifier = Modifier.size(SevenSpacing.large),
                                                tint = it.iconTint.takeIf { tint -> tint != Color.Unspecified }
                                                    ?: LocalContentColor.current
                                            )
                                        }
                                    }
                                }

                                if (dropDownMenuItems.isNotEmpty()) {
                                    // The open flag is remembered inside this branch, so it is
                                    // discarded and starts closed again whenever dropDownMenuItems
                                    // becomes empty and the branch leaves composition.
                                    var showDropMenu by remember { mutableStateOf(false) }

                                    IconButton(onClick = { showDropMenu = !showDropMenu }) {
                                        Icon(
                                            imageVector = Icons.Default.MoreVert,
                                            contentDescription = stringResource(id = R.string.more_options),
                                        )
                                    }

                                    // DropdownMenu positions itself from its parent, so this
                                    // offset Box moves the anchor left by SevenSpacing.small and
                                    // down by SevenSpacing.large from the overflow button.
                                    Box(
                                        modifier = Modifier.offset(-SevenSpacing.small, SevenSpacing.large),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        DropdownMenu(
                                            expanded = showDropMenu,
                                            onDismissRequest = { showDropMenu = false },
                                            shape = MaterialTheme.shapes.medium
                                        ) {
                                            // Each click closes the menu before calling the item's
                                            // callback, so a callback that changes
                                            // dropDownMenuItems runs with the menu already closed.
                                            dropDownMenuItems.forEach { item ->
                                                DropdownMenuItem(
                                                    text = {
                                                        Box(
                                                            modifier = Modifier.height(56.dp).padding(end = SevenSpacing.standard),
                                                            contentAlignment = Alignment.CenterStart
                                                        ) {
                                                            Text(
                                                                text = item.title,
                                                                color = item.titleColor,
                                                                style = MaterialTheme.typography.bodyLarge
                                                            )
                                                        }
                                                    },
                                                    leadingIcon = item.icon?.let { icon ->
                                                        {
                                                            Icon(
                                                                painter = painterResource(id = icon),
                                                                contentDescription = null
                                                            )
                                                        }
                                                    },
                                                    onClick = {
                                                        showDropMenu = false
                                                        item.onClick()
                                                    },
                                                    contentPadding = PaddingValues(
                                                        start = SevenSpacing.small,
                                                        end = SevenSpacing.small
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }) { innerPadding ->
                content(
                    Modifier
                        .fillMaxSize()
                        .padding(
                            top = innerPadding.calculateTopPadding(),
                            bottom = 0.dp
                        )
                )
            }
        }
    }

    data class ActionMenuItem @JvmOverloads constructor(
        val title: String,
        val onClick: () -> Unit,
        val titleColor: Color = Color.Unspecified,
        val iconTint: Color = Color.Unspecified,
        val icon: Int? = null
    ) {
        // Takes the icon tint as an ARGB color int
        constructor(
            title: String,
            onClick: () -> Unit,
            color: Int,
            icon: Int?
        ) : this(title, onClick, Color.Unspecified, Color(color), icon)
    }

    /**
     * Runs on every onResume. The review sheet is shown only when in-app rating is enabled, the
     * app is not yet marked rated, and the base activity reports that no scheduled dialog will
     * show. The app is marked rated right after show is requested, before the user responds.
     */
    fun showInAppRating() {
        Timber.tag("in-app review").i("showInAppRating: called")
        if (AppPreferences.getInstance(context).inAppRatingState()) {
            if (!AppPreferences.getInstance(context).isAppRated()) {
                if (!baseActivity.scheduleDialogWillShow()) {
                    val bottomSheet = FeedbackReviewBottomSheetDialog.newInstance()
                    // The sheet is added to childFragmentManager with no tag, so it belongs to
                    // this fragment's lifecycle.
                    bottomSheet.show(childFragmentManager, null)
                    AppPreferences.getInstance(context).setAppRated(true)
                }
            }
        }
    }
}
