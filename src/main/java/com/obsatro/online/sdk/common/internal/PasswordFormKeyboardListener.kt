package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import com.tallerio.gocharge.databinding.FragmentChangePasswordBinding
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Keyboard listener of a form screen. Action 16 (change password): while the keyboard is open the
 * form scrolls to the field being typed in.
 */
class PasswordFormKeyboardListener(private val fragment: Fragment, private val action: Int) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (action == 16 && isOpen) {
            val view = fragment.view ?: return
            val binding = FragmentChangePasswordBinding.bind(view)
            view.findFocus()?.let { focused -> binding.myScrollView.smoothScrollTo(0, focused.bottom) }
        }
    }
}
