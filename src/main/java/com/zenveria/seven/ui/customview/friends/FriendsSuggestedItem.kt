/*
 * Renders one suggested-contact card from a ROContactRecommendations: avatar, name with an
 * optional club badge, a mutual-friend count, an add button and a close icon overlaid in the
 * top-right corner. Every user action goes through the single onSuggestedItemClick callback,
 * tagged with a SuggestedItemClick value and paired with the recommendation's profile. The card
 * keeps no state of its own, so the caller decides what opening, adding or removing does and must
 * recompose with new data to show the result. When the profile is null, the name and avatar fall
 * back to fixed literals and none of the three actions fires.
 */
package com.zenveria.seven.ui.customview.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.profile.UserAvatar

/**
 * The caller's modifier comes first in the chain, so its effects apply outside the card's own 12dp
 * vertical padding, full width and clip.
 */
@Composable
fun FriendsSuggestedItem(
    modifier: Modifier = Modifier,
    friendsRecommendations: ROContactRecommendations,
    onSuggestedItemClick: (SuggestedItemClick, ROProfile) -> Unit
) {
    // clip comes before clickable, so the press ripple is cut to the rounded corners;
    // RoundedCornerShape(12) with an Int means 12 percent of the shorter side, so a 100dp-high
    // card gets about 12dp corners.
    Card(
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12))
            .clickable {
                // A null profile makes the card tap a no-op, as with the add button and the close
                // icon below.
                friendsRecommendations.profile?.let {
                    onSuggestedItemClick(SuggestedItemClick.OnCardClicked, it)
                }
            },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface2
        )
    ) {
        // The Box lets the close icon sit on top of the content column at TopEnd rather than
        // taking a slot in the avatar row.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    UserAvatar(
                        modifier = Modifier
                            .size(40.dp),
                        imageName = friendsRecommendations.profile?.profilePicture ?: "sevetar_1"
                    )
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives this column the width left after the 40dp avatar and the
                    // 12dp spacer. The 20dp end padding keeps long names from running under the
                    // overlaid close icon.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 20.dp) // padding for x icon
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // USERNAME + IMAGE TICK
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The placeholder name shows only when the profile is null.
                            Text(
                                text = friendsRecommendations.profile?.fullName
                                    ?: "Socrates Sophroniscus",
                                color = Color.Black,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // Both null and false hide the badge and its spacer, so the name then
                            // has no trailing gap.
                            friendsRecommendations.profile?.isClubMember?.let {
                                if (it) { // LOGO SEVEN CLUB MEMBER ICON
                                    Spacer(Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(
                                            id = R.drawable.icon_seven_club_small
                                        ),
                                        contentDescription = "seven club member icon",
                                        modifier = Modifier.size(14.dp)
                                    )
                                }

                            }
                        }

                            // A list of exactly one friend picks the singular string with no
                            // count. Any other size, 0 included, uses the plural string formatted
                            // with the count: for example, 3 friends gives mutual_friends with 3.
                            Text(
                                text = if (friendsRecommendations.friendsWith.size == 1)
                                    stringResource(R.string.mutual_friend) else
                                    stringResource(
                                    R.string.mutual_friends,
                                    friendsRecommendations.friendsWith.size
                                ),
                                color = MaterialTheme.colorScheme.textLightTertiary,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }

                    }
                    // This spacer sits in the outer column, so it separates the whole avatar row
                    // from the add button below it.
                    Spacer(Modifier.height(24.dp))
                    // enabled is fixed to true, so the button is always shown as active. With a
                    // null profile the tap still does nothing.
                    SevenPrimaryButton(
                        textRes = R.string.add_friend, enabled = true, contentPadding = PaddingValues(0.dp),
                        minHeight = 0.dp
                    ) {
                        friendsRecommendations.profile?.let {
                            onSuggestedItemClick(SuggestedItemClick.OnAddClicked, it)
                        }
                    }
                }
                // remove suggestion X
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(
                            interactionSource = remember {
                                // remember keeps one interaction source across recompositions.
                                // Modifier order sets the sizes: clickable wraps the 12dp padding,
                                // so the touch area is 12+24+12 = 48dp square. The last 2dp
                                // padding shrinks the drawn glyph to 20dp inside its 24dp box.
                                MutableInteractionSource()
                            },
                            indication = ripple(color = Color.Black),
                        ) {
                            // Only reports the removal with the profile; taking the card out of
                            // the list is up to the caller.
                            friendsRecommendations.profile?.let {
                                onSuggestedItemClick(SuggestedItemClick.OnRemoveClicked, it)
                            }
                        }
                        .padding(12.dp)
                        .size(24.dp)
                        .padding(2.dp),
                    tint = MaterialTheme.colorScheme.textLightTertiary,
                )
            }
    }
}
