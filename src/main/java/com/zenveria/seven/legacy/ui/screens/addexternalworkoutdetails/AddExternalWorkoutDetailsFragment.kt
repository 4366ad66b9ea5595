/*
 * Shows a form for logging an external activity, with header title, date, duration, distance and
 * note fields and a sticky footer button. The factory methods store the activity's value, the
 * referrer name and optionally a custom name in the arguments; onCreate reads them back and has
 * the view model fetch its data, while onCreateView and onViewCreated build the views and bind
 * them to the view model's detailsData and headerData. onCreateView must set binding before
 * onViewCreated and onPause touch it. Clicks, editor actions, observed data and activity results
 * are handled by helper classes that receive this fragment and a byte tag.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentAddExternalWorkoutDetailsBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.legacy.ui.dialog.DistanceDialog
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.UnitLocale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResultHandler
import unnamed.ClickDispatcher2
import unnamed.ExternalWorkoutBinder
import unnamed.ExternalWorkoutDetailsEditorActionListener
import unnamed.FragmentCallbackLambda
import unnamed.ObserverAdapter

class AddExternalWorkoutDetailsFragment : BrowsableBaseFragment() {
    /**
     * Null until onCreateView finds it in the footer; every use goes through a safe call.
     */
    private var continueButton: MaterialButton? = null
    internal var isFooterAttached: Boolean = false

    internal lateinit var binding: FragmentAddExternalWorkoutDetailsBinding

    internal val viewModel: AddExternalWorkoutDetailsViewModel by viewModel()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    internal val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    companion object {
        private const val ARG_ACTIVITY = "ARG_ACTIVITY"
        private const val ARG_REFERRER = "ARG_REFERRER"
        private const val ARG_CUSTOM_NAME = "ARG_CUSTOM_NAME"

        @JvmStatic
        fun newInstance(activity: ROActivity,
                        referrer: Referrer): AddExternalWorkoutDetailsFragment {
            return AddExternalWorkoutDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_REFERRER to referrer.name,
                    ARG_ACTIVITY to activity.value
                )
            }
        }

        // Same as newInstance but also stores a name that onCreate uses instead of the activity's
        // default name.
        @JvmStatic
        fun newInstanceCustom(activity: ROActivity,
                              customName: String,
                              referrer: Referrer
            ): AddExternalWorkoutDetailsFragment {
            return AddExternalWorkoutDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_REFERRER to referrer.name,
                    ARG_ACTIVITY to activity.value,
                    ARG_CUSTOM_NAME to customName
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: ROActivity? =
            if (requireArguments().containsKey(ARG_ACTIVITY)) {
                ROActivity.valueOf(requireArguments().getString(ARG_ACTIVITY)!!)
            } else {
                null
            }
        val customName: String? =
            if (requireArguments().containsKey(ARG_CUSTOM_NAME)) {
                requireArguments().getString(ARG_CUSTOM_NAME, null)
            } else {
                null
            }

        // Without an activity type nothing can be fetched, so the fragment leaves and skips the
        // view model setup.
        if (activity == null) {
            // The activity type is mandatory
            baseActivity.onBackPressed()
            return
        }

        viewModel.apply {
            // The view model receives its manager, built on this fragment's realm, and the
            // analytics controller before fetchAllData is called.
            this.workoutSessionExternalManager =
                WorkoutSessionExternalManager.newInstance(realm)
            this.analyticsController = AnalyticsController.instance
            this.fetchAllData(
                activity,
                customName ?: resources.getString(activity.getInfo().nameResString),
                Referrer.valueOf(requireArguments().getString(ARG_REFERRER, Referrer.NONE.value)!!)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddExternalWorkoutDetailsBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)

        // Inflating against binding.root with attachToRoot false gives the footer matching layout
        // params without adding it; addStickyFooterView places it.
        val footerView = LayoutInflater.from(activity).inflate(
            /* resource= */ R.layout.workout_summary_footer, /* root= */ binding.root, /* attachToRoot= */ false
        )
        addStickyFooterView(footerView)

        continueButton = footerView.findViewById(R.id.continue_button)

        continueButton?.text = getString(R.string.add_activity)
        return view
    }

    /**
     * binding is already set here because onCreateView runs before the fragment can pause.
     */
    override fun onPause() {
        super.onPause()
        // Hide keyboard.
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()

        // The title is set on every resume, so it is restored when the user comes back to this
        // screen.
        title = getString(R.string.new_activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            detailsDate.hint = resources.getString(R.string.other_activity_started)
            detailsDuration.hint = resources.getString(R.string.duration)
            detailsDistance.hint = resources.getString(R.string.other_activity_distance)
            detailsNote.hint = resources.getString(R.string.how_was_your_activity)
        }

        continueButton?.setOnClickListener(ClickDispatcher2(this, 2.toByte()))
        // The TextWatcher fires only on changes, so the initial enabled state is set here: an
        // empty or blank header title keeps the button disabled.
        continueButton?.isEnabled = !binding.headerTitle.text.isNullOrBlank()

        binding.headerTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op.
            }

            override fun afterTextChanged(s: Editable?) {
                continueButton?.isEnabled = !s.isNullOrBlank()
            }
        })

        // Header title and note input get the same listener class with different tags.
        binding.headerTitle.setOnEditorActionListener(
            ExternalWorkoutDetailsEditorActionListener(this, 0.toByte())
        )

        binding.detailsNoteInput.setOnEditorActionListener(
            ExternalWorkoutDetailsEditorActionListener(this, 1.toByte())
        )

        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they never
        // write into a stale binding.
        viewModel.detailsData.observe(
            viewLifecycleOwner,
            ExternalWorkoutBinder(this, 0.toByte()).let { ObserverAdapter(it, 1.toByte()) }
        )

        viewModel.headerData.observe(
            viewLifecycleOwner,
            ExternalWorkoutBinder(this, 1.toByte()).let { ObserverAdapter(it, 1.toByte()) }
        )

        // The distance dialog answers through the fragment manager, so a dialog restored after
        // recreation still reaches the fragment shown now.
        parentFragmentManager.setFragmentResultListener(DistanceDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            FragmentCallbackLambda(this, 2).invoke(UnitLocale.Distance(result.getFloat(DistanceDialog.RESULT_KM)), UnitLocale.Units.valueOf(result.getString(DistanceDialog.RESULT_UNITS)!!))
        }
    }
}
