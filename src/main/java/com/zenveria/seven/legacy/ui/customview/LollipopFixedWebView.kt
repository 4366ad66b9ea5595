package com.zenveria.seven.legacy.ui.customview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView gets a configuration context made from an empty Configuration instead of the
 * caller's context directly.
 */
class LollipopFixedWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WebView(
        context.createConfigurationContext(Configuration()),
        attrs,
        defStyleAttr,
        defStyleRes
)
