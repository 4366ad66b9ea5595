/*
 * Draws one feed row for a one-on-one challenge: a fixed duel icon on the left and, beside it, a
 * headline picked from the challenge's feed status over a line naming both participants. The
 * composable keeps no state of its own. It reads the passed challenge on every recomposition and
 * hands taps on the icon back to the caller through onClick.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3

// Renders nothing when no challenge is given
@Composable
fun FeedItemAccountChallenge(
    modifier: Modifier = Modifier,
    challenge: ROOneOnOneChallenge? = null,
    onClick: () -> Unit = {},
) {
    // Inside this block it is the non-null challenge, so the fields below are read without further
    // null checks on the challenge itself.
    challenge?.let{
        Row(
            modifier = modifier
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon is clickable, so taps on the text column do not trigger onClick.
            Image(
                painter = painterResource(id = R.drawable.icon_duel_regular),
                contentDescription = stringResource(id = R.string.duel),
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        onClick()
                    },
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Completed and entered feed statuses map to fixed string resources. Any other
                // feed status falls back to it.status.value, which is shown as is rather than
                // through a string resource.
                val textValue = when(it.feedStatus){
                    ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED ->{
                        stringResource(id = R.string.completed_a_duel_c)
                    }
                    ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED ->{
                        stringResource(id = R.string.started_a_duel)
                    }
                    else ->{
                        it.status.value
                    }
                }
                Text(
                    text = textValue,
                    style = sevenTypographyM3.badgeTitle
                )
                // A missing profile on either side becomes an empty name, so the format string
                // still gets both arguments. For example, a null toAccountProfile leaves the
                // second name slot blank.
                Text(
                    text = stringResource(id = R.string.user_v_user, it.fromAccountProfile?.firstName ?: "",it.toAccountProfile?.firstName ?: ""),
                    color = colorResource(id = R.color.textLightSecondary),
                    style = sevenTypographyM3.badgeBody
                )
            }
        }
    }
}
