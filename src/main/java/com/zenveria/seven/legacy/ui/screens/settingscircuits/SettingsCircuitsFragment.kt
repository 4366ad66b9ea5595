/*
 * Hosts the circuit-count settings screen, either as a full screen or inside a bottom sheet, as
 * reported by isInBottomSheet. onCreateView inflates the binding and wraps it with
 * setupWithBaseView. onViewCreated then sets up five fixed rows, whose clicks pass the row's count
 * to the view model. It also starts collecting the view model's state through
 * CircuitsFlowCollector, which writes back into this fragment's binding.
 */
package com.zenveria.seven.legacy.ui.screens.settingscircuits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsCircuitsBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsCircuitsFragment : BrowsableBaseFragment() {

    /**
     * Public so CircuitsFlowCollector can reach the rows; reading it before onCreateView assigns
     * it throws.
     */
    lateinit var binding: FragmentSettingsCircuitsBinding
    /**
     * Koin's lazy delegate, scoped to this fragment.
     */
    private val viewModel by viewModel<SettingsCircuitsViewModel>()

    companion object {
        @JvmStatic
        fun newInstance() = SettingsCircuitsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own layoutInflater without a parent; the inflater passed in
        // is unused.
        binding = FragmentSettingsCircuitsBinding.inflate(layoutInflater)
        val v = setupWithBaseView(binding.root)

        // In a bottom sheet the toolbar title is skipped here, and the in-layout title view is
        // shown instead.
        if (!isInBottomSheet) {
            title = getString(R.string.circuits)
        }

        return v
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, without the bottom-sheet check used in onCreateView.
        title = getString(R.string.circuits)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The drag handle and in-layout title appear only in bottom-sheet mode.
        binding.dragHandle.visibility = if (isInBottomSheet) View.VISIBLE else View.GONE
        binding.title.visibility = if (isInBottomSheet) View.VISIBLE else View.GONE

        binding.circuitsItem1.image.setImageResource(R.drawable.icon_circuit_one)
        binding.circuitsItem1.title.text = getText(R.string.circuits_one)
        // Each row passes its own number, the same value the collector compares to show that row's
        // check.
        binding.circuitsItem1.itemHolder.setOnClickListener { viewModel.onCheckableClicked(1) }

        binding.circuitsItem2.image.setImageResource(R.drawable.icon_circuit_two)
        binding.circuitsItem2.title.text = getText(R.string.circuits_two)
        binding.circuitsItem2.itemHolder.setOnClickListener { viewModel.onCheckableClicked(2) }

        binding.circuitsItem3.image.setImageResource(R.drawable.icon_circuit_three)
        binding.circuitsItem3.title.text = getText(R.string.circuits_three)
        binding.circuitsItem3.itemHolder.setOnClickListener { viewModel.onCheckableClicked(3) }

        binding.circuitsItem4.image.setImageResource(R.drawable.icon_circuit_four)
        binding.circuitsItem4.title.text = getText(R.string.circuits_four)
        binding.circuitsItem4.itemHolder.setOnClickListener { viewModel.onCheckableClicked(4) }

        binding.circuitsItem5.image.setImageResource(R.drawable.icon_circuit_five)
        binding.circuitsItem5.title.text = getText(R.string.circuits_five)
        binding.circuitsItem5.itemHolder.setOnClickListener { viewModel.onCheckableClicked(5) }

        // A StateFlow collection never completes, so it runs until the view is destroyed. It
        // delivers the current value at once, which fills the rows immediately.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.circuitData.collect(CircuitsFlowCollector(this@SettingsCircuitsFragment))
        }
    }
}
