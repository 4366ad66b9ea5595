/*
 * Shared Compose lambdas for the browsable base screen: an empty slot, a more-options icon and a
 * back-arrow icon. Each icon takes its content description from a string resource for
 * accessibility. Because they are vals inside objects, each lambda is built once and reused.
 */
package com.zenveria.seven.ui.fragment.browsablebase

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R

object ComposableSingletons {
    object BrowsableBaseFragmentKt {
        /**
         * Draws nothing, for slot parameters that need a composable value but no content.
         */
        val emptyLambda: @Composable () -> Unit = @Composable { }

        val moreOptionsIconLambda: @Composable () -> Unit = @Composable {
            Icon(
                painterResource(id = R.drawable.more_menu), contentDescription =
                    stringResource(id = R.string.more_options),
            )
        }


        val backIconLambda: @Composable () -> Unit = @Composable {
            Icon(
                painterResource(id = R.drawable.ic_arrow_back_white),
                contentDescription = stringResource(id = R.string.action_back),
            )
        }
    }
}
