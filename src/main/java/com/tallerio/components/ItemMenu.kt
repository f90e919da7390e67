/*
 * A menu row that inflates its layout, then reads an icon, a translation key and a top-view flag
 * from XML attributes and applies them to the inflated views. The setters look up those child
 * views on each call, so they can change the icon and text later.
 */
package com.tallerio.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.tallerio.gocharge.R
import androidx.core.content.ContextCompat

class ItemMenu(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    private var translateKey: String? = null
    private var icon: Drawable? = null
    private var showTopView: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.component_item_menu, this, true)
        context?.let {
            val ta = it.theme.obtainStyledAttributes(attrs, R.styleable.ItemMenu, 0, 0)
            try {
                // Indices follow the order of the ItemMenu styleable.
                translateKey = ta.getString(2)
                icon = ta.getDrawable(0)
                showTopView = ta.getBoolean(1, false)
            } finally {
                ta.recycle()
            }
        }


        // This runs after inflation, because the setters find their target views in the inflated
        // layout.
        icon?.let { setIcon(it) }
        translateKey?.let { setTranslateKey(it) }
        // The top view is hidden by default and takes no space.
        findViewById<View>(R.id.topViewV)!!.visibility = if (showTopView) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * If the resource does not resolve to a drawable, the method returns and the current icon
     * stays.
     */
    fun setIcon(iconRes: Int) {
        context?.let {
            setIcon(ContextCompat.getDrawable(it, iconRes) ?: return)
        }
    }

    fun setTranslateKey(key: String) {
        findViewById<MyTextView>(R.id.textTv)!!.setTranslatedText(key)
    }

    fun setIcon(iconRes: Drawable) {
        findViewById<ImageView?>(R.id.iconIv)?.setImageDrawable(iconRes)
    }

    /**
     * Shows the text as given, with no translation; setTranslateKey is the translated variant.
     */
    fun setText(text: String) {
        findViewById<MyTextView>(R.id.textTv)!!.setText(text)
    }
}
