/*
 * Shows one custom workout, either local or remote as chosen by the arguments, and lets its owner
 * edit it through CustomWorkoutViewModel. onCreate gives the view model its database managers and
 * callbacks, subscribes it to the event bus and starts the fetch. onViewCreated observes the view
 * model's LiveData and rebuilds the header, description, exercise list, creator row and social bar
 * from it. The adapter's exercise list is the shared state that every save reads, together with
 * the header title and description text. onPause, back press, the end of a drag and Done each send
 * that state back. While editing, itemTouchHelper is attached so rows can be dragged to reorder or
 * swiped to delete.
 */
package com.zenveria.seven.ui.screens.customworkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentCustomWorkoutBinding
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutHeaderView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.ErrorHandler
import com.zenveria.seven.util.ext.setPaddings
import kotlinx.collections.immutable.toPersistentList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class CustomWorkoutFragment : BrowsableBaseFragment() {

    /**
     * Set in onCreateView, so any read before that throws UninitializedPropertyAccessException,
     * and the lifecycle callbacks that save edits depend on it.
     */
    internal lateinit var binding: FragmentCustomWorkoutBinding
    /**
     * Stays null until the first workoutToolbarData emission, so a save made before that sends an
     * empty title through orEmpty().
     */
    var customWorkoutHeader: CustomWorkoutHeaderView? = null

    /**
     * Obtained through Koin, so it can outlive a recreated fragment; that is why onCreate assigns
     * its managers and listeners again each time.
     */
    internal val viewModel: CustomWorkoutViewModel by viewModel()
    private val achievementsRepository: AchievementsRepository by inject()
    private val feedRepository: FeedRepository by inject()
    private val progressionUseCase: GetProgressionUseCase by inject()

    /**
     * Built when the fragment is constructed; drag moves rows up or down, a swipe in either
     * direction deletes, and the isEditing observer decides whether it is attached to the list.
     */
    internal val itemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Lazy because requireContext() would throw while this helper is being created with
            // the fragment; the drawable is only loaded on the first swipe frame, when the
            // fragment is attached.
            private val deleteIcon by lazy { createDeleteIcon() }
            // Drawn behind a swiped row, covering only the strip the finger has uncovered so far.
            private val background = ColorDrawable(android.graphics.Color.RED)

            // The white SRC_ATOP filter recolours the icon so it shows on the red strip; if the
            // drawable can't be loaded the result is null and only the red strip is drawn.
            private fun createDeleteIcon() = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.custom_delete
            )?.also {
                it.colorFilter = PorterDuffColorFilter(
                    android.graphics.Color.WHITE, PorterDuff.Mode.SRC_ATOP
                )
            }

            // Drag is limited to vertical moves; both horizontal swipe directions are allowed and
            // both end in onSwiped, which deletes.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        // Top of the row in RecyclerView coordinates after the drag offset.
                        // Example: top 200 and dY -250 give -50, which is above the list, so the
                        // method returns early.
                        val translationY = viewHolder.itemView.top + dY

                        // Check if the view is dragged outside the RecyclerView's bounds
                        if (translationY < 0 || translationY + viewHolder.itemView.height > recyclerView.height) {
                            // Returning here skips super.onChildDraw, so the row is not translated
                            // in this frame and stays inside the list's bounds.
                            return
                        }
                    }
                    ItemTouchHelper.ACTION_STATE_SWIPE -> {
                        // When swiping, draw the delete icon
                        val itemView = viewHolder.itemView
                        // The icon is centred vertically using intrinsicWidth for both its width
                        // and height. Example: a 120 px row and a 48 px icon give an offset of 36,
                        // so the icon spans top+36 to top+84.
                        val itemHeight = itemView.bottom - itemView.top
                        val intrinsicWidth = deleteIcon?.intrinsicWidth ?: 0

                        // Swiping right: the red strip runs from the row's left edge to left + dX,
                        // so dX 150.7 gives a 150 px strip. The icon sits one list padding in from
                        // the left.
                        if (dX > 0) { // Swiping to the right
                            background.setBounds(itemView.left, itemView.top, (itemView.left + dX).toInt(), itemView.bottom)
                            val padding = resources.getDimension(R.dimen.basic_content_padding_list).toInt()
                            deleteIcon?.setBounds(
                                itemView.left + padding,
                                itemView.top + (itemHeight - intrinsicWidth) / 2,
                                itemView.left + padding + intrinsicWidth,
                                itemView.top + (itemHeight - intrinsicWidth) / 2 + intrinsicWidth
                            )
                            background.draw(c)
                            deleteIcon?.draw(c)
                        } else if (dX < 0) { // Swiping to the left
                            background.setBounds((itemView.right + dX).toInt(), itemView.top, itemView.right, itemView.bottom)
                            val padding = resources.getDimension(R.dimen.basic_content_padding_list).toInt()
                            deleteIcon?.setBounds(
                                itemView.right - padding - intrinsicWidth,
                                itemView.top + (itemHeight - intrinsicWidth) / 2,
                                itemView.right - padding,
                                itemView.top + (itemHeight - intrinsicWidth) / 2 + intrinsicWidth
                            )
                            background.draw(c)
                            deleteIcon?.draw(c)
                        }
                    }
                }
                // Moves the row by dX or dY; both draw cases fall through to here, so the icon is
                // painted first and the row slides over it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

            // Changes only the adapter's in-memory list. The new order reaches the view model when
            // the drag ends, in onSelectedChanged.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val adapter = binding.listExercises.adapter as ExercisesItemsAdapter

                val fromPos = viewHolder.adapterPosition
                // Only the target is clamped to the list's indices; fromPos is used as the adapter
                // reports it.
                val toPos = target.adapterPosition.coerceIn(adapter.exercises.indices)

                Collections.swap(adapter.exercises, fromPos, toPos)
                // notifyItemMoved animates the swap without rebinding every row.
                adapter.notifyItemMoved(fromPos, toPos)

                // Returning true tells ItemTouchHelper that the move was applied, so it keeps
                // tracking the dragged row at its new position.
                return true
            }

            // Separates the end of a drag from the end of a swipe, since both finish in
            // ACTION_STATE_IDLE; swipes are saved through onSwiped instead.
            private var dragged = false

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> { // Dragging is done
                        if (dragged) {
                            // Sends the current title, description and the whole reordered id
                            // list, the same three values that onPause and the back press send.
                            viewModel.onWorkoutUpdated(
                                customWorkoutHeader?.title.orEmpty(),
                                binding.workoutDescription.text.toString(),
                                (binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map { it.id }
                            )
                            dragged = false // Reset the flag
                        }
                    }
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        dragged = true // Mark that dragging is in progress
                    }
                }
                // The superclass call is kept after the flag handling so the base class still gets
                // the selection change.
                super.onSelectedChanged(viewHolder, actionState)
            }

            // The row is not removed here. Only the remaining ids go to the view model, and the
            // list on screen changes when workoutData is next observed. Example: ids [4, 7, 9]
            // with position 1 swiped send [4, 9].
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val pos = viewHolder.adapterPosition
                viewModel.onExercisesDeleted(
                    remainingExercisesIds = (binding.listExercises.adapter as ExercisesItemsAdapter).exercises
                        .filterIndexed { index, _ ->
                            index != pos
                        }.map { it.id }
                )
            }
        })

    /**
     * Offers two reasons and starts a REPORT command. The report target is remoteId, or
     * remoteAccountId when that is null; the only caller, requestReport, passes a workout id and a
     * null account id.
     */
    private fun showReportDialog(reportType: ROReportType, remoteId: Long?, remoteAccountId: String?) {
        // isValid comes from the base fragment; when it is false no dialog is shown.
        if (!isValid) return
        val reasons = arrayListOf<String>()
        reasons.add(getString(R.string.reason_offensive))
        reasons.add(getString(R.string.reason_spam_scam))
        val dialog = RecyclerSimpleDialog.newInstance(
            getString(
                R.string.why_are_you_reporting,
                reportType.getWrittenValue(baseActivity)
            ), reasons
        )
        // Position 0 is the offensive reason and any other position maps to spam or scam,
        // following the order in which the reasons were added.
        dialog.setOnItemClickedListener { _, position, _ ->
            apiCoordinator.initCommand(
                SocialCoordinator.Command.REPORT,
                reportType,
                if (position == 0) ROReportReason.OFFENSIVE else ROReportReason.SPAM_OR_SCAM,
                remoteId ?: remoteAccountId
            )
        }
        dialog.show(parentFragmentManager, "report_reason")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 is the "absent" marker for both ids. The remote id is checked first, so remoteId 55
        // gives RemoteWorkout(55), and a local id of 3 without a remote id gives LocalWorkout(3).
        // With neither id, fetchAllData receives null.
        val workoutIdRemote = requireArguments().getLong(WORKOUT_ID_REMOTE_ARG, -1L)
        val workoutIdLocal = requireArguments().getInt(WORKOUT_ID_LOCAL_ARG, -1)

        val workoutType = when {
            workoutIdRemote != -1L -> {
                CustomWorkoutViewModel.WorkoutType.RemoteWorkout(id = workoutIdRemote)
            }

            workoutIdLocal != -1 -> {
                CustomWorkoutViewModel.WorkoutType.LocalWorkout(id = workoutIdLocal)
            }

            else -> null
        }
        // Only the local newInstance stores a referrer; otherwise the string is null and so is
        // referrer.
        val referrerStr = requireArguments().getString(REFERRER)
        val referrer = referrerStr?.let { Referrer.valueOfStr(it) }

        // Every dependency is assigned before subscribeToEventBus and fetchAllData run at the end
        // of this block, and again on each onCreate, so that a reused view model gets this
        // fragment's realm and context.
        with(viewModel) {
            dataChangeManager = DataChangeManager.instance
            apiCoordinator = ApiCoordinator.getInstance(requireContext())
            workoutManager = WorkoutManager.newInstance(realm)
            othersWorkoutManager = OthersWorkoutManager.newInstance(realm)
            commonWorkoutManager = CommonWorkoutManager.newInstance(realm)
            exerciseManager = ExerciseManager.newInstance(realm)
            analyticsController = AnalyticsController.instance
            workoutStartHandler = WorkoutStartHandler.newInstance(requireContext(), realm)
            // The feed action use case is built around the host activity's fragment manager and
            // its own set of realm managers.
            feedItemActionUseCase = FeedItemActionUseCaseImpl(
                    context = requireContext(),
                    achievementsRepository = achievementsRepository,
                    fragmentManager = requireActivity().supportFragmentManager,
                    appPreferences = AppPreferences.getInstance(requireContext()),
                    workoutManager = WorkoutManager.newInstance(realm),
                    workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(
                        realm
                    ),
                    workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(
                        realm
                    ),
                    baseActivity = baseActivity,
                    activityChangeManager = ActivityChangeManager.newInstance(
                        realm
                    ),
                    apiCoordinator = ApiCoordinator.getInstance(requireContext()),
                    workoutManagerSync = WorkoutManagerSync.newInstance(realm),
                    soundManager = SoundManager.getInstance(
                        context,
                        appPreferences = appPreferences,
                    ),
                    analyticsController = AnalyticsController.instance,
                    getProgression = progressionUseCase,
                    feedRepository = feedRepository
                )
            // The three listeners capture this fragment instance; reassigning them on each
            // onCreate stops a reused view model from calling a destroyed fragment.
            onCloseFragmentListener = CustomWorkoutViewModel.OnCloseFragmentListener {
                goBack(this@CustomWorkoutFragment)
            }
            onShowReportDialogListener = CustomWorkoutViewModel.OnShowReportDialogListener {
                requestReport(this@CustomWorkoutFragment, it)
            }
            onShowToastNotEnoughExercisesListener = CustomWorkoutViewModel.OnShowToastNotEnoughExercisesListener {
                showNotEnoughExercisesToast(this@CustomWorkoutFragment)
            }
            // Paired with unsubscribeFromEventBus in onDestroy.
            subscribeToEventBus()
            fetchAllData(workoutType, referrer)
        }

        // The flag is set to false in the arguments before comments are opened, so a recreation
        // with the same arguments does not open them a second time.
        if (requireArguments().getBoolean(SCROLL_TO_COMMENTS_ARG)) {
            arguments = arguments.also {
                it?.putBoolean(SCROLL_TO_COMMENTS_ARG, false)
            }
            viewModel.onSocialBarCommentsClicked(baseActivity)
        }
    }

    /**
     * Inflates the binding, stores it in the binding field and returns the root after the base
     * class's setupWithBaseView has handled it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCustomWorkoutBinding.inflate(inflater).also { inflatedBinding ->
        binding = inflatedBinding
        // Adds the navigation bar height as bottom padding on the scroll view. Returning CONSUMED
        // stops the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPaddings(bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }.root.let { setupWithBaseView(it) }

    /**
     * Ends the event bus subscription that onCreate started.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    /**
     * Saves edits whenever the screen is left or backgrounded, using the same three values as the
     * other save points.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onWorkoutUpdated(
            customWorkoutHeader?.title.orEmpty(),
            binding.workoutDescription.text.toString(),
            (binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map { it.id }
        )
    }

    override fun onStart() {
        super.onStart()

        // Handles results posted under "RESULT_ADDED_IDS", with the id list read from the same
        // key. The listener clears itself after the first result and is registered again on each
        // onStart, so each registration handles one result. A missing list is ignored.
        parentFragmentManager.setFragmentResultListener("RESULT_ADDED_IDS", viewLifecycleOwner) { _, result ->
            val addedIds = result.getIntegerArrayList("RESULT_ADDED_IDS")
            addedIds?.also {
                viewModel.onExercisesAdded(it)
            }
            parentFragmentManager.clearFragmentResultListener("RESULT_ADDED_IDS")
        }

        // Skips the refresh while a pull-to-refresh is already running, so a second load is not
        // started on top of it.
        if (binding.swipeRefreshLayout.isRefreshing.not()) {
            viewModel.refreshData()
        }

        // Rebuilds the menu models on each emission: a Done action appears only when showDone is
        // set, and the dropdown holds follow, report, edit and delete, in that order, for the
        // flags that are set.
        viewModel.optionsMenuData.observe(this) { data ->
            actionMenuItems = buildList {
                if (data.showDone) {
                    add(
                        ActionMenuItem(
                            getString(R.string.done),
                            onClick = {
                                onDoneClicked(this@CustomWorkoutFragment)
                            },
                            icon = R.drawable.ic_check_tint
                        )
                    )
                }
            }.toPersistentList()

            // The follow entry's title switches between unfollow and follow according to
            // isFollowing. Its colour falls back to Color.Unspecified once the fragment is
            // detached and context is null.
            dropDownMenuItems = buildList {
                if (data.showFollow) {
                    add(
                        ActionMenuItem(
                            title = getString(
                                if (data.isFollowing)
                                    R.string.me_unfollow
                                else
                                    R.string.me_follow
                            ),
                            onClick = viewModel::onOptionsMenuFollowClicked,
                            titleColor = context?.getColor(R.color.text_color_accent)?.let { Color(it) } ?: Color.Unspecified
                        )
                    )
                }
                if (data.showReport) {
                    add(
                        ActionMenuItem(
                            title = getString(R.string.action_report),
                            onClick = viewModel::onOptionsMenuReportClicked,
                            titleColor = context?.getColor(R.color.text_color_accent)?.let { Color(it) } ?: Color.Unspecified
                        )
                    )
                }
                if (data.showEdit) {
                    add(
                        ActionMenuItem(
                            title = getString(R.string.me_edit),
                            onClick = viewModel::onOptionsMenuEditClicked
                        )
                    )
                }
                // Delete asks for confirmation first; only the positive button reaches
                // onOptionsMenuDeleteClicked.
                if (data.showDelete) {
                    add(
                        ActionMenuItem(
                            title = getString(R.string.delete),
                            onClick = {
                                ConfirmationDialog.newInstance(context)
                                    .setTitleText(getString(R.string.delete_this_workout_session))
                                    .setPositiveButton(getString(R.string.delete))
                                    .setNegativeButton(getString(R.string.cancel))
                                    .setButtonListener { _, which ->
                                        if (which == ConfirmationDialog.ButtonType.POSITIVE) {
                                            viewModel.onOptionsMenuDeleteClicked()
                                        }
                                    }.showDialog()
                            },
                            titleColor = Color.Red
                        )
                    )
                }
            }.toPersistentList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refreshData() }
        // Starts with an empty list; the workoutData observer fills it in. The first lambda
        // receives the tapped row's index, and the second receives the index to delete and removes
        // it by position, the same way onSwiped does.
        binding.listExercises.adapter = ExercisesItemsAdapter(
            emptyList(),
            null,
            {
                viewModel.onExerciseClicked(baseActivity, exerciseIndex = it)
            },
            {
                viewModel.onExercisesDeleted(
                    remainingExercisesIds = (binding.listExercises.adapter as ExercisesItemsAdapter).exercises
                        .filterIndexed { index, _ ->
                            index != it
                        }.map { it.id }
                )
            },
            false,
            false
        )

        // Forwards social bar taps to the view model; only the comments tap also plays the tap
        // sound.
        binding.socialBar.listener = object : FeedItemFooterView.Listener {
            override fun onCommentsClicked() {
                SoundManager.getInstance().playTapSound()
                viewModel.onSocialBarCommentsClicked(baseActivity)
            }

            override fun onReactionActionClicked() {
                viewModel.onSocialBarReactionActionClicked()
            }

            override fun onReactionActionLongClicked() {
                viewModel.onSocialBarReactionActionLongClicked()
            }

            override fun onReactionsClicked() {
                viewModel.onSocialBarReactionsClicked()
            }
        }

        binding.workoutSubtitle.setOnClickListener {
            viewModel.onFollowersClicked(baseActivity)
        }

        binding.creatorWrapper.setOnClickListener {
            viewModel.onCreatorClicked(baseActivity)
        }

        // Sets up the "nothing found" view, shown from the start; the DATA state hides it and the
        // ERROR state shows it again.
        with(binding.comicView) {
            visibility = View.VISIBLE
            setImageRes(R.drawable.friends_notfound)
            setTitleText(getString(R.string.nothing_to_see))
            setDescriptionText(getString(R.string.looks_like_this_event_got_deleted))
            setButtonText(null)
        }
        // Caps the description at 120 characters. setRawInputType changes the keyboard's input
        // type without changing how the view displays its text.
        binding.workoutDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120))
        binding.workoutDescription.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Done only clears focus. Returning false leaves the action unconsumed, so the editor's
        // default handling still runs.
        binding.workoutDescription.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                binding.workoutDescription.clearFocus()
            false
        }
        // A null state is ignored, and LOADING leaves every view as it is. ERROR also invalidates
        // the options menu so it is rebuilt for the error screen.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState ?: return@observe) {
                CustomWorkoutViewModel.ViewState.LOADING -> Unit
                CustomWorkoutViewModel.ViewState.DATA -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.scrollView.visibility = View.VISIBLE
                    binding.comicView.visibility = View.GONE
                }
                CustomWorkoutViewModel.ViewState.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.scrollView.visibility = View.GONE
                    binding.comicView.visibility = View.VISIBLE
                    baseActivity.invalidateOptionsMenu()
                }
            }
        }

        // In edit mode the description box is always shown so it can be filled in; otherwise it is
        // shown only when the workout has a non-blank custom description.
        viewModel.workoutToolbarData.observe(viewLifecycleOwner) { workoutToolbarData ->
            if (workoutToolbarData!!.isEditing) {
                binding.workoutDescription.visibility = View.VISIBLE
            } else {
                binding.workoutDescription.visibility = if (workoutToolbarData.workoutData?.workout?.customDescription
                            ?.isNotBlank() == true
                    ) View.VISIBLE else View.GONE
            }
            @DrawableRes val iconRes: Int
            @StringRes val headerBtnTextRes: Int
            // Editing wins over lock state: editing gives "add exercises", a locked workout gives
            // "unlock", and an unlocked one gives "start workout".
            when {
                workoutToolbarData.isEditing -> {
                    iconRes = R.drawable.ic_action_add
                    headerBtnTextRes = R.string.add_exercises
                }
                !workoutToolbarData.isUnlocked -> {
                    iconRes = R.drawable.ic_lock_open
                    headerBtnTextRes = R.string.unlock
                }
                else -> {
                    iconRes = R.drawable.icon_play
                    headerBtnTextRes = R.string.start_workout
                }
            }

            // The click listener is replaced on each emission and captures that emission's data.
            // When not editing it always calls onStartWorkout, including in the unlock case.
            with(binding.startWorkout) {
                setOnClickListener {
                    SoundManager.getInstance().playTapSound()
                    if (workoutToolbarData.isEditing) {
                        viewModel.onAddExercise(requireContext())
                    } else
                        viewModel.onStartWorkout(WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, baseActivity)
                }
                icon = ContextCompat.getDrawable(requireContext(), iconRes)
                text = getString(headerBtnTextRes)
            }

            // A new header view is built for each toolbar update and replaces the one before it
            // (the first, built before the workout's data, reads "null • null min • null").
            // customWorkoutHeader always refers to the latest one, and that is where saves read
            // the title from.
            val headerView = CustomWorkoutHeaderView(requireContext())
            // Edit mode here is read from workoutData.isEditing, while the button above follows
            // the toolbar's own isEditing.
            headerView.setupHeader(
                existingImage = workoutToolbarData.workoutData?.workout?.customIcon,
                requestedUploadImage = workoutToolbarData.headerUploadingImage,
                shouldUpload = workoutToolbarData.isLoggedIn,
                customPictureEventsListener = WorkoutImageEventsListener(this),
                headerClickEventsListener = CustomWorkoutImageView.HeaderClickEventsListener { },
                isEditMode = workoutToolbarData.workoutData?.isEditing ?: false,
                title = workoutToolbarData.workoutData?.workout?.name.orEmpty(),
                subtitle = buildSubtitle(workoutToolbarData),
                isLocal = workoutToolbarData.isLocal
            )
            // Both header listeners receive this fragment.
            headerView.assignListener(HeaderEditImageListener(this))
            customWorkoutHeader = headerView
            headerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Clearing the container first keeps exactly one header in it.
            binding.workoutEdgeToEdge.removeAllViews()
            binding.workoutEdgeToEdge.addView(customWorkoutHeader)
        }

        // Invalidates the menu whenever the menu data changes, so it is redrawn from the items
        // built by the onStart observer.
        viewModel.optionsMenuData.observe(viewLifecycleOwner) {
            baseActivity.invalidateOptionsMenu()
        }

        // The creator row and social bar appear only for visible creator data. A null creator name
        // hides the name and also the social bar.
        viewModel.workoutCreatorData.observe(viewLifecycleOwner) { creatorData ->
            if (creatorData != null && creatorData.isVisible) {
                binding.creatorWrapper.visibility = View.VISIBLE
                binding.socialBar.visibility = View.VISIBLE
                binding.creatorProfileImage.loadRemoteImage(creatorData.profileImage)
                binding.creatorUsername.text = "@" + creatorData.username
                if (creatorData.name != null) {
                    binding.creatorName.visibility = View.VISIBLE
                    binding.creatorName.text = resources.getString(R.string.by_owner_capitalized, creatorData.name)
                } else {
                    binding.creatorName.visibility = View.GONE
                    binding.socialBar.visibility = View.GONE
                }
            } else {
                binding.creatorWrapper.visibility = View.GONE
                binding.socialBar.visibility = View.GONE
            }
        }

        // Each emission first refreshes the toolbar data, which drives the header and button
        // observer above.
        viewModel.workoutData.observe(viewLifecycleOwner) { workoutData ->
            viewModel.updateWorkoutToolbarData(workoutData)

            // In edit mode setText is never called, so text the user is typing is not overwritten
            // by later emissions.
            if (workoutData!!.isEditing) {
                with(binding.workoutDescription) {
                    isEnabled = true
                    isFocusable = true // this doesn't change the state of the textview
                    isFocusableInTouchMode = true // this does
                }
            } else {
                with(binding.workoutDescription) {
                    isEnabled = false
                    isFocusable = false
                    // Outside edit mode the stored description is copied in only when it is
                    // non-blank; otherwise the box keeps its text and is hidden by the toolbar
                    // observer.
                    if (workoutData.workout.customDescription?.isNotBlank() == true || workoutData.isEditing) {
                        setText(workoutData.workout.customDescription)
                    }
                }
            }
            (binding.listExercises.adapter as ExercisesItemsAdapter).apply {
                exercises = workoutData.workout.exercises
                instructorModel = workoutData.instructorModel
                isLocked = workoutData.isLocked
                isEditing = workoutData.isEditing
                this.notifyDataSetChanged()
            }
        }

        // A null social state resets the bar to no reactions, zero comments and no reaction of the
        // user's own.
        viewModel.workoutSocialData.observe(viewLifecycleOwner) { workoutSocialData ->
            binding.socialBar.apply {
                if (workoutSocialData != null) {
                    setNumberOfReactions(workoutSocialData.reactionsGroupedByType)
                    setNumberOfComments(workoutSocialData.commentsCount)
                    setReactedState(workoutSocialData.reactionType)
                } else {
                    setNumberOfReactions(mapOf())
                    setNumberOfComments(0)
                    setReactedState(null)
                }
            }
        }

        // Editing turns off pull-to-refresh and hides the social bar and creator row, and the
        // subtitle is hidden in both modes. ItemTouchHelper is attached only while editing;
        // passing null detaches it, and attaching it again to the same RecyclerView does nothing.
        viewModel.isEditing.observe(viewLifecycleOwner) { isEditing ->
            binding.swipeRefreshLayout.isEnabled = isEditing.not()
            binding.socialBar.isVisible = isEditing.not()
            binding.workoutSubtitle.isVisible = false
            if (isEditing) {
                binding.creatorWrapper.isVisible = false
            }
            if (isEditing) {
                itemTouchHelper.attachToRecyclerView(binding.listExercises)
            } else {
                itemTouchHelper.attachToRecyclerView(null)
            }
        }
    }

    /**
     * Only request code 111 is handled, and only with RESULT_OK while the fragment is valid. A
     * captured bitmap goes to the view model; a null bitmap shows the generic error toast and logs
     * a non-fatal error.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.passedActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> {
                if (resultCode == Activity.RESULT_OK && isValid) {
                    val bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(activity, data)
                    if (bitmap != null) {
                        viewModel.onWorkoutImageUpdateRequest(bitmap)
                    } else {
                        SevenToast.newInstance(requireContext(), lifecycle).showGenericErrorToast()
                        ErrorHandler.logNonFatalError(
                            "Profile Picture Failed to Upload; bitmap null",
                            this::class.java.simpleName, true
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the header subtitle. With zero followers it gives the exercise count plural, then " •
     * ", the formatted duration and the short minutes label. Otherwise it joins exercises,
     * duration with minutes, and the followers plural with " • ".
     */
    private fun buildSubtitle(workoutToolbarData: CustomWorkoutViewModel.WorkoutToolbarData?): String {
        val workoutData = workoutToolbarData?.workoutData
        return if (workoutData != null && workoutData.followers == 0) {
            resources.getQuantityString(
                R.plurals.exercises,
                workoutData.workout.exercises.size,
                workoutData.workout.exercises.size
            ) +
                    " • " + DateTimeUtils.getMinutesSecondsFromSeconds(workoutData.workoutDuration) +
                    " " + resources.getString(R.string.short_minutes)
        } else {
            // In this branch a null exercise list is allowed for: the count becomes null and is
            // printed through the template.
            val exercises = if (workoutData != null && workoutData.workout.exercises != null)
                resources.getQuantityString(
                    R.plurals.exercises,
                    workoutData.workout.exercises?.size ?: 0,
                    workoutData.workout.exercises?.size
                ) else null
            val duration =
                if (workoutData != null) DateTimeUtils.getMinutesSecondsFromSeconds(workoutData.workoutDuration) else null
            val minutes = resources.getString(R.string.short_minutes)
            val followers =
                if (workoutData != null) resources.getQuantityString(
                    R.plurals.num_followers_profile,
                    workoutData.followers, workoutData.followers
                ) else null
            "$exercises • $duration $minutes • $followers"
        }
    }

    /**
     * Hides the keyboard, saves the current edits, then returns the negation of
     * onBackPressShouldGoBack, so it returns true exactly when the view model says not to go back.
     */
    override fun shouldHandleBackPress(): Boolean {
        if (isKeyboardShowing) {
            AndroidUtils.hideKeyboard(context, view)
        } else {
            val imm: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        viewModel.onWorkoutUpdated(
            customWorkoutHeader?.title.orEmpty(),
            binding.workoutDescription.text.toString(),
            (binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map { it.id }
        )
        return !viewModel.onBackPressShouldGoBack()
    }

    // The calls of the earlier host, ui/activity/CustomWorkoutActivity.

    fun onExercisesAddedResult(exerciseIds: ArrayList<Int>) = viewModel.onExercisesAdded(exerciseIds)

    /**
     * Removes by id rather than by position, so every row with a deleted id is dropped. Example:
     * ids [4, 7, 4] with [4] deleted send [7].
     */
    fun onExerciseDeletedResult(deletedExerciseIds: ArrayList<Int>) = viewModel.onExercisesDeleted(
        (binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map { it.id }.filterNot { it in deletedExerciseIds }
    )

    fun startWorkout(triggerType: WorkoutStartTapped.TriggerType) = viewModel.onStartWorkout(triggerType, baseActivity)

    fun onImageReceivedFromResult(bitmap: android.graphics.Bitmap?) = viewModel.onWorkoutImageUpdateRequest(bitmap)

    /**
     * Does the same as a system back press, including the keyboard hiding and the save.
     */
    fun onBackButtonPressed() = shouldHandleBackPress()

    fun setupViews() = viewModel.refreshAll()

    companion object {
        // Each argument key is prefixed with the class name.
        private const val WORKOUT_ID_LOCAL_ARG = "CustomWorkoutFragment.WORKOUT_ID_LOCAL_ARG"
        private const val SCROLL_TO_COMMENTS_ARG = "CustomWorkoutFragment.SCROLL_TO_COMMENTS_ARG"
        private const val WORKOUT_ID_REMOTE_ARG = "CustomWorkoutFragment.WORKOUT_ID_REMOTE_ARG"
        private const val REFERRER = "CustomWorkoutFragment.REFERRER"

        // Opens a local workout; the referrer may be null and is stored as given.
        @JvmStatic
        fun newInstance(workoutId: Int, scrollToComments: Boolean, referrer: String?): CustomWorkoutFragment =
            CustomWorkoutFragment().apply {
                arguments = bundleOf(
                    WORKOUT_ID_LOCAL_ARG to workoutId,
                    SCROLL_TO_COMMENTS_ARG to scrollToComments,
                    REFERRER to referrer
                )
            }

        // Opens a remote workout without a referrer. @JvmOverloads also generates a Java overload
        // that takes only remoteId, with comment scrolling off.
        @JvmStatic
        @JvmOverloads
        fun newInstance(remoteId: Long, scrollComments: Boolean = false): CustomWorkoutFragment =
            CustomWorkoutFragment().apply {
                arguments = bundleOf(
                    WORKOUT_ID_REMOTE_ARG to remoteId,
                    SCROLL_TO_COMMENTS_ARG to scrollComments
                )
            }
    }

    /**
     * Closing goes through the activity's back press rather than popping the fragment directly.
     */
    private fun goBack(fragment: CustomWorkoutFragment) {
        fragment.requireActivity().onBackPressed()
    }

    /**
     * Always reports a custom workout by its id, with no account id.
     */
    private fun requestReport(fragment: CustomWorkoutFragment, workoutId: Long) {
        fragment.showReportDialog(ROReportType.CUSTOM_WORKOUT, workoutId, null)
    }

    /**
     * The count of 3 is passed as the format argument of the message.
     */
    private fun showNotEnoughExercisesToast(fragment: CustomWorkoutFragment) {
        SevenToast.newInstance(fragment.requireContext())
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(fragment.resources.getString(R.string.add_at_least_three_exercises_to_save, 3))
            .show()
    }

    /**
     * Uses the same keyboard hiding as shouldHandleBackPress, then hands the current edits to
     * onOptionsMenuDoneClicked instead of onWorkoutUpdated.
     */
    private fun onDoneClicked(fragment: CustomWorkoutFragment) {
        // Close the keyboard if showing
        if (fragment.isKeyboardShowing) {
            AndroidUtils.hideKeyboard(fragment.context, fragment.view)
        } else {
            val imm: InputMethodManager? =
                fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        }

        fragment.viewModel.onOptionsMenuDoneClicked(
            fragment.customWorkoutHeader?.title.orEmpty(),
            fragment.binding.workoutDescription.text.toString(),
            (fragment.binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map { it.id }
        )
    }
}
