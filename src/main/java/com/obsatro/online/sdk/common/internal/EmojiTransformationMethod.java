/*
 * Wraps another TransformationMethod so that text shown in a view is first passed through that
 * delegate, if any, and then through EmojiCompat. Focus changes are forwarded unchanged to the
 * delegate.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
   public final TransformationMethod delegate;

   public EmojiTransformationMethod(TransformationMethod delegate) {
      this.delegate = delegate;
   }

   @Override
   public final CharSequence getTransformation(CharSequence input, View view) {
      // In the layout editor's edit mode the input comes back untouched, and the delegate is
      // skipped as well.
      if(view.isInEditMode()) {
         return input;
      }
      TransformationMethod delegate = this.delegate;
      // A null delegate is allowed; the raw input then goes straight to the emoji step.
      if(delegate != null) {
         input = delegate.getTransformation(input, view);
      }
      // emojis are only processed once EmojiCompat has finished loading (state 1)
      return input != null && EmojiCompat.get().getLoadState() == 1 ? EmojiCompat.get().process(input)
            : input;
   }

   @Override
   public final void onFocusChanged(View view, CharSequence input, boolean focused, int direction, Rect previouslyFocusedRect) {
      TransformationMethod delegate = this.delegate;
      // With no delegate, focus changes are simply ignored.
      if(delegate != null) {
         delegate.onFocusChanged(view, input, focused, direction, previouslyFocusedRect);
      }

   }
}
