/*
 * Shows a settings screen where the user picks one to five circuits, either as a normal page or
 * inside a bottom sheet. onCreateView inflates the binding. onViewCreated then fills the five
 * fixed rows, routes each row's click to the view model with that row's number, and collects the
 * view model's circuit data for the view's lifetime. Each emission comes back through
 * CircuitsDataCollector, which calls formatCircuitDuration and updateCircuitSelection on this
 * fragment, so binding has to be set before collection starts.
 */
package com.zenveria.seven.ui.screens.settingscircuits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsCircuitsBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.DateTimeUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsCircuitsFragment : BrowsableBaseFragment() {
    private val viewModel: SettingsCircuitsViewModel by viewModel()
    /**
     * Public and lateinit because CircuitsDataCollector writes to it, and reading it before
     * onCreateView assigns it throws.
     */
    lateinit var binding: FragmentSettingsCircuitsBinding

    companion object {
        @JvmStatic
        fun newInstance(): SettingsCircuitsFragment {
            val fragment = SettingsCircuitsFragment()
            return fragment
        }
    }

    /**
     * One circuit counts as 12 exercises with 11 rests between them, and both counts scale with
     * the number of circuits. For 2 circuits at intervals 30 and 10, that is 24*30 + 22*10 = 940,
     * which is passed to DateTimeUtils for display.
     */
    fun formatCircuitDuration(circuits: Int, intervalExercise: Int, intervalRest: Int): String {
        val numExercises = circuits * 12
        val numRests = circuits * 11
        val duration = intervalExercise * numExercises + intervalRest * numRests
        if (duration > 0) {
            val formattedCircuit = DateTimeUtils.getStandardTimeForDuration(
                activity,
                duration
            )
            return formattedCircuit
        } else {
            return ""
        }
    }

    /**
     * Shows the check only on the row matching selectedNum, so any value outside 1 to 5 hides
     * every check.
     */
    fun updateCircuitSelection(selectedNum: Int) {
        binding.circuitsItem1.check.visibility = if (selectedNum == 1) View.VISIBLE else View.GONE
        binding.circuitsItem2.check.visibility = if (selectedNum == 2) View.VISIBLE else View.GONE
        binding.circuitsItem3.check.visibility = if (selectedNum == 3) View.VISIBLE else View.GONE
        binding.circuitsItem4.check.visibility = if (selectedNum == 4) View.VISIBLE else View.GONE
        binding.circuitsItem5.check.visibility = if (selectedNum == 5) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsCircuitsBinding.inflate(layoutInflater)
        val view = setupWithBaseView(binding.getRoot())
        // The screen title is set here only outside a bottom sheet, since the layout's own title
        // and drag handle are shown in that case by onViewCreated.
        if (!isInBottomSheet()) {
            title = getString(R.string.circuits)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, regardless of bottom-sheet mode, so the title is restored
        // when returning to this screen.
        title = getString(R.string.circuits)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dragHandle.visibility = if (isInBottomSheet()) View.VISIBLE else View.GONE
        binding.title.visibility = if (isInBottomSheet()) View.VISIBLE else View.GONE

        binding.circuitsItem1.image.setImageResource(R.drawable.icon_circuit_one)
        binding.circuitsItem1.title.setText(getText(R.string.circuits_one))
        binding.circuitsItem1.itemHolder.setOnClickListener {
            viewModel.onCheckableClicked(1)
        }

        binding.circuitsItem2.image.setImageResource(R.drawable.icon_circuit_two)
        binding.circuitsItem2.title.setText(getText(R.string.circuits_two))
        binding.circuitsItem2.itemHolder.setOnClickListener {
            viewModel.onCheckableClicked(2)
        }

        binding.circuitsItem3.image.setImageResource(R.drawable.icon_circuit_three)
        binding.circuitsItem3.title.setText(getText(R.string.circuits_three))
        binding.circuitsItem3.itemHolder.setOnClickListener {
            viewModel.onCheckableClicked(3)
        }

        binding.circuitsItem4.image.setImageResource(R.drawable.icon_circuit_four)
        binding.circuitsItem4.title.setText(getText(R.string.circuits_four))
        binding.circuitsItem4.itemHolder.setOnClickListener {
            viewModel.onCheckableClicked(4)
        }

        binding.circuitsItem5.image.setImageResource(R.drawable.icon_circuit_five)
        binding.circuitsItem5.title.setText(getText(R.string.circuits_five))
        binding.circuitsItem5.itemHolder.setOnClickListener {
            viewModel.onCheckableClicked(5)
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and a new one
        // starts with the fresh binding if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // This takes the interval data to format and update the subtitles
            viewModel.circuitData.collect(CircuitsDataCollector(this@SettingsCircuitsFragment))
        }
    }


}
