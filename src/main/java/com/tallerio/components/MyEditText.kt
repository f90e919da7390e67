package com.tallerio.components

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import androidx.core.widget.doAfterTextChanged
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.PhoneTextWatcher
import com.tallerio.components.extra.PasswordDetailsView
import com.tallerio.gocharge.R

/**
 * A labelled text field: its hint is the translation of the hintKey attribute.
 */
class MyEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val editText: EditText = EditText(context)

    /**
     * What the field checks: 0 is a password (hidden input).
     */
    var validation: Int = -1
        private set

    init {
        orientation = VERTICAL
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0)
        try {
            typedArray.getString(R.styleable.MyTextView_hintKey)?.let {
                editText.hint = BundleUtils.getLocalizedString(context, it, null).ifEmpty { it }
            }
        } finally {
            typedArray.recycle()
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(PhoneTextWatcher(this))
    }

    /** The typing formats PhoneTextWatcher applies: the one set with setOneValidation. */
    val inputTypes: List<Int> get() = listOf(validation)

    /** The field's own views by id; R.id.editText is the text field. */
    fun findCachedViewById(id: Int): View? = if (id == R.id.editText) editText else findViewById(id)

    /** After each edit the message of a failed check goes, as MyPhoneNumber's field does. */
    fun onTextUpdated() = clearError()

    /**
     * Told the field's text after each edit.
     */
    interface AfterTextChangedListener {
        fun onAfterTextChanged(s: String)
    }

    /**
     * Told the field's text after each edit (the contract forms' listener).
     */
    interface TextChangedListener {
        fun onTextChanged(editableText: String)
    }

    /**
     * The checks the field's entry must pass (setValidation): 2 is an e-mail address; any other
     * asks for an entry.
     */
    val validations: MutableList<Int> = ArrayList()

    fun setValidation(type: Int) {
        validations.add(type)
    }

    fun setAfterTextChanged(listener: TextChangedListener) {
        editText.doAfterTextChanged { listener.onTextChanged(it?.toString().orEmpty()) }
    }

    fun setAfterTextChanged(listener: AfterTextChangedListener) {
        editText.doAfterTextChanged { listener.onAfterTextChanged(it?.toString().orEmpty()) }
    }

    fun getValue(): String = getInputText()

    /**
     * The hint is the translation of key (the key itself when it has none).
     */
    fun setHintTranslateKey(key: String?) {
        editText.hint = BundleUtils.getLocalizedString(context, key, null).ifEmpty { key }
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun enableField(enable: Boolean) {
        editText.isEnabled = enable
    }

    fun clearText() {
        editText.setText("")
    }

    fun isTextEmpty(): Boolean = getInputText().isEmpty()

    /**
     * 2 is a numeric keyboard; any other a text one.
     */
    fun setInputType(type: Int) {
        editText.inputType = if (type == 2) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    fun getInputText(): String = editText.text.toString()

    /**
     * Shows the value as text; null empties the field.
     */
    fun setText(value: Any?) {
        editText.setText(value?.toString() ?: "")
    }

    /** The field's text as entered. */
    fun getTextValue(): String = getInputText()

    fun isEmpty(): Boolean = getInputText().isEmpty()

    fun clear() {
        editText.setText("")
    }

    /** A read-only field shows its value and takes no input. */
    fun setReadOnly(readOnly: Boolean) {
        editText.isFocusable = !readOnly
        editText.isFocusableInTouchMode = !readOnly
        editText.isCursorVisible = !readOnly
    }

    /** Checks added with addValidation: the text must match each pattern. */
    private val patterns = ArrayList<Pair<Regex, String>>()

    fun addValidation(pattern: String, errorKey: String) {
        patterns.add(Regex(pattern) to errorKey)
    }

    /**
     * Whether the field passes its checks (an entry, and every added pattern); the first failing
     * check's message shows as the field's error.
     */
    fun validate(): Boolean {
        val failed = if (!isValid()) "error_fieldRequired" else patterns.firstOrNull { !it.first.matches(getInputText()) }?.second
        editText.error = failed?.let { BundleUtils.getLocalizedString(context, it, null).ifEmpty { it } }
        return failed == null
    }

    /**
     * Takes away the message of a failed check.
     */
    fun clearError() {
        editText.error = null
    }

    /**
     * The password's strength view, which follows what this field holds.
     */
    fun setPasswordDetailsView(detailsView: PasswordDetailsView) {
        editText.doAfterTextChanged { detailsView.setText(it.toString()) }
    }

    fun setMaxLength(length: Int) {
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /**
     * Whether the field holds an entry.
     */
    fun isValid(): Boolean = getInputText().isNotBlank() &&
        (2 !in validations || Patterns.EMAIL_ADDRESS.matcher(getInputText().trim()).matches())

    fun setOneValidation(type: Int) {
        validation = type
        if (type == 0) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * The interceptor covers the screen while this field has focus; touching it ends the editing
     * and closes the keyboard.
     */
    fun setInterceptorClick(interceptor: View) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            interceptor.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        interceptor.setOnClickListener {
            editText.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    companion object {
        const val MEMBER_NUMBER_PATTERN = "^[0-9]{1,10}$"
        const val MEMBER_NUMBER_SUFFIX_PATTERN = "^[0-9]{1,3}$"
        const val CARD_NUMBER_PATTERN = "^[0-9]{16}$"
    }
}
