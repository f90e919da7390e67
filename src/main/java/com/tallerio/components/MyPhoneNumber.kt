/*
 * A phone-number field that inflates a country code picker, an edit text and a right-side image,
 * and configures them from XML attributes. The error state is stored in `error`, and
 * applyErrorState reflects it in the outline background and the right icon; setError and validate
 * both go through it. validate rebuilds its rule list from the selected country code and checks
 * the text against a nine-digit pattern that starts with 9. PhoneNumberTextWatcher gets this
 * component, so text changes can reach it.
 */
package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.tallerio.gocharge.R
import com.hbb20.CountryCodePicker
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao
import com.obsatro.online.sdk.common.internal.InjectableLinearLayout
import com.obsatro.online.sdk.common.internal.PhoneNumberTextWatcher
import com.obsatro.online.sdk.common.internal.MyPhoneNumberTouchListener
import com.obsatro.online.sdk.common.internal.MyPhoneNumberClickListener
import java.util.regex.Pattern

class MyPhoneNumber(context: Context, attrs: AttributeSet?) : InjectableLinearLayout(context, attrs, 0) {
    @JvmField
    var translator: GenericKeyValueDao? = null

    /**
     * Requires exactly nine digits, the first being 9: "912345678" matches, while "812345678" and
     * "91234567" do not.
     */
    private val phonePattern: Pattern = Pattern.compile("^9\\d{8}$")
    private val validations: MutableList<Int> = mutableListOf()
    private var optional = false
    /**
     * Starts false, so the first applyErrorState(false) changes nothing until an error has been
     * shown.
     */
    private var error = false
    private var afterTextChangedListener: MyEditText.AfterTextChangedListener? = null

    private var textKey: String? = null
    private var hintKey: String? = null
    private var hintTranslateKey: String? = null
    private var enabled: Boolean = true
    var countryCodePicker: CountryCodePicker? = null
        private set
    /**
     * 1 is the default style; 2 switches to the gray rounded background with an add icon.
     */
    private var validationMode = 1

    companion object {
        const val MODE_NONE = 0
    }




    init {
        LayoutInflater.from(context).inflate(R.layout.component_phone_number, this, true)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyPhoneNumber, 0, 0)
        try {
            // Indices follow the order of the MyPhoneNumber styleable.
            textKey = ta.getString(3)
            hintKey = ta.getString(1)
            hintTranslateKey = ta.getString(4)
            enabled = ta.getBoolean(0, true)
            validationMode = ta.getInt(5, 1)
            optional = ta.getBoolean(2, false)
        } finally {
            ta.recycle()
        }

        countryCodePicker = rootView.findViewById(R.id.countryCodePiker);

        if (validationMode == 2) {
            val rootView = getRootView().findViewById<LinearLayout>(R.id.myRootView)!!
            rootView.background = ContextCompat.getDrawable(context, R.drawable.all_rounded_corner20_light_gray)
            findViewById<ImageView?>(R.id.imageRight)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))
        }

        // hintTranslateKey is applied after hintKey, so a found translation replaces the plain
        // hint.
        textKey?.let { setText(it) }
        hintKey?.let { setHint(it) }
        hintTranslateKey?.let {
            val translation = BundleUtils.getTranslation(context, it, translator)
            if (translation.isNotEmpty()) {
                setHint(translation)
            }
        }

        // A disabled field blocks both the picker and the edit text.
        countryCodePicker?.setCcpClickable(enabled)

        findViewById<AppCompatEditText>(R.id.editText)!!.isEnabled = enabled
        findViewById<TextView>(R.id.editText)!!.addTextChangedListener(
            PhoneNumberTextWatcher(this)
        )

        // Rule 0 is registered here, but validate clears the list before checking.
        setValidation(0)
    }

    fun setCodePiker(codePicker: String){
    }

    /**
     * Strips every "+", so "+351" becomes 351. An empty result does nothing, and other non-digit
     * text makes parseInt throw NumberFormatException.
     */
    fun setCountryCode(code: String){
        val result = code.replace("+", "").ifEmpty { null }
        result?.let {
            val resultNum = Integer.parseInt(it)
            countryCodePicker?.setCountryForPhoneCode(resultNum)
        }
    }

    fun getCountryCodeName(): String? {
        return countryCodePicker?.selectedCountryNameCode
    }

    fun setCountryNameCode(code: String){
        countryCodePicker?.setCountryForNameCode(code)
    }

    fun getCountryCode(): String? {
        return countryCodePicker?.selectedCountryCodeWithPlus
    }

    fun getNumber(): String {
        return findViewById<AppCompatEditText>(R.id.editText)!!.text.toString()
    }
    /**
     * The country code and the number, as a new phone number is asked for.
     */
    fun getPhoneNumber(): Pair<String?, String> = getCountryCode() to getNumber()

    /**
     * The code comes before the number with no separator; without a picker, the code part is the
     * text "null".
     */
    fun getFullNumber(): String {
        return getCountryCode() + getNumber()
    }


    fun getAfterTextChanged(): MyEditText.AfterTextChangedListener? {
        return afterTextChangedListener
    }

    fun applyErrorState(hasError: Boolean){
        // Returns early when the state is unchanged, so the background and icon change only on a
        // transition. setError goes through the same path, so the views always follow the flag.
        if (this.error == hasError) return
        this.error = hasError

        // Each transition sets the red remove icon and click handler, which replace the mode-2 add
        // icon and any handler from setOnClickImageRightListener.
        setImageRightError(hasError)
        val errorDrawable = if (this.error){
            ContextCompat.getDrawable(context, R.drawable.rounded_corner_outline_red)
        } else {
            ContextCompat.getDrawable(context, R.drawable.rounded_corner_outline)
        }
        errorDrawable?.let {
            findViewById<LinearLayout>(R.id.myRootView)?.background = it
        }
    }

    fun getEditText(): EditText {
        return findViewById<EditText>(R.id.editText)!!
    }

    fun isEmpty(): Boolean {
        return findViewById<AppCompatEditText>(R.id.editText)!!.text.isNullOrEmpty()
    }

    fun setAfterTextChanged(listener: MyEditText.AfterTextChangedListener?) {
        afterTextChangedListener = listener
    }

    fun setHint(hint: String) {
        findViewById<AppCompatEditText>(R.id.editText)!!.hint = hint
    }

    /**
     * Besides showing or hiding the image, this always replaces its icon and click listener, even
     * when hiding it.
     */
    fun setImageRightError(visible: Boolean) {
        findViewById<ImageView?>(R.id.imageRight)?.visibility = if (visible) VISIBLE else GONE
        findViewById<ImageView?>(R.id.imageRight)?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_remove_red)
        )
        findViewById<ImageView?>(R.id.imageRight)?.setOnClickListener(
            MyPhoneNumberClickListener(this, 13)
        )
    }

    fun setError(error: Boolean) {
        applyErrorState(error)
    }

    /**
     * The rule list is rebuilt here, so setValidation and setValidations do not affect the result.
     * Only "+351" adds rule 1. Under a rule, an optional or non-empty field is matched against the
     * pattern. Example: "+351" with "912345678" returns true and clears the error. With any other
     * code there is no rule: an optional field fails only when empty, and a required one always
     * passes. "+351" with a required, empty field also reaches the end and passes.
     */
    fun validate(): Boolean {
        validations.clear()

        if (getCountryCode() == "+351"){
            validations.add(1) //Portugal phone
        }

        validations.forEach {
            when (it) {
                0 -> {
                    if (optional || findViewById<AppCompatEditText?>(R.id.editText)?.text?.isNotEmpty() == true) {
                        val match =
                            phonePattern.matcher(findViewById<AppCompatEditText>(R.id.editText)!!.text)
                        val valid = match.matches()
                        applyErrorState(!valid)
                        return valid
                    }
                }

                1 -> {
                    if (optional || findViewById<AppCompatEditText?>(R.id.editText)?.text?.isNotEmpty() == true) {
                        val match =
                            phonePattern.matcher(findViewById<AppCompatEditText>(R.id.editText)!!.text)
                        val valid = match.matches()
                        applyErrorState(!valid)
                        return valid
                    }
                }
            }
        }

        return if (optional){
            // Despite its name, exists is true when the field is empty, and that case is the
            // error.
            val exists = findViewById<AppCompatEditText>(R.id.editText)!!.text.isNullOrEmpty()
            applyErrorState(exists)
            !exists
        } else {
            applyErrorState(false)
            true
        }
    }

    /**
     * This handler stays only until the next error transition replaces it.
     */
    fun setOnClickImageRightListener(event: View.OnClickListener) {
        findViewById<ImageView?>(R.id.imageRight)?.setOnClickListener(
            MyPhoneNumberClickListener(event, 14)
        )
    }

    fun setText(value: String) {
        findViewById<AppCompatEditText>(R.id.editText)!!.setText(value)
    }

    /**
     * Appends to the list, so a value may appear more than once.
     */
    fun setValidation(value: Int) {
        validations.add(value)
    }

    fun setInterceptorClick(frame: FrameLayout) {
        frame.setOnTouchListener(
            MyPhoneNumberTouchListener(this, 1)
        )
    }

    fun setValidations(values: MutableList<Int>) {
        validations.clear()
        validations.addAll(values)
    }


    /**
     * Key events go to the inner edit text, not to this layout.
     */
    override fun setOnKeyListener(listener: OnKeyListener?) {
        findViewById<AppCompatEditText>(R.id.editText)!!.setOnKeyListener(listener)
    }


}
