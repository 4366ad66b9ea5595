/*
 * Shows a screen for choosing a profile picture from a camera photo, a gallery image or a grid of
 * named built-in avatars. onCreate hands the view model its photo handler, analytics, user manager
 * and API coordinator, then starts loading and seeds it with any profile image held by the
 * activity-scoped account-creation view model. The Compose UI observes customAvatarViewState:
 * Loading shows a spinner, and Ready shows the current picture, two action buttons and the avatar
 * grid. Avatar clicks and dialog confirmations go to viewModel.setSevetar, and removing the photo
 * passes an empty name. Camera and picker results return through activity-result launchers to the
 * view model, and an analytics event is sent when the view is destroyed.
 */
package com.zenveria.seven.legacy.ui.screens.customavatar

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.AvatarChanged
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateSharedViewModel
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.sevetarDrawableByName
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomAvatarFragment : BrowsableBaseFragment() {

    /**
     * Factory that returns a fragment with an empty arguments bundle, so arguments is never null.
     */
    companion object {
        @JvmStatic
        fun newInstance(): CustomAvatarFragment {
            return CustomAvatarFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The avatar view model is scoped to this fragment through Koin. The account-creation view
     * model is scoped to the host activity, so its profileImg is shared with other fragments of
     * that activity.
     */
    internal val viewModel : CustomAvatarViewModel by viewModel()
    internal val accountCreateSharedViewModel : AccountCreateSharedViewModel by activityViewModel()

    /**
     * Launchers must be registered while the fragment is being created, so they are initialised as
     * properties. The camera result itself is ignored, and the view model is only told that a
     * capture finished.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { _ -> viewModel.handleCapturedPhoto() })
    val takePhotoForResult
        get() = takePhotoLauncher


    /**
     * The picker returns a null uri when the user leaves without choosing, and that case is
     * skipped.
     */
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(),
        { uri -> uri?.let { viewModel.handleImageUri(it) } })
    val pickMedia
        get() = pickMediaLauncher

    /**
     * Dependencies are assigned first, so they are already set when the listener setup, the
     * event-bus subscription and the initial fetch run. realm and getApiCoordinator come from the
     * base fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.photoHandler = PhotoHandler(context, PhotoHandler.PhotoType.PROFILE_IMAGE)
        viewModel.setupPhotoHandlerListener()
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.apiCoordinator = getApiCoordinator()
        viewModel.subscribeToEventBus()
        viewModel.fetchAllDataInit()
        // The image is forwarded only when the shared view model holds one. Otherwise the view
        // model keeps whatever fetchAllDataInit produces.
        accountCreateSharedViewModel.profileImg?.let { profileImg ->
            viewModel.updateProfilePicture(profileImg)
        }

    }

    /**
     * The Compose tree is built on a plain ComposeView and then wrapped by the base class through
     * setupWithBaseView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext()).apply {
            setContent { CustomAvatarScreen() }
        }

        return setupWithBaseView(composeView)
    }

    @Composable
    fun DefaultPreview() {
        SevenTheme {
            CustomAvatarScreen()
        }
    }

    @Composable
    fun CustomAvatarScreen() {
        // The state is null until the LiveData first emits, and nothing is drawn until then.
        val ui by viewModel.customAvatarViewState.observeAsState()

        when (val state = ui) {
            null -> { }
            is CustomAvatarViewState.Loading -> Box(Modifier.fillMaxSize()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            is CustomAvatarViewState.Ready -> {
                CustomAvatarView(
                    ui = state,
                    onAvatarClick = { name -> viewModel.setSevetar(name) }
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Toolbar(title: String, backgroundColor: Color = Color.White) {
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
                IconButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
        )
    }

    @Composable
    fun CustomAvatarView(ui: CustomAvatarViewState.Ready, onAvatarClick: (String) -> Unit = {}) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UserAvatar(ui.sevetar, ui.bitmap, ui.loading, onAvatarClick)
            Row(modifier = Modifier.padding(0.dp, 42.dp, 0.dp, 36.dp)) {
                ActionButton(stringResource(R.string.dialog_take_photo), R.drawable.ic_baseline_photo_camera)
                ActionButton(stringResource(R.string.dialog_browse), R.drawable.ic_baseline_photo_library)
            }
            Text(
                text = stringResource(R.string.sevetars_list_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.spacing_16),
                        top = dimensionResource(R.dimen.spacing_xs),
                        end = dimensionResource(R.dimen.spacing_xs),
                        bottom = dimensionResource(R.dimen.spacing_xs)
                    ),
                fontSize = dimensionResource(R.dimen.text_size_header_title).value.sp
            )
            AvatarGrid(ui, onAvatarClick)
        }
    }

    @Composable
    fun UserAvatar(
        sevetar: String,
        bitmap: Bitmap? = null,
        loading: Boolean = false,
        onAvatarClick: (String) -> Unit
    ) {
        // The dialog flag is remembered state, so it survives recomposition while the dialog is
        // open.
        var showRemoveDialog by remember { mutableStateOf(false) }
        if (showRemoveDialog) {
            AlertRemove(showRemoveDialog, { showRemoveDialog = false }, onAvatarClick)
        }

        // The circle is a third of the screen width, for example 120dp on a 360dp-wide screen.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val modifier = Modifier
            .size((screenWidth / 3).dp)
            .clip(CircleShape)
            .clickable { if (bitmap != null) showRemoveDialog = true }

        Box(modifier = modifier) {
            // With no bitmap, the drawable is looked up by the avatar name. Otherwise the photo is
            // shown, dimmed to 0.6 alpha while loading.
            if (bitmap == null) {
                Image(
                    painter = painterResource(sevetarDrawableByName(sevetar, "drawable")),
                    contentDescription = "",
                    modifier = modifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "",
                    modifier = modifier.clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    // Dim the picture while an upload is in progress
                    alpha = if (loading) 0.6f else 1.0f
                )
            }
            // The spinner is drawn over whichever image is shown.
            if (loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }

    @Composable
    fun ActionButton(text: String, icon: Int) {
        // Each button's content is half the screen width, so the two buttons together span the
        // row.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        Button(
            onClick = {
                if (text == getString(R.string.dialog_take_photo)) {
                    takePhotoForResult.launch(AndroidUtils.getImageCaptureFromCameraIntent(context))
                } else {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            },
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            Column(
                modifier = Modifier.width(screenWidth / 2),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(painter = painterResource(icon), contentDescription = text, tint = colorResource(R.color.blue))
                Text(text = text, color = colorResource(R.color.blue))
            }
        }
    }

    /**
     * The grid gets a fixed height because it sits in a Column. The height is computed with
     * integer division before multiplying, so 12 avatars give 12/4*110 = 330dp and 10 avatars give
     * 10/4*110 = 220dp.
     */
    @Composable
    fun AvatarGrid(ui: CustomAvatarViewState.Ready, onAvatarClick: (String) -> Unit) {
        // Four avatars per row, 110dp per row
        val gridHeight = (ui.sevetars.size / 4 * 110).dp
        // Providing a null overscroll factory turns off the overscroll effect for the grid.
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.height(gridHeight)
            ) {
                // Each cell is marked selected when its name equals the current avatar. It asks
                // for confirmation when a photo bitmap is present.
                items(ui.sevetars) { name ->
                    AvatarItem(name, name == ui.sevetar, ui.bitmap != null, onAvatarClick)
                }
            }
        }
    }

    @Composable
    fun AvatarItem(
        name: String,
        isSelected: Boolean,
        confirmReplace: Boolean = false,
        onAvatarClick: (String) -> Unit
    ) {
        // Each cell keeps its own dialog flag, so only the tapped avatar's dialog opens.
        var showReplaceDialog by remember { mutableStateOf(false) }
        if (showReplaceDialog) {
            AlertReplace(showReplaceDialog, { showReplaceDialog = false }, onAvatarClick, name)
        }

        // The selected avatar is drawn with a blue ring and the others with a white one. A white
        // 8dp border and the padding keep the image clear of the ring.
        Image(
            painter = painterResource(sevetarDrawableByName(name, "drawable")),
            contentDescription = null,
            modifier = Modifier
                .border(4.dp, if (isSelected) colorResource(R.color.blue) else Color.White, CircleShape)
                .border(8.dp, Color.White, CircleShape)
                .clip(CircleShape)
                .aspectRatio(1f)
                .padding(8.dp)
                .clickable {
                    // When a photo is shown, choosing a built-in avatar first opens the replace
                    // dialog. Otherwise the name is applied at once.
                    if (confirmReplace) {
                        showReplaceDialog = true
                    } else {
                        onAvatarClick(name)
                    }
                },
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    fun AlertRemove(show: Boolean = false, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
        if (show) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        onConfirm("")
                        onDismiss()
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.custom_avatar_title)) }
            )
        }
    }

    @Composable
    fun AlertReplace(show: Boolean = false, onDismiss: () -> Unit, onConfirm: (String) -> Unit, name: String) {
        if (show) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        onConfirm(name)
                        onDismiss()
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.custom_avatar_title)) }
            )
        }
    }

    /**
     * Reports the final choice only if the last state is Ready. An empty avatar name is sent as
     * "Picture" and any other name is sent as it is, for example "Picture" after the photo path
     * versus the avatar's own name.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val state = viewModel.customAvatarViewState.value
        if (state != null && state is CustomAvatarViewState.Ready) {
            if(state.sevetar.isEmpty()) {
                AnalyticsController.instance.sendEvent(AvatarChanged("Picture"))
            } else {
                AnalyticsController.instance.sendEvent(AvatarChanged(state.sevetar))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is shown again when the user returns to this
        // screen.
        title = getString(R.string.custom_avatar_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.customAvatarViewState.observe(viewLifecycleOwner) { }

        viewLifecycleOwner.lifecycleScope.launch {
        }
    }
}
