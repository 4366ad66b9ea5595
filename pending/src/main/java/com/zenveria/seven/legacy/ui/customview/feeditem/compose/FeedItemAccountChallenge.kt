/*
 * Renders one feed row for a one-on-one challenge: a duel icon that invokes onClick, then a column
 * with a status headline and a line naming both accounts. A null challenge renders nothing. The
 * headline comes from the challenge's feedStatus and falls back to its raw status value.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle

@Composable
fun FeedItemAccountChallenge(
    modifier: Modifier = Modifier,
    challenge: ROOneOnOneChallenge? = null,
    onClick: () -> Unit = {},
) {
    // When challenge is null the composable emits nothing, so callers can pass an absent challenge
    // without getting an empty placeholder row.
    challenge ?: return
    Row(
        modifier = modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the 50 dp icon carries the click handler, so taps on the text column do not trigger
        // onClick.
        Image(painterResource(id = R.drawable.icon_duel_regular), stringResource(id = R.string.duel), modifier = Modifier
            .size(50.dp)
            .clickable { onClick() })
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Completed and entered feed states map to localized strings. Every other feedStatus
            // shows challenge.status.value as-is, so that text is not localized here.
            val status = when (challenge.feedStatus) {
                ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED -> stringResource(R.string.completed_a_duel_c)
                ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED -> stringResource(id = R.string.started_a_duel)
                else -> challenge.status.value
            }
            Text(
                text = status,
                style = MaterialTheme.typography.badgeTitle
            )
            // A missing profile or first name becomes an empty string, so the two-argument format
            // string still receives both values. For example, a null toAccountProfile yields the
            // sender's first name paired with an empty second name.
            val name1 = challenge.fromAccountProfile?.firstName ?: ""
            val name2 = challenge.toAccountProfile?.firstName ?: ""
            Text(
                text = stringResource(id = R.string.user_v_user, name1, name2),
                color = colorResource(id = R.color.textLightSecondary),
                style = MaterialTheme.typography.badgeBody
            )
        }
    }
}
