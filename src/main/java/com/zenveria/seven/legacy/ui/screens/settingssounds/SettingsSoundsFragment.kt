/*
 * Shows the sound settings screen: onCreate hands the view model the shared analytics controller
 * and starts loading the saved sound flags, onCreateView inflates and wraps the layout, and
 * onViewCreated observes the flags while the view exists. The title is set when the view is built
 * and again on every resume.
 */
package com.zenveria.seven.legacy.ui.screens.settingssounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsSoundsBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DispatchingFunction

class SettingsSoundsFragment : BrowsableBaseFragment() {

    lateinit var binding: FragmentSettingsSoundsBinding

    val viewModel: SettingsSoundsViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): SettingsSoundsFragment {
            return SettingsSoundsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            analyticsController = AnalyticsController.instance
            fetchAllData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentSettingsSoundsBinding.inflate(layoutInflater)
        this.binding = binding
        // The view returned here, not binding.root itself, is what the fragment displays.
        val view = setupWithBaseView(binding.root)
        title = getString(R.string.sounds)
        return view
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.sounds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so a recreated view does not stack a second observer, and
        // the latest posted value is delivered once the view is active.
        viewModel.soundData.observe(viewLifecycleOwner, Observer {
            DispatchingFunction(this, 22).invoke(it)
        })
    }
}
