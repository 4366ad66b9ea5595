/*
 * Renders a profile header as a Compose layout: an optional avatar beside the name, a tappable
 * username and friends line, an optional team badge, and an optional description with a pinned
 * location. ProfileHeaderCompose reads every value from a ProfileHeaderModel and sends taps back
 * through its callbacks. Friends taps pass through handleAnnotationClick, which matches the tapped
 * text's annotation. The team image is fetched off the main thread and kept in remembered state,
 * so the badge appears only after it has loaded.
 */
package com.zenveria.seven.ui.customview.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.pluralStringResource
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The key "locationPin" must match the id passed to appendInlineContent in the description text.
 * The 20sp square placeholder reserves room for the icon, and TextCenter centres it on the line.
 */
val inlineTextContents = mapOf(
    "locationPin" to InlineTextContent(
        Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
    ) {
        ProfileHeaderPinIcon()
    }
)

/**
 * Tints the pin with the same tertiary colour as the username line, so the icon matches the
 * surrounding secondary text.
 */
@Composable
private fun ProfileHeaderPinIcon() {
    Icon(
        painter = painterResource(id = R.drawable.location_pin_icon),
        tint = MaterialTheme.colorScheme.textLightTertiary,
        contentDescription = "Location Pin Icon"
    )
}

@Composable
fun ProfileHeaderCompose(
    model: ProfileHeaderModel,
    modifier: Modifier = Modifier
) {
    val userImageName = model.userImageName
    val teamImageUrl = model.teamImageUrl
    val teamName = model.teamName
    val fullName = model.name
    // The model holds the bare handle, and the "@" is added only for display. The same prefixed
    // string is used as the annotation tag and item.
    val username = "@${model.username}"
    // A count of zero or less gives a null label, and the separator and friends segment are then
    // left out. For 3 friends the plural resource is chosen with count 3, and 3 is also passed as
    // its format argument.
    val friendsLabel = if (model.numFriends >= 1) {
        pluralStringResource(
            id = R.plurals.friend,
            count = model.numFriends,
            model.numFriends
        )
    } else {
        null
    }
    val nameStyle = MaterialTheme.typography.headlineMedium
    val usernameStyle = MaterialTheme.typography.bodyMedium

    val usernameFriendsText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = MaterialTheme.colorScheme.textLightTertiary)
        ) {
            // The annotation spans exactly the appended text, because withStyle's closing pop also
            // ends annotations pushed inside it. Tapping the username has no effect, because
            // handleAnnotationClick only matches the friends label.
            pushStringAnnotation(tag = username, annotation = username)
            append(username)
        }

        if (friendsLabel != null) {
            withStyle(
                style = SpanStyle(color = MaterialTheme.colorScheme.textLightTertiary)
            ) {
                // The separator has no annotation, so a tap on it finds nothing and is ignored.
                append(" • ")
            }

            withStyle(
                style = SpanStyle(color = MaterialTheme.colorScheme.textLightTertiary)
            ) {
                pushStringAnnotation(tag = friendsLabel, annotation = friendsLabel)
                append(friendsLabel)
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // User avatar
            userImageName?.let {
                // The avatar is drawn only when the model has an image name. When it is null, the
                // text column starts at the left edge apart from its 12dp padding.
                ProfileAvatar(
                    Modifier
                        .size(74.dp)
                        .align(Alignment.Top),
                    userImageName,
                    model.isMember,
                    model.onProfileImageClick
                )
            }
            // Stack multiple texts one over the other
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = fullName,
                    modifier = Modifier.padding(end = 20.dp),
                    style = nameStyle
                )
                // ClickableText reports the character offset that was tapped, and
                // handleAnnotationClick turns that offset back into an annotation.
                ClickableText(
                    text = usernameFriendsText,
                    style = usernameStyle,
                    onClick = { offset ->
                        handleAnnotationClick(
                            usernameFriendsText,
                            friendsLabel,
                            model,
                            offset
                        )
                    }
                )
                // Team bar with image and name
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The team row content exists only when a URL is present, so a team name with
                    // no URL is not shown.
                    teamImageUrl?.let {
                        // remember keeps the decoded bitmap across recompositions. It stays null
                        // until the load below succeeds.
                        var teamBitmap by remember { mutableStateOf<Bitmap?>(null) }
                        // The effect restarts only when the URL changes. Because remember is not
                        // keyed, the previous bitmap stays on screen until the new one has
                        // decoded.
                        LaunchedEffect(teamImageUrl) {
                            try {
                                // Network access must stay off the main thread
                                teamBitmap = withContext(Dispatchers.IO) {
                                    // use closes the network stream even when decoding throws.
                                    // decodeStream gives null for data it cannot decode, which
                                    // leaves the image out.
                                    URL(model.teamImageUrl).openStream().use { inputStream ->
                                        BitmapFactory.decodeStream(inputStream)
                                    }
                                }
                            } catch (e: Exception) {
                                // A bad URL or a network error is only printed. The bitmap stays
                                // null and the row shows just the name.
                                e.printStackTrace()
                            }
                        }
                        // The image is cropped to fill a 24dp circle, whatever the source size.
                        teamBitmap?.asImageBitmap()?.let { bitmap ->
                            Image(
                                bitmap = bitmap,
                                contentDescription = "Circle Image",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                        teamName?.let {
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
        // Description text with styles
        val description = model.description
        val location = model.location
        // The description is drawn in black at the bodyMedium size and weight. The location uses
        // the same size and weight but keeps the default colour.
        val annotatedDescriptionLocationText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    fontWeight = MaterialTheme.typography.bodyMedium.fontWeight
                )
            ) {
                append(description)
            }

            // The pin and the location are added only for a non-empty location. A description with
            // no location is therefore drawn without an icon.
            if (location.isNotEmpty()) {
                appendInlineContent("locationPin")

                withStyle(
                    style = SpanStyle(
                        fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                        fontWeight = MaterialTheme.typography.bodyMedium.fontWeight
                    )
                ) {
                    append(location)
                }
            }
        }

        // The whole block, including its 12dp gap, is skipped when both strings are blank. This
        // keeps empty space out of the header.
        if (description.isNotBlank() || location.isNotBlank()) {
            Spacer(modifier = Modifier.height(12.dp))

            // Passing inlineTextContents here is what replaces the "locationPin" placeholder with
            // the icon.
            Text(
                text = annotatedDescriptionLocationText,
                inlineContent = inlineTextContents
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ProfileHeaderComposePreview() {
    // The arguments are passed by position, so they must follow the order of the
    // ProfileHeaderModel constructor.
    ProfileHeaderCompose(
        ProfileHeaderModel(
            "sevetar_1",
            "Beautiful Landscape",
            "Photo by John Doe",
            0,
            "https://picsum.photos/50/50",
            "JD",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum non neque in purus dapibus molestie. Fusce eu arcu libero. Maecenas id sollicitudin magna, id tempor nisl. Nunc ut arcu eget est eleifend luctus ac quis turpis. Sed bibendum elit ut suscipit varius. Nam vehicula dapibus mi, vitae vulputate sem maximus sit amet. Fusce vulputate finibus varius.",
            "Paris, France"
        )
    )
}

/**
 * Calls model.onFriendsClick when the tapped offset falls inside the friends label. Any other tap
 * does nothing.
 */
private fun handleAnnotationClick(
    text: AnnotatedString,
    friendsLabel: String?,
    model: ProfileHeaderModel,
    offset: Int
) {
    // Querying the range offset..offset returns the annotations that cover that one character. The
    // annotations never overlap, so the first one found is the one that was tapped. With a null
    // label, no annotation item can equal it, so only the friends segment triggers a callback.
    text.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
        when (annotation.item) {
            friendsLabel -> model.onFriendsClick()
        }
    }
}
