package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tallerio.gocharge.R

/**
 * Image loading and text and icon styling of the app's views.
 */
object ViewStyleUtils {
    /**
     * Loads a picture (an EV's) into the view, with its update date as signature so that a changed
     * picture is fetched again; the car placeholder stands until it comes.
     */
    @JvmStatic
    fun loadEvImage(context: Context?, url: String?, view: ImageView, updatedAt: java.util.Date?) {
        if (context == null) return
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.ic_placeholder_car)
            .signature(ObjectKey(updatedAt.toString())).into(view)
    }

    /**
     * Loads a user's picture into the view, with its update date as signature so that a changed
     * picture is fetched again; the given placeholder stands until it comes.
     */
    @JvmStatic
    fun loadUserImage(context: Context?, url: String?, view: ImageView, placeholder: Int, updatedAt: String?) {
        if (context == null) return
        Glide.with(context).load(url).placeholder(placeholder).signature(ObjectKey(updatedAt.toString())).into(view)
    }

    /**
     * Shows text with each occurrence of styledPart in bold.
     */
    @JvmStatic
    fun setTextWithBold(context: Context, view: TextView, text: String, styledPart: String) {
        val spannable = SpannableString(text)
        if (styledPart.isNotEmpty()) {
            var start = text.indexOf(styledPart)
            while (start >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), start, start + styledPart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = text.indexOf(styledPart, start + styledPart.length)
            }
        }
        view.text = spannable
    }

    /**
     * Shows an icon in the view, tinted with the brand colour when branded is true.
     */
    @JvmStatic
    fun setIcon(context: Context, view: ImageView, branded: Boolean, drawable: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        if (branded) {
            view.setColorFilter(ContextCompat.getColor(context, R.color.brandPrimary))
        }
    }
}
