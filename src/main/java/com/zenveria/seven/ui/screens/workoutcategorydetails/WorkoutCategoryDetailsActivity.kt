/*
 * Hosts the workout category details screen. getIntent stores the category id and referrer as
 * extras, and onCreate reads them back under the same keys. The screen's view model comes from
 * Koin with the id as its parameter. Slide animations are set for opening and for the
 * back-triggered close, using overrideActivityTransition on API 34 and up and
 * overridePendingTransition below.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsScreen
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class WorkoutCategoryDetailsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent ( context: Context, workoutCategoryId: Int, referrer: Referrer = Referrer.WORKOUTS_CATEGORY_LIST ) : Intent =
            Intent( context, WorkoutCategoryDetailsActivity::class.java ).apply {
                putExtra( "workoutCategoryId", workoutCategoryId )
                // Stored as a Serializable extra; onCreate reads it with getSerializableExtra, so
                // the key strings here and there must match.
                putExtra( "referrer", referrer )
            }
    }

    override fun onCreate ( savedInstanceState: Bundle? ) {
        enableEdgeToEdge()

        // From API 34 the open and close animations are both registered up front; older versions
        // set only the open one here and set the close one again after finish().
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )

            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_right )
        }

        super.onCreate( savedInstanceState )

        // Falls back to 0 when the extra is absent, and that value goes to the view model
        // unchanged.
        val workoutCategoryId: Int = intent.getIntExtra( "workoutCategoryId", 0 )
        // as? gives null for a missing or non-Referrer extra, so a missing extra, another type and
        // NONE all end up as WORKOUTS_CATEGORY_LIST.
        val referrer = ( intent.getSerializableExtra( "referrer" ) as? Referrer )
            ?.takeIf { it != Referrer.NONE }
            ?: Referrer.WORKOUTS_CATEGORY_LIST

        setContent {
            SevenTheme {
                // The view model finds the category's referrer itself.
                WorkoutCategoryDetailsScreen(
                    model = koinViewModel(parameters = { parametersOf(workoutCategoryId) }),
                    onBackClick = {
                        finish()
                        // Before API 34 the close transition has to be set after finish()
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            @Suppress("DEPRECATION")
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right)
                        }
                    }
                )
            }
        }
    }
}
