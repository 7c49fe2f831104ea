package com.sytalix.axd.common.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the app's web pages, inflated from their layouts.
 */
class MyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
