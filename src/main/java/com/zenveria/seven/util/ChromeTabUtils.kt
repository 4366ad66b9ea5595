/*
 * Opens a URL in a Custom Tab with slide animations, and falls back to a plain view intent when no
 * installed browser offers the Custom Tabs service.
 */
package com.zenveria.seven.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import com.zenveria.seven.R

object ChromeTabUtils {
    @JvmStatic
    fun openChromePage(context: Context, url: String) {
        // The check runs for this specific URL, because the handlers can differ from URL to URL.
        if (!hasCustomTabApp(context, url.toUri())) {
            // No Custom Tabs-compatible app (like Chrome) on device. Open the URL with a plain view intent.
            val viewIntent = Intent(Intent.ACTION_VIEW, url.toUri())
            // If no app at all can handle the URL, startActivity throws ActivityNotFoundException,
            // and it is not caught here.
            context.startActivity(viewIntent)
            return
        }

        val intent = CustomTabsIntent.Builder().setShowTitle(true)
            .setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left)
            .setExitAnimations(context, R.anim.enter_from_left, R.anim.exit_to_right)
            .build()
        intent.launchUrl(context, url.toUri())
    }

    private fun getCustomTabApps(context: Context, url: Uri): List<ResolveInfo> {
        // The flags are 0, so the query is not limited to default-category activities.
        val activities = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, url), 0)
        val activitiesWithService: MutableList<ResolveInfo> = ArrayList<ResolveInfo>()
        for (resolveInfo in activities) {
            val serviceIntent = Intent()
            // Only packages that export this service can host a Custom Tab, so every activity that
            // can view the URL is kept only if its package resolves this action.
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName)

            val resolveService = context.packageManager.resolveService(serviceIntent, 0)
            if (resolveService != null) {
                activitiesWithService.add(resolveInfo)
            }
        }
        return activitiesWithService
    }

    private fun hasCustomTabApp(context: Context, url: Uri): Boolean {
        return !getCustomTabApps(context, url).isEmpty()
    }
}
