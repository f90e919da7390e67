/*
 * Declares one method, b, that receives a MyTextView.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyTextView;

public interface eo3 {
    void b(MyTextView textView);
}
