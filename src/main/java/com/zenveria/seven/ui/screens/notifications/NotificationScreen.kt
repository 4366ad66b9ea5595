/*
 * Renders the notifications list in Compose: NotificationScreen chooses between an empty-state
 * view and a LazyColumn of NotificationItem rows, and wraps both in pull-to-refresh. Data flows
 * one way, from the caller's list and refreshing flag into the UI. Taps, refresh pulls and
 * end-of-list scrolling flow back out only through a NotificationScreenListener. That listener may
 * be null, in which case every callback does nothing. Each row shows a publisher avatar with an
 * optional reaction badge drawn by NotificationProfileAvatar, the body text and a relative time.
 */
package com.zenveria.seven.ui.screens.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplate
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.ext.isScrolledToEnd

/**
 * Reusable LazyColumn item content that gives fixed vertical gaps of 10dp and 32dp, for callers
 * adding spacer items to a lazy list.
 */
val smallSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
val largeSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }

/**
 * Holds no data of its own beyond scroll and pull state: the caller owns the list and the
 * refreshing flag, and this composable only reports events.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationScreen(notifications : List<RONotification>?,
                       isRefreshing : Boolean,
                       listener : NotificationScreenListener?,
                       contentPadding : PaddingValues = PaddingValues(0.dp)
                       ){

    // The spinner follows isRefreshing from the caller, so it keeps spinning until the caller sets
    // the flag back to false; onRefresh only notifies the listener.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            listener?.onRefresh()
        }
    )

    // The Box carries the pullRefresh modifier, so the gesture is detected over whichever child is
    // shown.
    Box(modifier = Modifier
        .pullRefresh(pullRefreshState)
        .fillMaxSize()
        .background(color = Color.White),
        contentAlignment = Alignment.TopStart) {
        // A null list and an empty list both show the empty state; in that branch no scroll state
        // exists, so onLoadMore cannot fire.
        if (notifications.isNullOrEmpty()) {
            NoNotificationScreen(Modifier.padding(contentPadding))
        }
        else {
            // Remembered inside the else branch, so the scroll position lives only while the list
            // stays non-empty; switching to the empty view and back starts again at the top.
            val listState = rememberLazyListState()
            // The caller's padding (the Scaffold inner padding in NotificationsFragment) is
            // applied inside the list, so items scroll under it instead of being clipped.
            LazyColumn(state = listState, contentPadding = contentPadding) {
                this.item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // One item per notification with no key, so Compose identifies rows by position;
                // the 10dp and 60dp spacers around them count as the first and last items.
                notifications.forEach { notification ->
                    item {
                        NotificationItem(notification, listener)
                    }
                }

                this.item {
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }

            // derivedStateOf turns the scroll state into a Boolean that changes only when the end
            // is reached or left, so the effect below restarts on those flips rather than on every
            // scroll frame.
            val scrolledToEnd = remember { derivedStateOf { listState.isScrolledToEnd() } }
            // asks for the next page each time the list reaches its end
            LaunchedEffect(scrolledToEnd.value) {
                // The effect also restarts when the value flips back to false, hence this check;
                // scrolling away and back to the end calls onLoadMore again.
                if(scrolledToEnd.value)
                    listener?.onLoadMore()
            }
        }
        // Drawn after the content so it sits on top, and outside the if so it also appears over
        // the empty state.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * One row: the background marks read state, a tap on the row and a tap on the avatar report
 * different listener callbacks, and the text column shows the body and a relative time.
 */
@Composable
fun NotificationItem(notification: RONotification,
                     listener: NotificationScreenListener?,
                     ) {
    // A new ContentTemplateManager is built from the body on every recomposition, with its tint
    // and click callback set right after; a tap on a highlighted span plays the tap sound before
    // reporting the mentioned profile.
    val contentManager = ContentTemplateManager(notification.body)
    //color of highlighted text
    contentManager.setTintColor(ContextCompat.getColor(LocalContext.current, R.color.text_color_accent))
    //callback to invoke when clicked on highlighted text
    contentManager.setSpannableClickListener { _, _, resource ->
        SoundManager.getInstance().playTapSound()
        listener?.onMentionsClicked(resource)
    }
    val context = LocalContext.current
    // A missing notifiedAt falls back to the current moment, so the relative time is computed from
    // now instead of failing.
    val timestamp = if (notification.notifiedAt != null) notification.notifiedAt!!.sevenTimestamp else SevenTimeStamp.now()
    val timeAgo = DateTimeUtils.getTimeAgoFromTimestamp(
        context,
        timestamp.timestampDateInstance)
    // Unread notifications (readAt null) get the highlight color; once readAt is set, the row
    // turns white.
    val backgroundColor : Int = if(notification.readAt != null) R.color.white else R.color.highlight

    Row (modifier = Modifier
        .background(colorResource(id = backgroundColor))
        .clickable {
            listener?.onNotificationCLick(notification)
        }
        .fillMaxWidth()
        .padding(vertical = 16.dp, horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        // The avatar has its own clickable, so a tap on the picture goes to onProfileImageCLicked
        // and not to the row's onNotificationCLick.
        NotificationProfileAvatar(
            Modifier
                .padding(end = 8.dp)
                .align(Alignment.Top),
            profilePicture = notification.publisher.profilePicture,
            type = notification.reactionType,
            onClick = {
                listener?.onProfileImageCLicked(notification)
            }
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = notification.body.content,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = timeAgo,
                color = colorResource(id = R.color.textLightSecondary),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun NoNotificationScreen(modifier: Modifier = Modifier){
    // The caller's modifier, which carries the content padding, comes first and 80dp of top
    // padding is added after it, so both apply.
    Column(modifier = modifier.padding(top = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.drawable.no_notifications),
            contentDescription = stringResource(R.string.no_notifications),
            modifier = Modifier.width(170.dp).height(144.dp)
        )

        Text(stringResource(R.string.no_notifications),
            modifier = Modifier.padding(top = 20.dp),
            style = MaterialTheme.typography.titleLarge
            )
        Text(stringResource(R.string.no_notifications_desc),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 720)
@Composable
fun NoNotificationScreenPreview(){
    NoNotificationScreen()
}

@Preview(showBackground = true, widthDp = 360)
@Composable
fun NotificationItemPreview(){
    // Sample notification with a LIKE reaction so the badge renders; the listener is null, so taps
    // do nothing.
    NotificationItem(notification = RONotification(
        34,
        RONotificationType.reacted_on_comment.value,
        ROContentTemplateBody("Body", ROContentTemplate()),
        ROShortProfile("42", "username", "profilePicture", "firstName", "lastName", "bio", "location"),
        null,
        null,
        null,
        null,
        false,
        ROReactionType.LIKE
    ), listener = null)
}

/**
 * Avatar with an optional reaction badge. The 45dp box is 5dp larger than the 40dp avatar, so the
 * 20dp badge at BottomEnd spans 25–45dp and overlaps the avatar's lower-right 15dp.
 */
@Composable
fun NotificationProfileAvatar(modifier: Modifier, profilePicture: String?,
                         type : ROReactionType? = null, onClick: () -> Unit = {  }){

    Box(modifier = modifier.size(45.dp), contentAlignment = Alignment.TopStart){
        Surface(
            modifier = Modifier
                .size(40.dp)
                .background(Color.Gray, shape = CircleShape),
            color = Color.Transparent,
            contentColor = Color.Transparent,
        ) {
            // The image is clipped to 4dp corners inside a 40dp surface with a gray circular
            // background, and only the image itself takes clicks.
            UserAvatar(modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick() },
                profilePicture
            )
        }

        // No badge is drawn when type is null.
        type?.let {
            // Used as an expression, this when must cover every ROReactionType, so a new reaction
            // type will not compile until it gets an icon here.
            val chatIcon: Int = when (it) {
                ROReactionType.LIKE -> R.drawable.reaction_like
                ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                ROReactionType.FIRE -> R.drawable.reaction_fire
                ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                ROReactionType.HOT_FACE -> R.drawable.reaction_hot
            }
            Image(
                painter = painterResource(id = chatIcon),
                contentDescription = "seven club member icon",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.BottomEnd))
        }
    }
}
