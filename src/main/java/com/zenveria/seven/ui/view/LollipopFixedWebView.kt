package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView created from a context with a fresh configuration.
 */
class LollipopFixedWebView
/**
 * The WebView gets a context created from an empty Configuration rather than the caller's context.
 */
@JvmOverloads
constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WebView(context.createConfigurationContext(Configuration()), attrs, defStyleAttr, defStyleRes)
