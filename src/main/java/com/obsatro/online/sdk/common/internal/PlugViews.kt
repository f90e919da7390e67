package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.widget.ImageView
import com.tallerio.components.MyTextView

/**
 * A plug's connector picture and name, from the app's connector catalogue (StationSource).
 */
object PlugViews {
    /**
     * A connector type the catalogue doesn't list leaves both views as they are.
     */
    fun bindPlugImage(context: Context, connectorType: String, imageView: ImageView, nameView: MyTextView) {
        val connector = StationSource.createConnectors().firstOrNull { connectorType in it.ids } ?: return
        imageView.setImageResource(connector.res)
        nameView.setTranslatedText(connector.name)
    }
}
