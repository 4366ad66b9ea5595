/*
 * Shows the Instructors section as a Compose screen that slides in from the right. Callers build
 * the launch Intent with getIntent, which stores an InstructorsDestination as a serializable
 * extra. onCreate reads that extra back, falls back to the list when it is absent, and passes it
 * together with a back callback to InstructorsNavigation. The transition overrides are set up
 * before super.onCreate runs.
 */
package com.zenveria.seven.ui.screens.instructors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.remember
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlin.jvm.JvmOverloads

class InstructorsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // On API 34 and above, the open and close animations are registered once here. On older
        // versions, the back handler repeats the deprecated call after finish() so that the exit
        // is animated too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right)
        }

        super.onCreate(savedInstanceState)

        // The safe cast gives null when the extra is missing or has another type, so a plain
        // Intent with no extra opens the list.
        val startDestination =
            intent.getSerializableExtra("startDestination") as? InstructorsDestination
                ?: InstructorsDestination.List

        setContent {
            SevenTheme {
                // Keyed on the activity, so the same lambda instance is kept across recompositions
                // instead of being created again each time.
                val onBack = remember(this@InstructorsActivity) {
                    {
                        finish()
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            @Suppress("DEPRECATION")
                            overridePendingTransition(
                                R.anim.enter_from_right,
                                R.anim.exit_to_right
                            )
                        }
                    }
                }

                InstructorsNavigation(startDestination, onBack)
            }
        }
    }

    companion object {

        /**
         * JvmOverloads also generates a getIntent(context) overload for Java callers, which
         * defaults to the list destination.
         */
        @JvmOverloads
        fun getIntent(
            context: Context,
            startDestination: InstructorsDestination = InstructorsDestination.List
        ): Intent {
            val intent = Intent(context, InstructorsActivity::class.java)
            intent.putExtra("startDestination", startDestination)
            return intent
        }
    }
}
