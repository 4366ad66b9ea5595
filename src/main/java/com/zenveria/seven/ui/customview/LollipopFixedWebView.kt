package com.zenveria.seven.ui.customview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView created, on Lollipop, with a configuration context built from a fresh [Configuration].
 */
class LollipopFixedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WebView(
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) context.createConfigurationContext(Configuration()) else context,
    attrs, defStyleAttr, defStyleRes
)
