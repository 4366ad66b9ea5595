/*
 * Lets a user choose a profile avatar while creating an account, either a built-in sevetar from a
 * grid or a photo from the camera or gallery, and passes each choice to an activity-scoped shared
 * view model. onCreate fills the Koin-provided CustomAvatarViewModel with its collaborators and
 * seeds it with any image the shared model already holds. onCreateView hosts a Compose tree whose
 * CustomAvatarScreen draws the view model's LiveData state. Grid taps and dialog buttons call
 * setSevetar, while camera and gallery results come back through two activity-result launchers
 * that call setProfileImage. Each Ready state observed in onViewCreated is copied to the shared
 * model, and onDestroyView reports the last choice to analytics.
 */
package com.zenveria.seven.ui.screens.customavatar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.AvatarChanged
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateSharedViewModel
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ErrorHandler
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.getRandomSevetar
import com.zenveria.seven.util.getSevetarsList
import com.zenveria.seven.util.sevetarDrawableByName
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused")
class CustomAvatarFragment() : BrowsableBaseFragment() {

    /**
     * Sets an empty Bundle as the arguments, so arguments is non-null even though nothing is
     * stored in it.
     */
    companion object {
        @JvmStatic
        fun newInstance(): CustomAvatarFragment = CustomAvatarFragment().apply { arguments = Bundle() }
    }

    // Shared view model
    lateinit var sharedViewModel: AccountCreateSharedViewModel

    /**
     * sharedViewModel must be assigned before the viewModel block below, because that block reads
     * sharedViewModel.profileImg.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the provider to requireActivity() gives the same AccountCreateSharedViewModel
        // instance to every fragment of the hosting activity, so the choice made here is visible
        // to the other account-creation screens.
        sharedViewModel =
            ViewModelProvider(requireActivity())[AccountCreateSharedViewModel::class.java]

        // The Koin delegate is lazy, so this is where the view model is first created. Its
        // collaborators (photo handler, analytics, user manager, api coordinator) are all assigned
        // before fetchAllDataInit runs.
        viewModel.apply {
            photoHandler = PhotoHandler(context, PhotoHandler.PhotoType.PROFILE_IMAGE)
            setupPhotoHandlerListener()
            analyticsController = AnalyticsController.instance
            userManager = UserManager.newInstance(realm)
            apiCoordinator = this@CustomAvatarFragment.apiCoordinator
            subscribeToEventBus()
            fetchAllDataInit()

            // Show the profile image already chosen during account creation
            sharedViewModel.profileImg?.let {
                // If the shared model has no profile image, the view model keeps whatever state
                // fetchAllDataInit produced.
                updateProfilePicture(it)
            }
        }
    }

    /**
     * Top app bar with a back arrow that calls baseActivity.onBackPressed(). Within this file only
     * DefaultPreview draws it; the live screen has no toolbar in its Compose tree.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Toolbar(title: String, backgroundColor: Color = Color.White) {
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
                IconButton(
                    onClick = {
                        baseActivity.onBackPressed()
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = stringResource(id = R.string.navigation_back)
                        )
                    }
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
        )
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.customAvatarViewState.observe(viewLifecycleOwner) { state ->

            if(state is CustomAvatarViewState.Ready)  {
                // Loading states are ignored. For a Ready state, an uploaded bitmap wins: its
                // imageURL is sent. Without a bitmap, the sevetar name is sent instead.
                state.bitmap?.let {
                    sharedViewModel.updateProfileImage(state.imageURL)
                } ?:  run {
                    sharedViewModel.updateProfileImage(state.sevetar)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The title is set again on every resume, so it is restored after returning from the
        // camera or gallery activity.
        title = getString(R.string.custom_avatar_title)
    }

    /**
     * Analytics are sent only if the last state is Ready. A Loading or null state sends nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        //Analytics Event
        (viewModel.customAvatarViewState.value as? CustomAvatarViewState.Ready)?.let {
            // An empty sevetar name counts as a photo and is reported as "Picture". Any other
            // value is reported by name, so a sevetar "x" sends AvatarChanged("x").
            if (it.sevetar.isEmpty()) {
                AnalyticsController.instance.sendEvent(
                    AvatarChanged("Picture")
                )
            } else {
                AnalyticsController.instance
                    .sendEvent(AvatarChanged(it.sevetar))
            }
        }
    }

    /**
     * Both launchers are registered in property initializers, which run while the fragment is
     * being constructed. This meets the AndroidX rule that registerForActivityResult be called
     * before the fragment is created. Any result code other than RESULT_OK, such as a cancelled
     * capture, is ignored.
     */
    val takePhotoForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The camera path passes null rather than result.data to the helper. The gallery
            // launcher below passes the returned intent instead.
            val bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(baseActivity, null)
            bitmap?.let {
                viewModel.setProfileImage(it)
            } ?: run {
                SevenToast.newInstance(
                    context = requireContext(),
                    lifecycle = this.lifecycle
                ).showGenericErrorToast()
                // A null bitmap shows a generic error toast and logs a non-fatal error tagged with
                // CustomAvatarViewModel's simple name. The view model state is left unchanged.
                ErrorHandler.logNonFatalError(
                    "Profile Picture Failed to Upload; bitmap null",
                    CustomAvatarViewModel::class.java.simpleName,
                    true
                )
            }
        }
    }

    val pickImageFromGalleryForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The gallery picker's returned intent is passed to the same helper the camera path
            // uses. Failures are handled the same way.
            val bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(baseActivity, result.data)
            bitmap?.let {
                viewModel.setProfileImage(it)
            } ?: run {
                SevenToast.newInstance(
                    context = requireContext(),
                    lifecycle = this.lifecycle
                ).showGenericErrorToast()
                ErrorHandler.logNonFatalError(
                    "Profile Picture Failed to Upload; bitmap null",
                    CustomAvatarViewModel::class.java.simpleName,
                    true
                )
            }
        }
    }

    /**
     * Builds the camera intent from the current context. The captured result arrives in
     * takePhotoForResult.
     */
    private fun launchCameraPicker() {
        val takePictureIntent: Intent = AndroidUtils.getImageCaptureFromCameraIntent(context)
        takePhotoForResult.launch(takePictureIntent)
    }

    /**
     * The chosen image comes back in pickImageFromGalleryForResult.
     */
    private fun launchGalleryPicker() {
        val pickPhotoIntent: Intent = AndroidUtils.getImageCaptureFromGalleryIntent()
        pickImageFromGalleryForResult.launch(pickPhotoIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Done button sits in the same Box as the scrolling Column and is drawn on top of it,
        // 80dp above the bottom edge. The Column's 110dp bottom padding lets the last grid row
        // scroll clear of the button.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            SevenTheme {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .systemBarsPadding()
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 110.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CustomAvatarScreen()
                    }

                    // Done only navigates back. Saving happens earlier, because the onViewCreated
                    // observer already forwarded each Ready state to the shared model.
                    SevenPrimaryButton(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 80.dp)
                            .align(Alignment.BottomCenter),
                        textRes = R.string.done,
                        onClick = { baseActivity?.onBackPressed() }
                    )
                }
            }
        }

        // The fragment's view is whatever setupWithBaseView builds around composeView.
        return setupWithBaseView(composeView)
    }

    /**
     * Declared after the launchers, but because the delegate is lazy, it is first read in
     * onCreate.
     */
    private val viewModel by viewModel<CustomAvatarViewModel>()

    /**
     * Design-time preview with no view model: a fixed Ready state made from the sevetar list with
     * the first entry selected. Its Done button uses 24dp padding on all sides instead of the live
     * 80dp bottom offset.
     */
    @Preview(showBackground = true, widthDp = 320)
    @Composable
    fun DefaultPreview() {
        SevenTheme {
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .systemBarsPadding()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 100.dp)
                ) {
                    Toolbar(stringResource(id = R.string.custom_avatar_title))
                    CustomAvatarView(
                        CustomAvatarViewState.Ready(getSevetarsList(), getSevetarsList()[0])
                    )
                }

                SevenPrimaryButton(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.BottomCenter),
                    textRes = R.string.done,
                    onClick = { baseActivity?.onBackPressed() }
                )
            }
        }
    }

    /**
     * observeAsState turns the LiveData into Compose state, so each posted value recomposes this
     * function.
     */
    @Composable
    fun CustomAvatarScreen() {
        val viewState by viewModel.customAvatarViewState.observeAsState()
        // The when covers Loading, Ready and null, so any new CustomAvatarViewState subtype has to
        // be added here.
        when (val state  = viewState) {
            is CustomAvatarViewState.Loading -> {
                Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
            is CustomAvatarViewState.Ready -> {
                CustomAvatarView((state)) { sevetar: String ->
                    viewModel.setSevetar(sevetar)
                }
            }
            // Before the LiveData holds its first value, nothing is drawn.
            null -> {}
        }
    }

    /**
     * Stacks the current avatar, the two photo-source buttons, a section title and the sevetar
     * grid. The same onSelectionChange goes both to the avatar's remove dialog and to the grid.
     */
    @Suppress("WeakerAccess")
    @Composable
    fun CustomAvatarView(ready : CustomAvatarViewState.Ready, onSelectionChange: (s: String) -> Unit = {}) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // ready.loading only dims the avatar and shows a spinner here. It is a different flag
            // from the loading argument AvatarGrid gives each grid item.
            UserAvatar(sevetar = ready.sevetar, bitmap = ready.bitmap, ready.loading, onSelectionChange = onSelectionChange)

            // The camera and browse buttons appear side by side. Each decides what to launch from
            // its title text; see ActionButton.
            Row(
                modifier = Modifier
                    .padding(top = 42.dp, bottom = 36.dp), Arrangement.Start, Alignment.Top
            ) {
                ActionButton(title = stringResource(id = R.string.dialog_take_photo), icon = R.drawable.ic_baseline_photo_camera)
                ActionButton(title = stringResource(id = R.string.dialog_browse), icon = R.drawable.ic_baseline_photo_library)
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(id = R.dimen.spacing_16),
                        dimensionResource(id = R.dimen.spacing_xs),
                        dimensionResource(id = R.dimen.spacing_xs),
                        dimensionResource(id = R.dimen.spacing_xs)
                    ),
                text = stringResource(id = R.string.sevetars_list_title),
                fontSize = dimensionResource(id = R.dimen.text_size_header_title).value.sp
            )

            // The grid gets the whole Ready state, so it can mark the selected sevetar and knows
            // whether a photo is present.
            AvatarGrid(customAvatarViewState = ready, onSelectionChange = onSelectionChange)
        }
    }

    /**
     * Shows the uploaded bitmap if there is one, otherwise the drawable matching the sevetar name.
     */
    @Composable
    fun UserAvatar(
        sevetar: String?,
        bitmap: Bitmap? = null,
        loading: Boolean = false,
        onSelectionChange: (s: String) -> Unit
    ) {
        // remember keeps the flag across recompositions, and the remove dialog is composed only
        // while it is true.
        val showAlert = remember {
            mutableStateOf(false)
        }

        if (showAlert.value) {
            AlertRemove(
                showDialog = showAlert.value,
                onDismiss = {
                    showAlert.value = false
                },
                onSelectionChange
            )
        }

        // The avatar is one third of the screen width, using integer division, so 360dp gives
        // 120dp and 400dp gives 133dp.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        // Only an uploaded picture offers to be removed
        val avatarModifier = Modifier
            .size((screenWidthDp / 3).dp)
            .clip(CircleShape)
            .clickable(onClick = {
                showAlert.value = bitmap != null
            })

        // avatarModifier, including its clickable, is applied to both the Box and the Image inside
        // it. A tap on either one sets the same flag.
        Box(modifier = avatarModifier) {
            if (bitmap == null) {
                Image(
                    painter = painterResource(id = sevetarDrawableByName(sevetar, "drawable")),
                    contentDescription = "",
                    modifier = avatarModifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                // While an upload is loading, the photo is dimmed to 60% opacity under the
                // spinner.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "",
                    modifier = avatarModifier.clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    alpha = if (loading) 0.6f else 1f
                )
            }

            // The spinner is centered on the avatar and drawn over either image while loading is
            // true.
            if (loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * AvatarGrid passes bitmap != null as loading. So here "loading" means a photo is currently
     * set, not that an upload is running.
     */
    @Composable
    fun AvatarItem(
        avatar: String,
        selected: Boolean,
        loading: Boolean = false,
        onSelectionChange: (s: String) -> Unit
    ) {
        // Each grid item keeps its own dialog flag, so only the tapped item shows a replace
        // dialog.
        val showAlert  = remember {
            mutableStateOf(false)
        }

        if (showAlert.value) {
            AlertReplace(
                showDialog = showAlert.value,
                onDismiss = {
                    showAlert.value = false
                },
                onSelectionChange,
                avatar
            )
        }

        // The drawable is looked up by the sevetar's name through sevetarDrawableByName.
        val painter: Painter = painterResource(
            id = sevetarDrawableByName(avatar, "drawable")
        )

        // Only the item whose name matches the state's sevetar gets the blue ring. All others get
        // white.
        val borderColor = if(selected) colorResource(id = R.color.blue) else Color.White

        // aspectRatio(1f) makes each item a square whose width comes from its grid column. Padding
        // of 8dp insets the picture inside the two circular borders.
        Image(
            modifier = Modifier
                .border(width = 4.dp, color = borderColor, shape = CircleShape)
                .border(width = 8.dp, color = Color.White, shape = CircleShape)
                .clip(CircleShape)
                .aspectRatio(1f)
                .padding(8.dp)
                .clickable(onClick = {
                    // While a picture is uploaded, ask before replacing it with a sevetar
                    if (!loading) {
                        // With no photo set, a tap selects the sevetar right away and the flag
                        // below stays false, so no dialog opens.
                        onSelectionChange(avatar)
                    }
                    showAlert.value = loading
                }),
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Shows the sevetars in four fixed columns. The grid is given a set height because it sits
     * inside a verticalScroll Column, and a lazy grid scrolling in the same direction needs
     * bounded height there.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AvatarGrid(
        customAvatarViewState: CustomAvatarViewState.Ready,
        onSelectionChange: (s: String) -> Unit) {

        // Height is the row count times 110dp, with integer division before the multiply. 20
        // sevetars give 5 * 110 = 550dp. 18 sevetars give 18 / 4 = 4 rows, so 440dp.
        val gridHeight = (customAvatarViewState.sevetars
            .size / 4 * 110).dp

        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for this
        // grid only.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 16.dp,
                        end = 4.dp
                    )
                    .height(gridHeight),
                contentPadding = PaddingValues(
                    horizontal = 4.dp,
                    vertical = 4.dp
                ),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each sevetar becomes its own grid item, in list order.
                customAvatarViewState.sevetars
                    .forEach { sevetar ->
                        item {
                            // Arguments are passed positionally: selected is the name match, and
                            // loading is whether a photo bitmap is present.
                            AvatarItem(
                                avatar = sevetar,
                                sevetar == customAvatarViewState.sevetar,
                                customAvatarViewState.bitmap != null,
                                onSelectionChange
                            )
                        }
                    }

            }
        }
    }

    /**
     * Shown when a sevetar is tapped while a photo is set. The replace_forever button only closes
     * the dialog. The replace_for_now button closes it and then selects this item's avatar through
     * onSelectionChange.
     */
    @Suppress("OPT_IN_IS_NOT_ENABLED")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AlertReplace(
        showDialog: Boolean = false,
        onDismiss: () -> Unit,
        onSelectionChange: (s: String) -> Unit,
        avatar: String
    ) {
        // Nothing is composed when showDialog is false. Callers also compose this only while their
        // flag is true.
        if (showDialog) {
            // Tapping outside the dialog or pressing back calls onDismiss only, so the current
            // choice is kept.
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onDismiss()
                        },
                        content = {
                            Text(text = stringResource(R.string.replace_forever))
                        }
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            onDismiss()
                            onSelectionChange(avatar)
                        },
                        content = {
                            Text(text = stringResource(R.string.replace_for_now))
                        }
                    )
                },
                title = {
                    Text(text = stringResource(R.string.custom_avatar_title))
                }
            )
        }
    }

    /**
     * Shown when the uploaded photo is tapped. The delete_button button only closes the dialog.
     * The cancel_button button closes it and selects a sevetar from getRandomSevetar.
     */
    @Suppress("OPT_IN_IS_NOT_ENABLED")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AlertRemove(
        showDialog: Boolean = false,
        onDismiss: () -> Unit,
        onSelectionChange: (s: String) -> Unit
    ) {
        if (showDialog) {
            // As in AlertReplace, dismissing from outside only clears the caller's flag.
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onDismiss()
                        },
                        content = {
                            Text(text = stringResource(R.string.delete_button))
                        }
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            onDismiss()
                            onSelectionChange(getRandomSevetar())
                        },
                        content = {
                            Text(text = stringResource(R.string.cancel_button))
                        }
                    )
                },
                title = {
                    Text(text = stringResource(R.string.custom_avatar_title))
                }
            )
        }
    }

    /**
     * Round tinted icon with a label underneath. Tapping it opens the camera or gallery depending
     * on the title.
     */
    @Composable
    fun ActionButton(title: String, icon: Int) {
        // Read from the configuration, so the label width follows screen changes such as rotation.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        // The button picks its action by comparing its title to the dialog_take_photo string. A
        // matching title opens the camera; any other title opens the gallery.
        Button(
            onClick = {
                if (title == getString(R.string.dialog_take_photo))
                    launchCameraPicker()
                else
                    launchGalleryPicker()
                      },
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // The icon is 45dp, clipped to a circle over a soft blue background, with 10dp
                // padding and a blue tint.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(45.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.soft_blue))
                        .padding(10.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.blue))
                )

                // The label is a quarter of the screen width, so 360dp gives 90dp, centered under
                // the icon.
                Text(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp)
                        .width(screenWidth / 4)
                        .align(Alignment.CenterHorizontally),
                    text = title,
                    color = colorResource(id = R.color.blue),
                    fontSize = dimensionResource(id = R.dimen.text_size_button_pic_title).value.sp,
                    textAlign = TextAlign.Center
                )
            }

        }
    }
}
