package com.zenveria.seven.legacy.ui.screens.workouttab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.compose.viewmodel.koinViewModel

import unnamed.LambdaSwitch

/**
 * The Workout tab of the main screen: the Compose workout tab in the app theme. Its view model is
 * resolved through Koin against this fragment's ViewModelStore.
 */
class WorkoutTabFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                SevenTheme {
                    WorkoutTabScreen(koinViewModel())
                }
            }
        }
    }
}

/**
 * Held at file level so one lambda instance is shared by every composition.
 */
internal val fragmentContentLambda =
    composableLambdaInstance(-19700947, false, LambdaSwitch(0))

internal val fragmentSecondLambda =
    composableLambdaInstance(-451610399, false, LambdaSwitch(1))
