/*
 * Hosts the Compose custom workouts screen inside a fragment. onCreateView returns a ComposeView
 * whose content wraps the screen in SevenTheme and passes it the Koin-provided view model. The
 * back action finishes the whole host activity instead of popping the fragment.
 */
package com.zenveria.seven.ui.screens.customworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomWorkoutsFragment : BrowsableBaseFragment() {

    /**
     * Koin resolves this lazily on first access, which happens during composition.
     */
    private val viewModel by viewModel<CustomWorkoutsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                content()
            }
        }
    }

    @Composable
    private fun content() {
        SevenTheme {
            screenContent()
        }
    }

    @Composable
    private fun screenContent() {
        CustomWorkoutsScreen(viewModel = viewModel, onBack = {
            activity?.finish()
        })
    }

}
