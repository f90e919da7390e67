/*
 * A text view that fills itself from translation keys and turns numbers into durations, energy,
 * money, percentages, weights or distances according to a numeric type code. Construction reads
 * the styleable attributes, then applies the translated text, the translated hint, the whole-text
 * underline, the partial underline and the bold styling, in that order. Each lookup goes through
 * translate with the localizer field, and setLocalText is the shared sink that expands literal
 * "\n" sequences and re-applies the underline. Fields such as type, currency and decimalPlaces
 * persist, so they shape every later setValue call.
 */
package com.tallerio.components

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet

import com.tallerio.api.model.Amount
import androidx.core.content.ContextCompat
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao
import com.obsatro.online.sdk.common.internal.HiltTextView
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ViewStyleUtils
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.tallerio.gocharge.R

class MyTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    HiltTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var defaultText: String? = null

    /**
     * Used by types 3, 32 and 33; setAmount overwrites it when the amount carries its own
     * currency.
     */
    var currency: String = ""

    var translateKey: String? = null

    private var hintKey: String? = null

    /**
     * Selects the branch in setFormattedValue; 0 and any code without a branch show the raw
     * number.
     */
    var type: Int = 0

    /**
     * Used only by types 2, 3, 5, 30 and 31; type 7 always uses three decimals.
     */
    var decimalPlaces: Int = 2

    private var styleKey: String? = null

    /**
     * Read from the layout once and re-applied after every setLocalText, because replacing the
     * text drops the old span.
     */
    private var underline: Boolean = false

    /**
     * A translation key, not literal text: underlineMatch translates it before searching.
     */
    var underlineText: String? = null

    @JvmField
    var localizer: GenericKeyValueDao? = null

    @JvmField
    var currencySource: MyPreference? = null

    init {

        currency = currencySource?.currency ?: ""
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0)

        // Indices into the MyTextView styleable attributes
        try {
            // Each index must match the attribute's position in R.styleable.MyTextView; the defaults are 0 for
            // type, 2 for decimalPlaces and false for underline.
            defaultText = typedArray.getString(5)
            val hint = typedArray.getString(3)
            setHint(hint)
            hintKey = typedArray.getString(4)
            translateKey = typedArray.getString(6)
            type = typedArray.getInt(7, 0)
            decimalPlaces = typedArray.getInt(2, 2)
            underline = typedArray.getBoolean(8, false)
            underlineText = typedArray.getString(9)
            styleKey = typedArray.getString(1)
            typedArray.getString(0)
        } finally {
            typedArray.recycle()
        }

        // Translation

        translateKey?.let {
            setTranslatedText(it)
        }

        // A translated hint, when a key is given, replaces the literal hint read from the
        // attributes above.
        hintKey?.let {
            translate(it)?.let {
                setHint(it)
            }
        }

        // Underline
        setUnderLine(underline)

        underlineMatch()
        applyStyle()

    }

    /**
     * Does nothing unless both translateKey and styleKey are set; both keys are translated before
     * ViewStyleUtils receives them.
     */
    fun applyStyle() {
        translateKey?.let {
            translate(it)?.let { translatedText ->

                styleKey?.let {
                    translate(it)?.let { styleText ->
                        ViewStyleUtils.setTextWithBold(context, this, translatedText, styleText)
                    }
                }

            }
        }
    }

    /**
     * Underlines one translated phrase inside the translated full text. For full text "Read the
     * terms" and phrase "terms", indexOf gives 9 and the end is 14, so characters 9 to 13 get the
     * span. If the phrase is absent, indexOf returns -1, setSpan throws, and the text is still
     * shown, without an underline.
     */
    fun underlineMatch() {
        translateKey?.let {
            underlineText?.let { underlineText ->
                var string = translate(it)
                val underlinedString = translate(underlineText)

                var spannableString = SpannableStringBuilder(string)

                val startIndex = string.indexOf(underlinedString)
                val endIndex = startIndex + underlinedString.length
                try {
                    spannableString.setSpan(
                        UnderlineSpan(),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (ex : Exception) {
                    text = string
                }

                text = spannableString
            }
        }
    }

    /**
     * The style key is fixed, so every caller gets the same bold styling translation.
     */
    fun setBoldTranslatedText(key: String?) {
        translateKey = key

        // Set style to make bold
        styleKey = "chargerPointFullDetails_chargerOccupied_textBold_android"
        setTranslatedText(key)
        applyStyle()

    }

    /**
     * A null value falls back to textValue; if both are null the current text stays.
     */
    fun setFormattedValue(value: Number?, textValue: String?) {
        if (value != null) {
            when (this.type) {
                1 -> {
                    this.text = FormatUtils.Numbers.formatDuration(value.toDouble(), this)
                }
                2 -> {
                    this.text =
                        FormatUtils.Numbers.formatDecimals(
                            context,
                            value,
                            this.decimalPlaces
                        ) + " " + this.translate("general_kWh")
                }
                3 -> {
                    this.text = FormatUtils.Numbers.formatAmount(
                        context,
                        value,
                        decimalPlaces,
                        this.currency
                    )
                }
                4 -> {
                    this.text = FormatUtils.Numbers.formatNumber(context, value) + "%"
                }
                5 -> {
                    this.text = FormatUtils.Numbers.formatDecimals(
                        context,
                        value,
                        decimalPlaces
                    )
                }
                // Divides by 1000 with three fixed decimals, so 2500 becomes 2.5 shown with three
                // decimals.
                7 -> {
                    this.text =
                        FormatUtils.Numbers.formatDecimals(context, value.toDouble() / 1000, 3)
                }
                // Unlike type 2, the unit here is a literal, not a translation, and is padded with
                // a space on each side.
                9 -> {
                    this.text = " ${FormatUtils.Numbers.formatNumber(
                        context,
                        value
                    )} " + "kWh"
                }
                // Scales by 3600 before the same duration formatter that types 1 and 13 call
                // unscaled, so 1.5 becomes 5400.0.
                11 -> {
                    this.text = FormatUtils.Numbers.formatDuration(value.toDouble()*3600, this)
                }
                13 -> {
                    this.text =
                        FormatUtils.Numbers.formatDuration(value.toDouble(), this)
                }
                18 -> {
                    this.text = " ${FormatUtils.Numbers.formatNumber(
                        context,
                        value
                    )} " + "kW"
                }
                // Exactly -1 shows a dash. Any other value below 1, negatives included, is
                // multiplied by 1000 and shown in grams, so 0.25 gives 250 g. From 1 upward it is
                // shown in kilograms.
                20 -> {
                    if (value.toDouble() == -1.toDouble()) {
                        this.text = "-"
                    } else if (value.toDouble() < 1.toDouble()) {
                        this.text = FormatUtils.Numbers.formatDecimals(context, value.toDouble() * 1000, 2) + "g"
                    } else {
                        this.text = FormatUtils.Numbers.formatNumber(context, value) + "kg"
                    }
                }
                30 -> {
                    this.text =
                        "${FormatUtils.Numbers.formatDecimals(
                            context,
                            value,
                            decimalPlaces
                        )} kW"
                }
                31 -> {
                    this.text =
                        "${FormatUtils.Numbers.formatDecimals(
                            context,
                            value,
                            decimalPlaces
                        )}" + "/" + this.translate("general_kWh")
                }
                32 -> {
                    this.text = FormatUtils.Numbers.formatAmount(context, value, currency) + "/" + this.translate(
                        "general_kWh"
                    )
                }
                33 -> {
                    this.text = FormatUtils.Numbers.formatAmount(context, value, currency) + "/" + this.translate(
                        "general_min"
                    )
                }
                // From 1 upward the value is shown with the translated km unit. Below 1 it is
                // scaled to metres and truncated by toInt, so 0.4567 gives 456 m.
                88 -> {
                    this.text =
                        if (value.toDouble() >= 1.toDouble()) FormatUtils.Numbers.formatNumber(
                            context,
                            value.toFloat()
                        ) + " ${translate("general_km")}" else FormatUtils.Numbers.formatNumber(
                            context,
                            (value.toFloat() * 1000).toInt()
                        ) + " m"

                }
                else -> {
                    // Plain toString, so 3.0 shows as "3.0".
                    this.text = value.toString()
                }
            }

        } else {
            if (textValue != null) {
                this.text = textValue
            }
        }
    }

    fun setValue(value: Number?) {
        setFormattedValue(value, null)
    }

    /**
     * A null string leaves the current text unchanged.
     */
    fun setValue(value: String?) {
        if (value != null) {
            this.text = value
        }
    }

    /**
     * The key is stored even when null, which turns off applyStyle and underlineMatch until
     * another key is set.
     */
    fun setTranslatedText(string: String?) {

        translateKey = string
        string?.let {
            setLocalText(translate(string))
        }

    }

    /**
     * The key of the text to show, as the charger details page sets it (a message's key alike).
     */
    fun setTextKey(key: String?) = setTranslatedText(key)

    fun setMessageKey(key: String?) = setTranslatedText(key)

    /**
     * Swaps one fixed brand name in the translated text for another before display.
     */
    fun setBrandedText(string: String?) {
        translateKey = string

        // Brand Name
        var newText = translate(string).replace("Voltaro","Ampora")

        setLocalText(newText)
    }

    /**
     * Forcing type 3 persists, so later setValue calls also render as money. A null currency keeps
     * the previous one, and a null amount shows a dash.
     */
    fun setAmount(amount: Amount?) {
        if (amount != null) {
            type = 3

            amount.currency?.let {
                currency = it
            }

            setValue(amount.value)

        } else {
            text = "-"
        }
    }

    fun setNumber(number: Number?) {
        if (number != null) {
            setValue(number)
        }
    }

    fun setPlainText(text: String?) {
        if (text != null) {
            this.text = text
        }
    }

    /**
     * The argument is a drawable resource id, resolved through ContextCompat.
     */
    fun setBackground(color: Int) {
        setBackground(ContextCompat.getDrawable(context, color))
    }

    /**
     * The argument is a colour resource id, not an ARGB value.
     */
    fun setColor(color: Int) {
        setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Only a literal backslash-n pair is replaced, so "A\nB" typed with a backslash becomes two
     * lines. A null string leaves the text as it is but still re-applies the underline.
     */
    fun setLocalText(string: String?) {
        // Turn literal "\n" sequences into line breaks
        var newText: String? = string

        val lineSeparator: String? = System.getProperty("line.separator")

        lineSeparator?.let {
            newText = string?.replace("\\n", it)
        }

        newText?.let {
            text = it
        }

        // Refresh for underline
        setUnderLine(underline)
    }

    fun translate(text: String?): String {
        return BundleUtils.getTranslation(context, text, localizer)
    }

    /**
     * toString drops any spans, so underline or bold styling is lost from the rewritten text.
     */
    fun replaceBrandName(new: String) {

        var textValue = this.text.toString()

        textValue?.let {
            textValue = it.replace("Voltaro", new)
        }

        this.text = textValue

    }

    /**
     * Every occurrence of text in the translated key is replaced, with an empty string when value
     * is null. A null key does nothing.
     */
    fun setReplacedText(key: String?, value: String?, text: String) {
        if (key != null) {
            var string = translate(key)
            var newString = string.replace(text, if(value == null) "" else value)
            setLocalText(newString)
        }
    }

    /**
     * Bypasses setLocalText, so there is no "\n" expansion or underline refresh, and toString
     * drops existing spans.
     */
    fun appendText(text: String?) {
        text?.let {
            setText(this.text.toString() + it)
        }
    }

    /**
     * The placeholder is itself translated as a key. If the key translates to "Charge at XX" and
     * the placeholder to "Station A", the result is "Charge at Station A".
     */
    fun setPlaceholderText(key: String?, placeholder : String?) {
        var string = translate(key)

        var placeholderString = translate(placeholder)

        string = string.replace("XX",placeholderString)

        setLocalText(string)
    }

    /**
     * True wraps the whole current text in an UnderlineSpan. False only clears the paint underline
     * flag and leaves spans already in the text untouched.
     */
    fun setUnderLine(underline: Boolean) {
        if (underline) {
            var spanString = SpannableString(this.text)
            spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
            text = spanString
        } else {
            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

}
