/*
 * Holds up to six related objects in generic Object slots, with type recording which constructor
 * filled them and so what each slot holds. One constructor binds views under a caller-given type,
 * and three others fix type 1 (a button with a progress bar and two labels), type 5 (an edit-text
 * form) and type 6 (a phone-number form). Type 10 instead carries phone-number metadata resources.
 * The as... accessors cast a slot back to a concrete layout according to type, so a caller must
 * ask only for what that type actually stored.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.tallerio.components.MyButton;
import com.tallerio.components.MyEditText;
import com.tallerio.components.MyPhoneNumber;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.michaelrocks.libphonenumber.android.MetadataLoader;
import io.michaelrocks.libphonenumber.android.metadata.DefaultMetadataDependenciesProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class LayoutHolder {
    /**
     * Unlike the slots, this field is not final, so code holding the instance can change which
     * branch the as... accessors take.
     */
    public int type;
    public final Object container;
    public final Object layer;
    public final Object label;
    public final Object control;
    public final Object indicator;
    public final Object overlay;

    /**
     * The caller supplies the type code; the fifth argument is typed Object, so indicator may hold
     * something other than a View.
     */
    public LayoutHolder(ViewGroup ViewGroup, View View, View View2, View View3, Object view, View View5, int i) {
        this.type = i;
        this.container = ViewGroup;
        this.layer = View;
        this.label = View2;
        this.control = View3;
        this.indicator = view;
        this.overlay = View5;
    }

    /**
     * Every branch casts container, so this works for any type whose container holds a
     * LinearLayout (types 5 and 6 store one there) and throws ClassCastException otherwise.
     */
    public final LinearLayout asLinearLayout() {
        switch (this.type) {
            case 0:
                return (LinearLayout) this.container;
            case 3:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    /**
     * Types 5 and 6 keep their RelativeLayout in layer because their constructors put a
     * LinearLayout in container; every other type casts container.
     */
    public final RelativeLayout asRelativeLayout() {
        switch (this.type) {
            case 2:
                return (RelativeLayout) this.container;
            case 5:
                return (RelativeLayout) this.layer;
            case 6:
                return (RelativeLayout) this.layer;
            default:
                return (RelativeLayout) this.container;
        }
    }

    /**
     * Type 1: container holds the root View, control the button, layer the image and indicator the
     * progress bar, with the two TextViews in label and overlay.
     */
    public LayoutHolder(View View, AppCompatButton AppCompatButton, ImageView ImageView, LinearProgressIndicator LinearProgressIndicator, TextView TextView, TextView TextView2) {
        this.type = 1;
        this.container = View;
        this.control = AppCompatButton;
        this.layer = ImageView;
        this.indicator = LinearProgressIndicator;
        this.label = TextView;
        this.overlay = TextView2;
    }

    /**
     * Type 6 shares its slot map with type 5: layer holds the RelativeLayout root, label the
     * ImageView, container the LinearLayout, indicator the MyButton and overlay the FrameLayout.
     * Here control holds the phone-number field.
     */
    public LayoutHolder(RelativeLayout RelativeLayout, ImageView ImageView, LinearLayout LinearLayout2, MyPhoneNumber MyPhoneNumber, MyButton MyButton, FrameLayout FrameLayout) {
        this.type = 6;
        this.layer = RelativeLayout;
        this.label = ImageView;
        this.container = LinearLayout2;
        this.control = MyPhoneNumber;
        this.indicator = MyButton;
        this.overlay = FrameLayout;
    }

    /**
     * Type 5: same slot map as type 6, with control holding the MyEditText instead.
     */
    public LayoutHolder(RelativeLayout RelativeLayout, ImageView ImageView, MyEditText MyEditText, LinearLayout LinearLayout2, MyButton MyButton, FrameLayout FrameLayout) {
        this.type = 5;
        this.layer = RelativeLayout;
        this.label = ImageView;
        this.control = MyEditText;
        this.container = LinearLayout2;
        this.indicator = MyButton;
        this.overlay = FrameLayout;
    }

    /**
     * Type 10 is not a view holder. The slots hold three resource path Strings, two
     * ConcurrentHashMaps and the phone-number library's metadata provider over the given loader,
     * so neither as... method applies to it.
     */
    public LayoutHolder(String String, String String2, String String3, MetadataLoader metadataLoader) {
        this.type = 10;
        this.indicator = new ConcurrentHashMap<>();
        this.overlay = new ConcurrentHashMap<>();
        this.container = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto";
        this.layer = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto";
        this.label = "/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto";
        this.control = new DefaultMetadataDependenciesProvider(metadataLoader);
    }

    /**
     * Delegates with the three library resource paths, so callers need supply only a
     * MetadataLoader.
     */
    public LayoutHolder(MetadataLoader metadataLoader) {
        this("/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto", "/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto", "/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto", metadataLoader);
    }
}
