/*
 * Image button that shows one of four arrow drawables, chosen either from the arrowType XML
 * attribute at inflation or later through parseIconRes. The attribute value is treated as an
 * ArrowIcon ordinal and indexed into the enum, and the matching drawable resource is set as the
 * image.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.R;

@Keep
public class ArrowButton extends AppCompatImageView {

    private ArrowIcon arrowIcon;


    /**
     * This constructor reads no attributes, so arrowIcon stays null and no drawable is set until
     * parseIconRes is called.
     */
    public ArrowButton(Context context) {
        super(context);
    }


    public ArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }


    public ArrowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }


    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleRes is 0, so values come only from the XML attributes, the default style
        // attribute and the theme.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArrowButton, defStyleAttr, 0);
        setupAttributes(typedArray);
    }

    private void setupAttributes(TypedArray typedArray) {
        try {
            // arrowType holds the enum ordinal, so the default must be an ordinal as well
            final int arrowTypeValue = typedArray.getInteger(R.styleable.ArrowButton_arrowType, ArrowIcon.UP.ordinal());
            arrowIcon = parseDirection(arrowTypeValue);
            // Passing true makes the icon from XML show at once instead of only being recorded.
            parseIconRes(arrowIcon, true);
        } finally {
            // Recycling in finally returns the TypedArray even if parsing throws.
            typedArray.recycle();
        }
    }

    private ArrowIcon parseDirection(int value) {
        // The value indexes the declaration order, so 0 is LEFT, 1 is RIGHT, 2 is UP and 3 is
        // DOWN. Any other value throws ArrayIndexOutOfBoundsException.
        return ArrowIcon.values()[value];
    }

    /**
     * The icon is always recorded, but with replaceIcon false the displayed image is left as it
     * is.
     */
    public void parseIconRes(ArrowIcon arrow, boolean replaceIcon) {
        this.arrowIcon = arrow;
        if (replaceIcon) {
            setImageResource(arrow.drawableRes);
        }
    }

    /**
     * Declaration order is part of the XML contract, because parseDirection maps attribute
     * integers to these ordinals.
     */
    public enum ArrowIcon {
        LEFT(R.drawable.btn_left),
        RIGHT(R.drawable.btn_right),
        UP(R.drawable.btn_up),
        DOWN(R.drawable.btn_down);

        public int drawableRes;

        ArrowIcon(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }
}
