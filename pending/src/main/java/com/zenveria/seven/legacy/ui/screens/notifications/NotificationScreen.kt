/*
 * Renders the notifications screen: a pull-to-refresh container that shows either an empty-state
 * illustration or a lazy list of notification rows. Each row pairs a circular publisher avatar,
 * with an optional reaction badge, with the notification text and a relative time label. The
 * background colour of a row marks it as read or unread. Every user action goes out through a
 * nullable NotificationScreenListener: refresh, reaching the top of the list, tapping a row,
 * tapping the avatar and tapping template spans. When the listener is null, taps and pulls still
 * show visual feedback but report nothing.
 */
package com.zenveria.seven.legacy.ui.screens.notifications

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplate
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile
import com.zenveria.seven.ui.screens.notifications.NotificationScreenListener
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Shown by NotificationScreen whenever the list is null or empty; the fixed 80dp top padding is
 * added on top of whatever padding the caller's modifier already carries.
 */
@Composable
fun NoNotificationScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(top = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image's content description reuses the title string, so screen readers announce the
        // same text twice.
        Image(
            painter = painterResource(R.drawable.no_notifications),
            contentDescription = stringResource(id = R.string.no_notifications),
            modifier = Modifier
                .width(170.dp)
                .height(144.dp)
        )
        Text(
            text = stringResource(R.string.no_notifications),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(top = 20.dp)
        )
        Text(
            text = stringResource(R.string.no_notifications_desc),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
    }
}

@Composable
@Preview
fun NoNotificationScreenPreview() {
    NoNotificationScreen()
}

/**
 * Builds one row, called once per list item by NotificationScreen with the screen's listener.
 */
@Composable
fun NotificationItem(
    notification: RONotification,
    listener: NotificationScreenListener?
) {
    // A new manager is created on every recomposition; it is given the accent colour and a click
    // handler that forwards each span's type to onNotificationActionClicked.
    val manager = ContentTemplateManager(notification.body)
    manager.setTintColor(ContextCompat.getColor(LocalContext.current, R.color.text_color_accent))
    manager.setSpannableClickListener { type ->
        listener?.onNotificationActionClicked(type)
    }

    // A missing notifiedAt falls back to the current moment, so the relative label is computed
    // from the present instead of failing on null.
    var _time = if (notification.notifiedAt != null) {
        notification.notifiedAt!!.sevenTimestamp
    } else {
        SevenTimeStamp.now()
    }
    var time = DateTimeUtils.getTimeAgoFromTimestamp(LocalContext.current, _time.getDateInstance())


    // A null readAt counts as unread and gets the highlight background; any non-null value,
    // whatever its time, counts as read.
    val notificationItemBackgroundColorResource = if (notification.readAt == null) {
        R.color.highlight
    } else {
        R.color.white
    }

    // The background comes before padding, so the colour fills the whole row including its
    // padding. The click area also covers the full padded row.
    val element = Modifier
        .background(color = colorResource(id = notificationItemBackgroundColorResource))
        .clickable {
            listener?.onNotificationClicked(notification)
        }
        .fillMaxWidth()
        .padding(horizontal = SevenSpacing.medium, vertical = SevenSpacing.small)


    Row(
        modifier = element,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Tapping the avatar reports the publisher's publicId through onNotificationActionClicked,
        // the same callback the template spans use.
        NotificationProfileAvatar(
            Modifier
                .padding(end = SevenSpacing.small)
                .align(Alignment.CenterVertically),
            notification.publisher.profilePicture,
            notification.reactionType
        ) {
            listener?.onNotificationActionClicked(notification.publisher.publicId)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = notification.body.content,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = time,
                style = MaterialTheme.typography.bodySmall,
                color = colorResource(id = R.color.textLightSecondary),
                modifier = Modifier.padding(top = SevenSpacing.xSmall)
            )
        }
    }
}

@Composable
@Preview
fun NotificationItemPreview() {
    // Sample data with null timestamps, so the preview shows the highlighted unread style and a
    // time label based on now.
    val notification = RONotification(
        34,
        RONotificationType.reacted_on_comment.value,
        ROContentTemplateBody(
            "Complete today's workout to stay in the Arena.", ROContentTemplate()
        ),
        ROShortProfile(
            "42",
            "username",
            "profilePicture",
            "firstName",
            "lastName",
            "bio",
            "location"
        ),
        null,
        null,
        null,
        null,
        false,
        ROReactionType.LIKE
    )
    // The null listener makes every tap in the preview a no-op.
    NotificationItem(notification, null)
}

/**
 * Draws a 40dp avatar slot; only the picture area forwards clicks to function, while the reaction
 * badge does not.
 */
@Composable
fun NotificationProfileAvatar(
    modifier: Modifier,
    s: String?,
    type: ROReactionType? = null,
    function: () -> Unit = {}
) {
    // The when is used as an expression without an else branch, so adding a reaction type requires
    // a new mapping here before the code compiles; a null type gives no badge.
    @DrawableRes val reactionIconResID: Int? = when (type) {
        null -> null
        ROReactionType.LIKE -> R.drawable.reaction_like
        ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
        ROReactionType.FIRE -> R.drawable.reaction_fire
        ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
        ROReactionType.HOT_FACE -> R.drawable.reaction_hot
    }
    Box(
        modifier = modifier
            .size(size = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The grey circular background shows through behind the profile view, which is asked to
        // draw at 30, inside the 40dp circle.
        Surface(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center)
                .background(color = Color.Gray, shape = CircleShape),
            color = Color.Transparent,
            contentColor = Color.Transparent
        ) {
            Box(modifier = Modifier.clickable { function.invoke() }) {
                UserProfileView(s, 30)
            }
        }
        // The badge is composed after the Surface, so it is drawn on top of the avatar at the
        // bottom-right corner.
        reactionIconResID?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "seven club member icon",
                modifier = Modifier
                    .size(size = 16.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationScreen(
    list: List<RONotification>?,
    isRefreshing: Boolean,
    sevenNotificationStateListener: NotificationScreenListener?,
    values: PaddingValues = PaddingValues(0.dp),
) {
    // Remembered so the drag progress survives recomposition; the caller-supplied isRefreshing
    // decides whether the spinner stays visible.
    val pullToRefreshState = rememberPullToRefreshState()
    // The pullToRefresh modifier sits on the outer Box, so the refresh gesture works on the empty
    // state as well as on the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = pullToRefreshState,
                onRefresh = { sevenNotificationStateListener?.onRefresh() }),
        contentAlignment = Alignment.TopStart
    ) {
        // Null and empty lists both lead to the empty-state screen.
        if (list.isNullOrEmpty()) {
            NoNotificationScreen(modifier = Modifier.padding(values))
        } else {
            val listState = rememberLazyListState()
            // The insets go in as contentPadding, so items can scroll through the padded area; the
            // empty state applies the same values as plain padding.
            LazyColumn(
                contentPadding = values,
                state = listState
            ) {
                // Keying by id keeps each row's state tied to its notification when items are
                // inserted or reordered; ids must be unique, because Compose rejects duplicate
                // keys in a lazy list.
                items(
                    list,
                    key = { notification ->
                        notification.id
                    }
                ) { notification ->
                    NotificationItem(notification, sevenNotificationStateListener)
                }
            }
            // True while the list is scrolled to its first item.
            val isAtTop by remember {
                // derivedStateOf triggers a recomposition only when the boolean flips, not on
                // every change of the first visible index while scrolling.
                derivedStateOf {
                    listState.firstVisibleItemIndex <= 0
                }
            }
            // The effect restarts each time isAtTop changes and reports only the change to true.
            // The first visible index starts at 0, so onReachesTop also fires when the list first
            // appears. It fires again whenever the list comes back after being empty, because
            // listState is created afresh.
            LaunchedEffect(isAtTop) {
                if (isAtTop) {
                    sevenNotificationStateListener?.onReachesTop()
                }
            }
        }
        // The indicator is placed last in the Box, so it is drawn over the content at the
        // top-start alignment.
        PullToRefreshDefaults.Indicator(
            state = pullToRefreshState,
            isRefreshing = isRefreshing,
        )
    }
}
