package com.zenveria.seven.ui.screens.profileothers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader

/**
 * Kept at file level so every call site gets the same lambda instance on each recomposition
 * instead of a new one being built.
 */
private val emptyLambda: @Composable () -> Unit = {}
/**
 * The string is looked up when the lambda runs inside composition, so it follows the current
 * configuration.
 */
private val backIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
private val unfriendTextLambda: @Composable () -> Unit = { Text(stringResource(R.string.unfriend)) }
private val unfriendIconLambda: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_unfriend), "unfriend icon") }
private val reportTextLambda: @Composable () -> Unit = { Text(stringResource(R.string.action_report)) }
private val reportIconLambda: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_report), "report icon") }

/**
 * The LazyItemScope receiver lets these be passed directly as lazy-list item content.
 */
private val spacer12Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(12.dp)) }
private val spacer24Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(24.dp)) }
private val spacer48TopLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }
private val spacer48MiddleLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }
private val spacer48BottomLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }

/**
 * Width is filled first and padding applied inside it, so the header spans the row with inset
 * content.
 */
private val profileTabsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    ProfileTabActivitiesHeader(
        Modifier.fillMaxWidth().defaultHorizontalPadding(),
        false
    )
}
