/*
 * Draws an emoji by rendering its two-char code from the metadata's repository in that
 * repository's typeface, then restores the paint's previous typeface so later text keeps its own
 * font.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;

import java.util.Objects;

public final class EmojiTypefaceSpan extends MetadataEmojiSpan {
    @Override
    public final void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        EmojiCompat emojiCompat = EmojiCompat.get();
        // Throws NullPointerException when EmojiCompat.get() returns null.
        Objects.requireNonNull(emojiCompat);
        EmojiMetadataEntry entry = this.metadata;
        Typeface typeface = entry.repository.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each entry takes two chars, so index 3 starts at offset 6 in emojiChars.
        canvas.drawText(entry.repository.emojiChars, entry.index * 2, 2, x, y, paint);
        paint.setTypeface(previousTypeface);
    }

    public EmojiTypefaceSpan(EmojiMetadataEntry entry) {
        super(entry);
    }
}
