/*
 * Draws a profile header in Compose from a ProfileHeaderModel. It shows an optional avatar beside
 * the name, a tappable "@username • friends" line and an optional team badge, then a
 * description-and-location paragraph. Taps on the username line are routed by the string
 * annotation at the tapped offset to the model's callbacks. The team image comes from a model
 * callback run inside a LaunchedEffect keyed on the team URL, and the result is held in remembered
 * state. The location pin is drawn through a shared inline-content map whose key must match the id
 * appended into the paragraph.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.theme.sevenTypography
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import kotlin.text.isBlank

/**
 * Lays out one outer column: a header row first, then a paragraph that appears only when there is
 * text to show. The caller's modifier is applied only to that outer column.
 */
@Composable
internal fun ProfileHeaderCompose(
    model: ProfileHeaderModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar appears only when userImageName is non-null. It receives the name, the
            // membership flag and the image click handler at a fixed 74 dp.
            model.userImageName?.let { name ->
                ProfileAvatar(
                    modifier = Modifier
                        .size(74.dp)
                        .align(Alignment.Top),
                    imageName = name,
                    isMember = model.isMember,
                    onClick = model.onProfileImageClick
                )
            }
            // The 12 dp start padding is applied even when there is no avatar, so the text is
            // always indented.
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.name,
                    modifier = Modifier.padding(end = 20.dp),
                    fontWeight = FontWeight.Medium,
                    style = sevenTypography.headlineMedium
                )
                val usernameString = "@${model.username}"
                // A count below 1 gives null, which drops both the separator and the friends span.
                // For example, 0 friends renders "@name" alone, while 3 renders "@name • "
                // followed by the plural string for 3.
                val friendsString = if (model.numFriends >= 1) {
                    pluralStringResource(
                        R.plurals.friend,
                        model.numFriends,
                        model.numFriends
                    )
                } else {
                    null
                }
                val annotatedText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.textLightTertiary
                        )
                    ) {
                        // The tag and the item both equal the displayed text. The click handler
                        // relies on this to tell the friends annotation apart by comparing its
                        // item with friendsString.
                        pushStringAnnotation(tag = usernameString, annotation = usernameString)
                        append(usernameString)
                    }
                    friendsString?.let {
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.textLightTertiary
                            )
                        ) {
                            // The separator is appended only inside the friendsString branch, so
                            // it never dangles after a lone username.
                            append(" • ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.textLightTertiary
                            )
                        ) {
                            pushStringAnnotation(tag = it, annotation = it)
                            append(friendsString)
                        }
                    }
                }
                // On a tap, only the first annotation found at the character offset is used. An
                // item equal to friendsString calls onFriendsClick, any other item calls
                // onUsernameClick, and a tap with no annotation does nothing.
                ClickableText(
                    text = annotatedText,
                    style = sevenTypography.bodySmall, onClick = { offset ->
                        annotatedText.getStringAnnotations(start = offset, end = offset)
                            .firstOrNull()?.let { annotation ->
                                // Every annotation is either the friends count or the username
                                if (annotation.item == friendsString) {
                                    model.onFriendsClick()
                                } else {
                                    model.onUsernameClick()
                                }
                            }
                    }
                )

                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The team image and the team name are both nested under a non-null
                    // teamImageUrl. Without a URL, this row stays empty even if teamName is set.
                    model.teamImageUrl?.let { url ->
                        var bitmap by remember { mutableStateOf<Bitmap?>(null) }
                        // Keying on url restarts the load when the URL changes. The callback
                        // itself takes no argument, so the model decides which bitmap to return. A
                        // null result leaves the image hidden.
                        LaunchedEffect(url) {
                            bitmap = model.onTeamImageBitmapRequested()
                        }
                        // Until the bitmap arrives, or if the load yields null, only the team name
                        // is shown in this row.
                        bitmap?.asImageBitmap()?.let { loadedBitmap ->
                            androidx.compose.foundation.Image(
                                bitmap = loadedBitmap,
                                contentDescription = "Circle Image",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                        model.teamName?.let { teamName ->
                            Text(
                                text = teamName,
                                modifier = Modifier.padding(start = 8.dp),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
        // The description is styled black at bodyMedium weight and size. The pin and the location
        // follow only when the location is non-empty.
        val annotatedText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = MaterialTheme.typography.bodyMedium.fontWeight,
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize
                )
            ) {
                append(model.description)
            }
            // This check uses isNotEmpty, while the display check below uses isBlank. A
            // whitespace-only location therefore adds a pin, but that pin is rendered only if the
            // description has text.
            if (model.location.isNotEmpty()) {
                // This id must equal the key in Immutables for the placeholder to be filled with
                // the pin icon.
                appendInlineContent(id = "locationPin")
                withStyle(
                    style = SpanStyle(
                        fontWeight = MaterialTheme.typography.bodyMedium.fontWeight,
                        fontSize = MaterialTheme.typography.bodyMedium.fontSize
                    )
                ) {
                    append(model.location)
                }
            }
        }
        // The paragraph and its spacer are skipped only when both strings are blank. For example,
        // an empty description with location "Paris" still shows the pin followed by "Paris".
        if (model.description.isBlank() && model.location.isBlank()) {
            // Do nothing
        } else {
            // The 12 dp gap is added only together with the paragraph, so a header without text
            // ends at the row above.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = annotatedText,
                style = sevenTypography.bodyMedium,
                inlineContent = Immutables
            )
        }
    }
}

/**
 * Maps "locationPin" to a 20 by 20 sp placeholder centred on the text line, filled with the
 * location pin icon in the tertiary text colour. Because the size is in sp, the icon scales with
 * the user's font size.
 */
private val Immutables: Map<String, InlineTextContent> = mapOf(
    Pair(
        "locationPin",
        InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.location_pin_icon),
                tint = MaterialTheme.colorScheme.textLightTertiary,
                contentDescription = "Location Pin Icon"
            )
        }
    )
)

/**
 * Preview with sample data. It sets userImageName, so the avatar is drawn, and a location, so the
 * pin appears. Model fields that are not passed take the model's defaults.
 */
@LightDarkPreview
@Composable
fun ProfileHeaderComposePreview() {
    ProfileHeaderCompose(
        ProfileHeaderModel(
            screenName = "sevetar_1",
            name = "Beautiful Landscape",
            username = "Photo by John Doe",
            userImageUrl = "https://picsum.photos/50/50",
            userImageName = "JD",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Vestibulum non neque in purus dapibus molestie. Fusce eu arcu libero. " +
                    "Maecenas id sollicitudin magna, id tempor nisl. Nunc ut arcu eget est " +
                    "eleifend luctus ac quis turpis. Sed bibendum elit ut suscipit varius. " +
                    "Nam vehicula dapibus mi, vitae vulputate sem maximus sit amet. " +
                    "Fusce vulputate finibus varius.",
            location = "Paris, France"
        )
    )
}
