package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tallerio.components.MyPhoneNumber;

/**
 * Touch handler of a screen's touch interceptor (kind 1: MyPhoneNumber's): a touch outside the
 * field ends the editing and closes the keyboard. The touch is not consumed.
 */
public final class MyPhoneNumberTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public MyPhoneNumberTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View editText = ((MyPhoneNumber) this.target).getEditText();
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return false;
    }
}
