package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView created, on Lollipop, from a context with a fresh configuration.
 */
class LollipopFixedWebView
/**
 * On Lollipop, the WebView gets a context created from an empty Configuration rather than the caller's context.
 */
@JvmOverloads
constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WebView(
  if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) context.createConfigurationContext(Configuration()) else context,
  attrs, defStyleAttr, defStyleRes
)
