package com.zenveria.seven.legacy.ui.screens.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration

// Sizes of the system bars for screens drawn behind them (edge to edge).
object FullScreenUtils {
    /**
     * Height of the status bar in px, 0 when the system defines none.
     */
    fun getStatusBarHeight(res: Resources): Int = getSystemDimension(res, "status_bar_height")

    /**
     * Height of the navigation bar in px, 0 when the system defines none.
     */
    fun getNavigationBarHeight(res: Resources): Int = getSystemDimension(res, "navigation_bar_height")

    /**
     * True when the device shows an on-screen navigation bar: no hardware menu and back keys.
     */
    fun hasNavigationBar(activity: Activity): Boolean {
        val hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        return !hasMenuKey && !hasBackKey
    }

    /**
     * Closes the notification shade and other system dialogs over the app. From Android 12 the
     * system closes them itself and no longer allows this broadcast, so nothing is sent there.
     */
    @Suppress("DEPRECATION")
    fun closeSystemDialog(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    private fun getSystemDimension(res: Resources, name: String): Int {
        val resourceId = res.getIdentifier(name, "dimen", "android")
        return if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
    }
}
