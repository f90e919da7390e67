package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.tallerio.components.MyPhoneNumber;

/**
 * Click handler of MyPhoneNumber's right-hand image; kind picks the branch: 13 is the red remove
 * icon of the error state and clears the number, 14 hands the click on to the screen's listener.
 */
public final class MyPhoneNumberClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MyPhoneNumberClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 13) {
            ((MyPhoneNumber) this.target).setText("");
        } else {
            ((View.OnClickListener) this.target).onClick(view);
        }
    }
}
