/*
 * Draws a top-aligned column with a shield image, a private-account heading and a body line that
 * inserts the given name into a friend-request string resource. The caller's modifier comes first,
 * and fillMaxWidth is appended to it, so the caller still sets outer size and placement.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.compose.theme.textLightTertiary

@Composable
fun ProfilePrivateContent(
    modifier: Modifier,
    name : String
) {
    // Children are aligned to the start by default, so each child applies CenterHorizontally
    // itself to appear centered.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.shield_block),
            contentDescription = "shield Image",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.private_account),
            style = MaterialTheme.typography.headlineSmall
        )

        // A fixed 4dp gap separates the heading from the body text.
        Spacer(modifier = Modifier.height(4.dp))

        // The name fills the string resource's format argument. TextAlign.Center centers wrapped
        // lines, while align only centers the text box within the column.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally).defaultHorizontalPadding(),
            text = stringResource(id = R.string.has_to_accept_your_friend_request, name),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.textLightTertiary
        )

    }
}
