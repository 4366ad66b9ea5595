package com.zenveria.seven.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * Self-contained container Activity for navigating between Settings-feature composables.
 */
class SettingsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content draws behind the system bars, so composables handle insets themselves.
        enableEdgeToEdge()

        // Apply transitions for system back gestures and finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // API 34+: Use new API for forward transition
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            // API 34+: Use new API for back gesture
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        } else {
            // API < 34
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right)
        }
        
        // Runs after the transition overrides are registered, so this activity's opening animation
        // is already set up.
        super.onCreate(savedInstanceState)

        setContent {
            SevenTheme {
                SettingsNavigation(
                    exitFeature = {
                        finish()
                        // API 34+ uses the close transition registered in onCreate
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // Below API 34 the close animation has to be requested right after
                            // finish(); without this call the system's default exit animation
                            // plays.
                            overridePendingTransition(
                                R.anim.enter_from_right,
                                R.anim.exit_to_right
                            )
                        }
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Returns an Intent to start the SettingsActivity.
         */
        fun getIntent(context: Context): Intent {
            // No extras are added, so the feature always opens at its start destination.
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
