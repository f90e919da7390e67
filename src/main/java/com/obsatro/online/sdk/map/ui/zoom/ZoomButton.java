/*
 * Image button that shows either the zoom-in or the zoom-out drawable, chosen by a styled XML
 * attribute. When built from XML, the attributes are resolved against the theme, the integer zoom
 * type is read, mapped to a ZoomIcon by ordinal, and that icon's drawable is set.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.R;

/**
 * Class used to create both zoom buttons ({@link ZoomIcon#IN} or {@link ZoomIcon#OUT})
 * Color and other styling can be parametrized with xml
 */
@Keep
public class ZoomButton extends AppCompatImageView {

    private ZoomIcon zoomIcon;

    /**
     * This constructor skips attribute parsing, so zoomIcon stays null and no drawable is set
     * until the caller sets an image.
     */
    public ZoomButton(Context context) {
        super(context);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public ZoomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Theme attributes, the view's XML attributes and defStyle are merged here, so a style can
        // supply zoomType when the layout does not.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZoomButton, defStyleAttr, 0);
        setupAttributes(typedArray);
    }

    private void setupAttributes(TypedArray attrs) {
        try {
            // The value is used as an ordinal: 0 or a missing attribute gives IN, 1 gives OUT, and
            // any other number makes values()[index] throw, though the finally block still
            // recycles the array.
            int typeIndex = attrs.getInteger(R.styleable.ZoomButton_zoomType, ZoomIcon.IN.ordinal());
            zoomIcon = parseIconRes(typeIndex);
            setImageResource(zoomIcon.iconRes);
        } finally {
            // Recycling in finally returns the TypedArray to the framework even when parsing
            // throws; it must not be read after this.
            attrs.recycle();
        }
    }

    private ZoomIcon parseIconRes(int index) {
        return ZoomIcon.values()[index];
    }

    public enum ZoomIcon {
        IN(R.drawable.btn_zoom_in),
        OUT(R.drawable.btn_zoom_out);

        public int iconRes;

        ZoomIcon(int iconRes) {
            this.iconRes = iconRes;
        }
    }

}
