package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyTextView;

/**
 * Injector of MyTextView, as the view component implements it.
 */
public interface TextViewListener {
    void onTextView(MyTextView textView);
}
