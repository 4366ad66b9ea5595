/*
 * Top-level functions and extensions that route to newer Android framework APIs: content capture,
 * accessibility nodes and windows, location MSL altitude, handwriting gestures, velocity tracking,
 * view configuration, grammatical gender and job scheduling. Most forward straight to one
 * framework call. A few carry logic of their own: mapping the two BT.2020 color spaces between
 * Compose and the framework, choosing a background start mode by SDK level before sending a
 * PendingIntent, and adding visible text line bounds to a CursorAnchorInfo builder. Apart from the
 * SDK test in sendPendingIntentBackground, none checks the platform level, so each needs a device
 * that has the API it calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.ActivityOptions
import android.app.GrammaticalInflectionManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.ColorSpace
import android.location.Location
import android.os.Build
import android.os.LocaleList
import android.service.quicksettings.TileService
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStructure
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import android.view.contentcapture.ContentCaptureSession
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.PreviewableHandwritingGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import android.widget.TextView

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.TextLayoutResult

import java.time.Duration

// PlatformApiKt - Android Platform API Helpers
// Direct calls to Android platform APIs

fun notifyViewsAppeared(contentCaptureSession: ContentCaptureSession, virtualViewInfoList: List<ViewStructure>) {
    // Tells the content capture session that these virtual views appeared;
    // notifyViewsAppearedForSession below makes the identical call.
    contentCaptureSession.notifyViewsAppeared(virtualViewInfoList)
}

fun notifyViewsAppearedForSession(contentCaptureSession: ContentCaptureSession, virtualViewInfoList: List<ViewStructure>) {
    contentCaptureSession.notifyViewsAppeared(virtualViewInfoList)
}

/**
 * Only the BT.2020 HLG and PQ spaces are mapped; every other Compose color space, sRGB included,
 * yields null, so callers need their own fallback.
 */
fun androidx.compose.ui.graphics.colorspace.ColorSpace.toAndroidColorSpace(): ColorSpace? {
    val space: ColorSpace
    if (this == ColorSpaces.Bt2020Hlg) {
        space = ColorSpace.get(ColorSpace.Named.BT2020_HLG)
        return space
    }
    if (this == ColorSpaces.Bt2020Pq) {
        space = ColorSpace.get(ColorSpace.Named.BT2020_PQ)
        return space
    }
    return null
}

/**
 * Matches id against ColorSpace.Named ordinals, e.g. BT2020_PQ.ordinal gives ColorSpaces.Bt2020Pq;
 * any other id gives Unspecified rather than null, unlike toAndroidColorSpace.
 */
fun namedToComposeColorSpace(id: Int): Rgb {
    val space: Rgb
    if (id == ColorSpace.Named.BT2020_HLG.ordinal) {
        space = ColorSpaces.Bt2020Hlg
        return space
    }
    if (id == ColorSpace.Named.BT2020_PQ.ordinal) {
        space = ColorSpaces.Bt2020Pq
        return space
    }
    return ColorSpaces.Unspecified
}

/**
 * Inside an extension, a member with the same signature wins over the extension, so this call and
 * the same-named ones below reach the framework method and do not recurse.
 */
fun Location.removeMslAltitude() {
    removeMslAltitude()
}

fun Location.removeMslAltitudeAccuracy() {
    removeMslAltitudeAccuracy()
}

/**
 * Builds basic ActivityOptions carrying a background activity start mode and sends the intent with
 * them as a bundle.
 */
fun PendingIntent.sendPendingIntentBackground() {
    try {
        val options = ActivityOptions.makeBasic()
        // Start mode 4 is passed on SDK 36 and above, mode 1 on lower levels.
        if (Build.VERSION.SDK_INT >= 36) {
            options.setPendingIntentBackgroundActivityStartMode(4)
        } else {
            options.setPendingIntentBackgroundActivityStartMode(1)
        }
        send(options.toBundle())
    } catch (e: PendingIntent.CanceledException) {
        // A cancelled PendingIntent is only logged under the TextClassification tag; the caller
        // gets no exception or return value.
        Log.e("TextClassification", "error sending pendingIntent: $this error: $e")
    }
}

fun AccessibilityEvent.setAccessibilityDataSensitive(sensitive: Boolean) {
    setAccessibilityDataSensitive(sensitive)
}

fun AccessibilityNodeInfo.setAccessibilityDataSensitive(sensitive: Boolean) {
    setAccessibilityDataSensitive(sensitive)
}

fun AccessibilityNodeInfo.setBoundsInWindow(bounds: android.graphics.Rect) {
    setBoundsInWindow(bounds)
}

fun AccessibilityNodeInfo.setContainerTitle(title: CharSequence?) {
    setContainerTitle(title)
}

/**
 * Declares seven supported handwriting gesture classes, then enables previews for four of them:
 * select, delete, select-range and delete-range.
 */
fun EditorInfo.setHandwritingGestures() {
    val supportedGestures = listOf<Class<out HandwritingGesture>>(SelectGesture::class.java, DeleteGesture::class.java, SelectRangeGesture::class.java, DeleteRangeGesture::class.java, JoinOrSplitGesture::class.java, InsertGesture::class.java, RemoveSpaceGesture::class.java)
    setSupportedHandwritingGestures(supportedGestures)
    val previewGestures = setOf<Class<out PreviewableHandwritingGesture>>(SelectGesture::class.java, DeleteGesture::class.java, SelectRangeGesture::class.java, DeleteRangeGesture::class.java)
    setSupportedHandwritingGesturePreviews(previewGestures)
}

fun TextView.setTextLineHeight(unit: Int, lineHeight: Float) {
    setLineHeight(unit, lineHeight)
}

/**
 * Takes milliseconds and stores them as a java.time.Duration through AccessibilityNodeDurations;
 * getNodeTransitionMillis reads the same value back with toMillis.
 */
fun AccessibilityNodeInfo.setNodeDuration(duration: Long) {
    AccessibilityNodeDurations.setDuration(this, Duration.ofMillis(duration))
}

fun Location.setMslAltitudeAccuracy(accuracyMeters: Float) {
    setMslAltitudeAccuracyMeters(accuracyMeters)
}

fun Location.setMslAltitude(altitudeMeters: Double) {
    setMslAltitudeMeters(altitudeMeters)
}

fun AccessibilityNodeInfo.setNodeQueryFromAppProcessEnabled(view: View, enabled: Boolean) {
    setQueryFromAppProcessEnabled(view, enabled)
}

fun AccessibilityNodeInfo.setNodeRequestInitialAccessibilityFocus(request: Boolean) {
    setRequestInitialAccessibilityFocus(request)
}

/**
 * The !! throws NullPointerException if getSystemService returns no GrammaticalInflectionManager;
 * getGrammaticalGender below does the same.
 */
fun Context.setRequestedGrammaticalGender(grammaticalGender: Int) {
    val manager = getSystemService(GrammaticalInflectionManager::class.java)!!
    manager.setRequestedApplicationGrammaticalGender(grammaticalGender)
}

fun ActivityOptions.setOptionsShareIdentity(shareIdentityEnabled: Boolean) {
    setShareIdentityEnabled(shareIdentityEnabled)
}

fun TileService.startActivityAndCollapseTile(pendingIntent: PendingIntent) {
    startActivityAndCollapse(pendingIntent)
}

/**
 * For the text lines that a non-empty target rect covers vertically, adds each line's bounds to
 * the builder, top line to bottom line.
 */
fun CursorAnchorInfo.Builder.addVisibleLineBoundsToAnchor(layout: TextLayoutResult, targetRect: androidx.compose.ui.geometry.Rect) {
    if (!targetRect.isEmpty) {
        // Clamping to 0 keeps the coerceIn range valid for a layout with zero lines: 0..0 instead
        // of 0..-1, which would throw.
        val lastLine = (layout.lineCount - 1).coerceAtLeast(0)
        val startLine = layout.getLineForVerticalPosition(targetRect.top).coerceIn(0, lastLine)
        val endLine = layout.getLineForVerticalPosition(targetRect.bottom).coerceIn(0, lastLine)
        if (startLine > endLine) return
        for (lineIndex in startLine..endLine) {
            // One call per line, using the layout's left, top, right and bottom for that line,
            // start and end lines included.
            addVisibleLineBounds(layout.getLineLeft(lineIndex), layout.getLineTop(lineIndex), layout.getLineRight(lineIndex), layout.getLineBottom(lineIndex))
            if (lineIndex == endLine) return
        }
    }
}

fun NotificationManager.canUseFullScreenNotifications(): Boolean = canUseFullScreenIntent()

/**
 * Converts dimen, a pixel value, into the given unit using metrics, the reverse of
 * TypedValue.applyDimension; e.g. at density 2, 20 px in DIP gives 10.
 */
fun deriveDimension(unit: Int, dimen: Float, metrics: DisplayMetrics): Float
{
   return TypedValue.deriveDimension(unit,dimen,metrics)
}

/**
 * Returns a scheduler limited to the androidx.work.systemjobscheduler namespace, so jobs scheduled
 * and queried through it are kept apart from the app's jobs in other namespaces.
 */
fun JobScheduler.forWorkNamespace(): JobScheduler
{
    return forNamespace("androidx.work.systemjobscheduler")
}

fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction
{
    val fullAction: AccessibilityNodeInfo.AccessibilityAction=AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    return fullAction

}

fun getGrammaticalGender(context: Context): Int
{
    val manager = context.getSystemService(
    GrammaticalInflectionManager::class.java)!!
    return manager.getApplicationGrammaticalGender()
}

fun VelocityTracker.getAxisVelocity(axis: Int): Float
{
    return getAxisVelocity(axis)
}

fun VelocityTracker.getAxisVelocity(axis: Int, pointerId: Int): Float =getAxisVelocity(axis,pointerId)


fun AccessibilityNodeInfo.getNodeBoundsInWindow(rect: android.graphics.Rect)
{
    getBoundsInWindow(rect)
}

fun AccessibilityNodeInfo.getNodeContainerTitle(): CharSequence?
{
    return getContainerTitle()
}

fun AccessibilityWindowInfo.getWindowLocales(): LocaleList
{
    return getLocales()

}

/**
 * Reads the duration stored by setNodeDuration and returns it in whole milliseconds.
 */
fun AccessibilityNodeInfo.getNodeTransitionMillis(): Long
{
  return AccessibilityNodeDurations.getDuration(this).toMillis()

}

fun Location.getMslAltitudeAccuracy(): Float
{
    return getMslAltitudeAccuracyMeters()

}

fun Location.getMslAltitude(): Double
{
    return getMslAltitudeMeters()
}

/**
 * The framework returns scaled pixels as an int; this and getHandwritingSlop widen them to Float.
 */
fun ViewConfiguration.getHandwritingGestureLineMargin(): Float
{
 return getScaledHandwritingGestureLineMargin().toFloat()
}

fun ViewConfiguration.getHandwritingSlop(): Float
{
    return getScaledHandwritingSlop().toFloat()
}

/**
 * Fling velocity limits depend on the input device, display and tool type; this and the minimum
 * below pass all three through unchanged.
 */
fun ViewConfiguration.getMaximumFlingVelocity(deviceId: Int, displayId: Int,
                                              toolType: Int): Int =getScaledMaximumFlingVelocity(deviceId,displayId,toolType)

fun ViewConfiguration.getMinimumFlingVelocity(deviceId: Int, displayId: Int,
                                              toolType: Int): Int =getScaledMinimumFlingVelocity(deviceId,displayId,toolType)

fun AccessibilityWindowInfo.getWindowTransitionMillis(): Long
{
   return getTransitionTimeMillis()
}

fun Location.hasLocationMslAltitude(): Boolean
{
   return hasMslAltitude()
}

fun Location.hasLocationMslAltitudeAccuracy(): Boolean
{
   return hasMslAltitudeAccuracy()
}

fun AccessibilityNodeInfo.hasNodeRequestInitialAccessibilityFocus(): Boolean
{
    return hasRequestInitialAccessibilityFocus()

}

/**
 * Kotlin property syntax reaches the framework's isAccessibilityDataSensitive getter here and for
 * the node variant below.
 */
fun AccessibilityEvent.isEventAccessibilityDataSensitive(): Boolean = isAccessibilityDataSensitive

fun AccessibilityNodeInfo.isNodeAccessibilityDataSensitive(): Boolean = isAccessibilityDataSensitive

fun VelocityTracker.isVelocityAxisSupported(axis: Int): Boolean =isAxisSupported(axis)

fun AccessibilityManager.isRequestFromAccessibilityTool(): Boolean= isRequestFromAccessibilityTool()
