/*
 * Shows the user's date of birth, sex, weight and height, and lets each be changed through a
 * picker dialog. onCreate gives the view model its analytics and user-manager dependencies and
 * then starts fetchAllData. The view observes bodyDetailsData, and each emission rewrites the four
 * fields and reattaches their touch listeners. A released touch on a field plays a tap sound and
 * opens that field's dialog. The picked value goes back to the view model; for weight and height,
 * the chosen units are saved as the preferred units first.
 */
package com.zenveria.seven.ui.screens.settingsbodydetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsBodyDetailsBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.service.fit.BodyDetailsData
import com.zenveria.seven.ui.dialog.HeightDialog
import com.zenveria.seven.ui.dialog.RecyclerCheckableDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.ui.dialog.SimpleDatePickerDialog
import com.zenveria.seven.ui.dialog.WeightDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.UnitLocale
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingsBodyDetailsFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<SettingsBodyDetailsViewModel>()
    internal lateinit var binding: FragmentSettingsBodyDetailsBinding
    private lateinit var referrer: Referrer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis falls back to SETTINGS_SCREEN both when the fragment has no arguments and when
        // valueOfStr yields null. The key must match the one written in newInstance.
        referrer = arguments?.let { Referrer.valueOfStr(it.getString("SettingsBodyDetailsFragment.ARG_TYPE_REFERRER")) }
            ?: Referrer.SETTINGS_SCREEN
        // Both dependencies are assigned before fetchAllData is called, so the fetch starts with
        // them already set.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBodyDetailsBinding.inflate(layoutInflater)
        // setupWithBaseView wraps the inflated binding root, and its result, not binding.root, is
        // what this method returns as the fragment's view.
        val view = setupWithBaseView(binding.root)
        title = getString(R.string.body_details)
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These stop the soft keyboard from opening when the field takes focus, because the fields
        // are only used as tap targets for dialogs.
        binding.sexTextInput.showSoftInputOnFocus = false
        binding.heightTextInput.showSoftInputOnFocus = false
        binding.weightTextInput.showSoftInputOnFocus = false

        // The observer is scoped to viewLifecycleOwner, so it stops when the view is destroyed;
        // each new value replaces everything bindAccountDetails sets.
        viewModel.bodyDetailsData.observe(viewLifecycleOwner) { user -> bindAccountDetails(user) }
    }

    /**
     * Any missing value is shown as an empty string rather than leaving the previous text.
     */
    private fun bindAccountDetails(bodyData: BodyDetailsData) {
        val dob = bodyData.dateOfBirthLocalized ?: ""
        val gender = bodyData.gender?.let {
            val genders = baseActivity.resources.getStringArray(R.array.genders)
            // Any non-null gender other than FEMALE shows the male label; for example FEMALE shows
            // genders[0] and MALE shows genders[1].
            if (bodyData.gender === BodyDetailsData.Gender.FEMALE) genders[GENDERS_INDEX_FEMALE] else genders[GENDERS_INDEX_MALE]
        } ?: ""
        // Weight and height are formatted in the units currently stored as the user's preference,
        // so changing those units changes the text on the next bind.
        val weight = bodyData.weight?.toLocalizedString(
            requireContext(),
            UnitLocale.getPreferredWeightUnits(requireContext())
        ) ?: ""
        val height =
            bodyData.height?.toLocalizedString(requireContext(), UnitLocale.getPreferredHeightUnits(requireContext()))
                ?: ""

        binding.dateOfBirthTextInput.setText(dob)
        binding.sexTextInput.setText(gender)
        binding.weightTextInput.setText(weight)
        binding.heightTextInput.setText(height)

        // TYPE_NULL plus a null keyListener keep the field from accepting typed text. The touch
        // listener is replaced on every bind so its lambda captures the latest bodyData.
        binding.dateOfBirthTextInput.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
            setOnTouchListener { v, event -> onDateOfBirthTouched(bodyData, v, event) }
        }
        binding.sexTextInput.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
            setOnTouchListener { v, event -> onSexTouched(bodyData, v, event) }
        }
        binding.weightTextInput.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
            setOnTouchListener { v, event -> onWeightTouched(bodyData, v, event) }
        }
        binding.heightTextInput.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
            setOnTouchListener { v, event -> onHeightTouched(bodyData, v, event) }
        }

    }

    /**
     * Returning true consumes every touch event, so the field gets no default touch handling. Only
     * ACTION_UP opens the dialog, so a single tap opens one dialog rather than one per event.
     */
    private fun onDateOfBirthTouched(bodyData: BodyDetailsData, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            SoundManager.getInstance().playTapSound()
            showDatePicker(bodyData)
        }
        return true
    }

    private fun onSexTouched(bodyData: BodyDetailsData, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            SoundManager.getInstance().playTapSound()
            showGenderDialog(bodyData)
        }
        return true
    }

    private fun onWeightTouched(bodyData: BodyDetailsData, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            SoundManager.getInstance().playTapSound()
            showWeightDialog(bodyData)
        }
        return true
    }

    private fun onHeightTouched(bodyData: BodyDetailsData, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            SoundManager.getInstance().playTapSound()
            showHeightDialog(bodyData)
        }
        return true
    }

    private fun showDatePicker(bodyData: BodyDetailsData) {
        val dateOfBirth = bodyData.dateOfBirth
        val datePickerDialog: SimpleDatePickerDialog = SimpleDatePickerDialog()
        val calendar: Calendar = Calendar.getInstance()
        // set user age boundaries: 16 years for API users, 4 years otherwise
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 16)
        // The calendar is always moved back 16 years first, so the default date shown is 16 years
        // before today for both branches. If today is in year Y, the latest pickable date is in
        // Y-16 here and Y-4 in the else branch.
        if (appPreferences.isUserLoggedInToApi) {
            datePickerDialog.setMinMaxDate(0, calendar.timeInMillis)
        } else {
            val oneYearLaterCalendar = Calendar.getInstance().also {
                it.set(Calendar.YEAR, it.get(Calendar.YEAR) - 4)
            }
            datePickerDialog.setMinMaxDate(0, oneYearLaterCalendar.timeInMillis)
        }
        if (dateOfBirth != null) {
            try {
                // The stored date must be in yyyy-MM-dd form; if it is null, fails to parse, or
                // parses to null, the dialog opens on the 16-years-earlier default.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateOfBirth)
                if (date != null) {
                    calendar.time = date
                }
            } catch (e: ParseException) {
            }
        }
        // Calendar.MONTH is zero-based, so March is 2 and is passed to the dialog as 3.
        datePickerDialog.setDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOnDatePickedListener { yyyy: Int, MM: Int, dd: Int ->
            onDateOfBirthPicked(
                yyyy, MM, dd
            )
        }
        datePickerDialog.show(requireFragmentManager(), "date_picker")
    }

    private fun showHeightDialog(bodyData: BodyDetailsData) {
        // The dialog starts from the current height; its callback delivers the new value and the
        // units chosen in the dialog.
        HeightDialog(bodyData.height) { newValue: UnitLocale.Height, units: UnitLocale.Units? ->
            onHeightPicked(
                newValue, units
            )
        }.show(requireFragmentManager(), null)
    }

    private fun showGenderDialog(bodyData: BodyDetailsData) {

        val genders = baseActivity.resources.getStringArray(R.array.genders)

        // -1 is passed when gender is unset, so neither entry is given as the selected item.
        val selectedIndex: Int = if (bodyData.gender === BodyDetailsData.Gender.FEMALE) {
            GENDERS_INDEX_FEMALE
        } else if (bodyData.gender === BodyDetailsData.Gender.MALE) {
            GENDERS_INDEX_MALE
        } else {
            -1
        }
        val dialog = RecyclerCheckableDialog.newInstance(RecyclerCheckableDialog.DialogBuilder()
            .withTitle(getString(R.string.sex))
            .withItemNames(arrayListOf(*genders))
            .withSelectedItemSingle(selectedIndex)
        )
        dialog.setOnSingleItemSelectedListener(object : RecyclerSimpleDialog.OnItemSelectedListener,
            RecyclerCheckableDialog.OnItemSelectedListener {
            override fun onItemSelected(dialogTag: String?, position: Int, value: String?) {
                // Every position except GENDERS_INDEX_MALE maps to FEMALE, so position 0 gives
                // FEMALE and position 1 gives MALE.
                viewModel.onGenderSelected(if (position == GENDERS_INDEX_MALE) BodyDetailsData.Gender.MALE else BodyDetailsData.Gender.FEMALE)
            }
        })
        dialog.show(requireFragmentManager(), "gender_picker")
    }

    private fun showWeightDialog(bodyData: BodyDetailsData) {
        WeightDialog(bodyData.weight) { newValue: UnitLocale.Weight, units: UnitLocale.Units? ->
            onWeightPicked(
                newValue, units
            )
        }.show(requireFragmentManager(), null)
    }

    private fun onDateOfBirthPicked(yyyy: Int, MM: Int, dd: Int) {
        viewModel.onDOBSelected(yyyy, MM, dd)
    }

    private fun onHeightPicked(height: UnitLocale.Height, units: UnitLocale.Units?) {
        // The units must be non-null; the !! throws otherwise. They are saved before the view
        // model update, so any rebind that the update triggers formats the height in the new
        // units.
        UnitLocale.setPreferredHeightUnits(context, units!!)
        viewModel.onHeightSelected(height)
    }

    private fun onWeightPicked(weight: UnitLocale.Weight, units: UnitLocale.Units?) {
        // Same order as for height: the preferred weight units are stored first, then the value
        // goes to the view model.
        UnitLocale.setPreferredWeightUnits(requireContext(), units!!)
        viewModel.onWeightSelected(weight)
    }

    companion object {
        val TAG: String = SettingsBodyDetailsFragment::class.java.simpleName
        /**
         * These are positions in R.array.genders, with female first and male second; both the
         * field text and the gender dialog depend on that order.
         */
        val GENDERS_INDEX_FEMALE = 0
        val GENDERS_INDEX_MALE = 1

        @JvmStatic
        fun newInstance(referrer: String): SettingsBodyDetailsFragment {
            return SettingsBodyDetailsFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString("SettingsBodyDetailsFragment.ARG_TYPE_REFERRER", referrer)
                }
            }
        }
    }
}
