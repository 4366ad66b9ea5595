package com.zenveria.seven.legacy.util.ext

import android.content.Context
import com.zenveria.seven.util.ChromeTabUtils

/**
 * Opens the url in a custom tab, or in a plain browser when no Custom Tabs app is installed.
 */
fun Context.openUrlInCustomTab(url: String) {
    ChromeTabUtils.openChromePage(this, url)
}
