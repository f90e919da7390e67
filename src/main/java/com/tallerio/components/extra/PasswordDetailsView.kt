/*
 * A LinearLayout that shows a password-rules checklist and re-checks it each time setText is
 * called. The text is tested against five rule patterns and one allowed-characters pattern. Each
 * rule's result goes to updateRuleView, which recolors that rule's label and re-themes its icon.
 * Child views are found through findCachedView, which remembers earlier findViewById results. The
 * whole list is hidden for empty text or once every pattern matches.
 */
package com.tallerio.components.extra

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.regex.Pattern

class PasswordDetailsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Maps a view id to its child view. Only successful lookups are stored, so an id that isn't
     * found is searched again on every call.
     */
    var viewCache = LinkedHashMap<Int, View>()
    /**
     * matches() must cover the whole string, so the other patterns wrap their class in .* to
     * accept one such character anywhere; "abc" fails this rule (3 < 8) but passes the lowercase
     * one.
     */
    val minLengthPattern: Pattern = Pattern.compile("^.{8,}$")
    val lowercasePattern: Pattern = Pattern.compile(".*[a-z]+.*")
    val uppercasePattern: Pattern = Pattern.compile(".*[A-Z]+.*")
    val digitPattern: Pattern = Pattern.compile(".*[0-9]+.*")
    val specialCharPattern: Pattern = Pattern.compile(".*[@_\$!%*?&]+.*")
    /**
     * Each lookahead has an empty alternative and never rejects, so the final class decides:
     * "abc#" fails because '#' is outside it, while "" matches through {0,}.
     */
    val allowedCharsPattern: Pattern = Pattern.compile("^(?=.*[a-z] ||[a-z]?)(?=.*[A-Z]||[A-Z]?)(?=.*\\d||\\d?)(?=.*[@_\$!%*?&]||[@_\$!%*?&]?)[A-Za-z\\d@_\$!%*?&]{0,}\$") // Only alphabetical, digits, and special characters

    init {
        // Attaching to this view makes the inflated ids reachable by findViewById in
        // findCachedView.
        LayoutInflater.from(context).inflate(R.layout.view_password_details, this, true)
    }

    fun setText(text: String?) {
        val context = context

        // A null text leaves every view as it was.
        if (context != null && text != null) {
            // The label and icon casts are nullable, so a missing view is just skipped inside
            // updateRuleView.
            updateRuleView(context, minLengthPattern.matcher(text).matches(), findCachedView(R.id.text8Tv) as MyTextView?, findCachedView(R.id.imageView8) as ImageView?)
            updateRuleView(context, lowercasePattern.matcher(text).matches(), findCachedView(R.id.text1clTv) as MyTextView?, findCachedView(R.id.imageView1cl) as ImageView?)
            updateRuleView(context, uppercasePattern.matcher(text).matches(), findCachedView(R.id.text1cUTv) as MyTextView?, findCachedView(R.id.imageView1cU) as ImageView?)
            updateRuleView(context, digitPattern.matcher(text).matches(), findCachedView(R.id.text1nTv) as MyTextView?, findCachedView(R.id.imageView1n) as ImageView?)
            updateRuleView(context, specialCharPattern.matcher(text).matches(), findCachedView(R.id.text1ceTv) as MyTextView?, findCachedView(R.id.imageView1ce) as ImageView?)

            (findCachedView(R.id.itemCharactersInvalidLll) as LinearLayoutCompat).visibility = if (allowedCharsPattern.matcher(text).matches().not()) VISIBLE else GONE
            // Shown only while some rule is still unmet for a non-empty text
            (findCachedView(R.id.rootViewLl) as LinearLayoutCompat?)?.visibility = if (
                text.isNotEmpty() && (
                    minLengthPattern.matcher(text).matches().not() ||
                    lowercasePattern.matcher(text).matches().not() ||
                    uppercasePattern.matcher(text).matches().not() ||
                    digitPattern.matcher(text).matches().not() ||
                    specialCharPattern.matcher(text).matches().not() ||
                    allowedCharsPattern.matcher(text).matches().not()
                )
            ) VISIBLE else GONE
        }
    }

    /**
     * A passed rule gets green text and the SelectedOkColor theme; otherwise blackLight and
     * DefaultEvioColor.
     */
    fun updateRuleView(
        context: Context, isValid: Boolean, tv: MyTextView?, icon: ImageView?
    ) {
        val blackLight = ContextCompat.getColor(context, R.color.blackLight)
        val green = ContextCompat.getColor(context, R.color.green)
        tv?.setTextColor(if (isValid) green else blackLight)
        // The same check-mark drawable is loaded every time; only the theme used to resolve it
        // changes.
        icon?.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_check_mark_small,
                ContextThemeWrapper(context, if (isValid) R.style.SelectedOkColor else R.style.DefaultEvioColor).theme
            )
        )
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // Null when no child has this id.
        return view
    }
}
