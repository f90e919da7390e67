/*
 * Builds an Intent that opens a URI in a browser tab whose toolbar uses the app theme colour,
 * forced fully opaque.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

object CustomTabIntentHelper {
    val TAG: String = LogTags4.getTag()

    @JvmStatic
    fun createCustomTabsIntent(context: Context, uri: Uri): Intent {
        // OR-ing with -0x1000000 (0xFF000000) sets the alpha byte to opaque, so a theme colour of
        // 0x00123456 becomes 0xFF123456 and the toolbar is never transparent.
        val mCustomTabColor = UserResolver.getThemeColor(context) or -0x1000000
        val builder = BrowserTabIntent.Builder().apply {
            setDefaults()
            colorBundle = Bundle().apply {
                putInt("android.support.customtabs.extra.TOOLBAR_COLOR", mCustomTabColor)
            }
        }
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = uri
        return customTabsIntent.intent
    }
}
