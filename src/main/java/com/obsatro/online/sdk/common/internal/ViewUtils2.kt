package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tallerio.gocharge.R
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object ViewUtils2 {
    fun toggle(contentView: View, arrowView: View?) {
        // A visible view goes through expand, which shrinks it to zero and hides it; any other
        // view goes through collapse, which grows it.
        if (contentView.visibility == View.VISIBLE) {
            expand(contentView, arrowView)
        } else {
            collapse(contentView, arrowView)
        }
    }

    fun expand(v: View, arrowView: View?) {
        if (arrowView != null) {
            rotateArrow(v, arrowView)
        }
        val targetHeight = v.measuredHeight

        val animation: Animation =
            CollapseAnimation(v, targetHeight)
        // Duration is one millisecond per dp of height, e.g. 300 px at density 2.0 gives 150 ms.
        animation.duration =
            (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(animation)
    }

    fun collapse(v: View, arrowView: View?) {
        if (arrowView != null) {
            rotateArrow(v, arrowView)
        }
        // Measuring at the parent's exact width with unspecified height gives the full natural
        // height; this requires the parent to be a View.
        val measureWidth = View.MeasureSpec.makeMeasureSpec(
            (v.parent as View).width,
            View.MeasureSpec.EXACTLY
        )
        val measureHeight =
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        v.measure(measureWidth, measureHeight)
        val targetHeight = v.measuredHeight
        // Height starts at 1 px before the view is made visible, so it grows from almost nothing.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // At the end the height becomes WRAP_CONTENT, so later content changes still
                // resize the view.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(animation)
    }

    class CollapseAnimation(
        private val view: View,
        private val height: Int
    ) :
        Animation() {
        /**
         * On the last frame the view is set to GONE; until then the height shrinks linearly from
         * the starting height.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = height - (height * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    /**
     * Returns null when decoding fails; the error is only printed.
     */
    fun decodeBitmap(image: String?): Bitmap? {
        var bitmap: Bitmap? = null
        val safeDecoder = SafeDecoder(image)
        try {
            bitmap = safeDecoder.decode()
        } catch (e: DecodeException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Loads an image from a URL with a placeholder into an [ImageView] using Glide.
     *
     * If both the URL and the placeholder are given, the URL is loaded with the placeholder,
     * cached under [blurContent] when it is given. If only the placeholder is given, the placeholder
     * resource itself is loaded. Otherwise the image of the [ImageView] is cleared.
     * Nothing is done when [context] is null.
     *
     * @param context The context used to start the image loading.
     * @param url The URL of the image to load. Null if no image is to be loaded from a URL.
     * @param imageView The target ImageView where the image will be displayed.
     * @param placeholderResId The resource ID of the placeholder image.
     * @param blurContent Optional cache signature of the image (a new value loads it again).
     */
    fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView,
        placeholderResId: Int?,
        blurContent: String?
    ) {
        when {
            url != null && placeholderResId != null -> {
                context?.let {
                    Glide.with(it)
                        .load(url)
                        .centerCrop()
                        .placeholder(placeholderResId)
                        .let { request ->
                            if (blurContent != null) {
                                request.signature(ObjectKey(blurContent))
                            } else {
                                request
                            }
                        }
                        .into(imageView)
                }
            }

            url == null && placeholderResId != null -> {
                // The placeholder is loaded as the image itself and also used as its own
                // placeholder.
                context?.let { loadImageResource(it, placeholderResId, placeholderResId, imageView) }
            }

            else -> {
                // The image is cleared only when a context is present.
                context?.let { clearImage(context, imageView) }
            }
        }
    }

    fun loadImageResource(
        context: Context,
        resource: Any?,
        placeHolder: Int,
        imageView: ImageView
    ) {
        Glide.with(context).load(resource).centerCrop().placeholder(placeHolder).into(imageView)
    }

    fun setLogoDrawable(context: Context, imageView: ImageView, isSelected: Boolean, logo: Int) {
        val styleResId = if (isSelected) {
            R.style.LogoSelected
        } else {
            R.style.DefaultLogo
        }

        val contextWrapper = ContextThemeWrapper(context, styleResId)

        val logoDrawable = ResourcesCompat.getDrawable(context.resources, logo, contextWrapper.theme)
        imageView.setImageDrawable(logoDrawable)
    }

    /**
     * Cancels any image loading into the given [ImageView] using Glide and clears its image.
     *
     * @param context The context used to initialize Glide.
     * @param view The [ImageView] whose image loading is cleared.
     */
    fun clearImage(context: Context, view: ImageView) {
        Glide.with(context).clear(view)
    }

    fun rotateArrow(mView: View, icArrow: View) {
        // A visible view rotates the arrow from 180 to 0 degrees, otherwise from 0 to 180;
        // fillAfter keeps the final angle after the animation ends.
        val anime = if (mView.visibility == View.VISIBLE) {
            RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        anime.duration = 300
        anime.interpolator = LinearInterpolator()
        anime.fillAfter = true
        icArrow.startAnimation(anime)
    }

    fun highlightMatch(context: Context?, textView: TextView, text: String, query: String) {
        val spannableString = SpannableStringBuilder(text)

        // Matching runs on lowercased, diacritic-stripped text, so the query must already be in
        // that form to be found; the indices found are applied to the original text.
        val lowerCaseText = text.lowercase(Locale.ROOT)
        val normalizedText = removeDiacritics(lowerCaseText)
        val startIndex = normalizedText.indexOf(query)
        val endIndex = startIndex + query.length

        try {
            val boldTypeface =
                Typeface.create(ResourcesCompat.getFont(context!!, R.font.bold), Typeface.BOLD)
            spannableString.setSpan(
                TypefaceSpan(boldTypeface),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            textView.text = text
        }

        textView.text = spannableString
    }

    fun removeDiacritics(input: CharSequence): String {
        // NFD splits accented letters into base letter plus combining marks, which the pattern
        // then removes, e.g. "é" becomes "e".
        val nfdNormalizedString = Normalizer.normalize(input, Normalizer.Form.NFD)
        val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        return pattern.matcher(nfdNormalizedString).replaceAll("")
    }

    fun loadDateImage(
        context: Context?,
        url: String?,
        imageView: ImageView,
        date: Date?
    ) {
        // date.toString() yields the text "null" for a null date, so blurContent is never null and
        // a URL load always gets a signature.
        loadImage(context, url, imageView, R.drawable.ic_placeholder_car, date.toString())
    }
}
