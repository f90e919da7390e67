/*
 * Holds one layout's views, or for variant 8 its calendar style objects, in untyped slots b
 * through i, with a marking which variant is held. Variant 0 is built by a(View), which looks up
 * each child of an address form and fails on the first one missing. Two more constructors store
 * views for variants the caller names, and the Context constructor builds variant 8 from the
 * theme's material calendar style. b() gives back slot b cast as a RelativeLayout root.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.tallerio.components.MyEditText;
import com.tallerio.components.MyTextView;
import com.tallerio.gocharge.R;
import com.hbb20.CountryCodePicker;

public final class ia {
    // Selects which layout this holder wraps.
    public final int a;
    /**
     * The slots are typed Object so that each variant can store different kinds of views or style
     * values in the same fields.
     */
    public final Object c;
    public final Object i;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object b;

    /**
     * Variant 0 binding: b holds the LinearLayoutCompat root, c city, i country picker, d floor, e
     * number, f state, g street and h zip code, matching the lookup order in a(View).
     */
    public ia(LinearLayoutCompat linearLayoutCompat, MyEditText myEditText, CountryCodePicker countryCodePicker, MyEditText myEditText2, MyEditText myEditText3, MyEditText myEditText4, MyEditText myEditText5, MyEditText myEditText6) {
        this.a = 0;
        this.b = linearLayoutCompat;
        this.c = myEditText;
        this.i = countryCodePicker;
        this.d = myEditText2;
        this.e = myEditText3;
        this.f = myEditText4;
        this.g = myEditText5;
        this.h = myEditText6;
    }

    /**
     * The slot order differs from the ViewGroup constructor: here the first View goes to d and the
     * edit text to c, and the last View goes to i.
     */
    public ia(RelativeLayout relativeLayout, View view, MyEditText myEditText, View view2, View view3, Object obj, MyTextView myTextView, View view4, int variant) {
        this.a = variant;
        this.b = relativeLayout;
        this.d = view;
        this.c = myEditText;
        this.e = view2;
        this.f = view3;
        this.g = obj;
        this.h = myTextView;
        this.i = view4;
    }

    /**
     * Arguments fill slots c through i in order after the root b.
     */
    public ia(ViewGroup viewGroup, View view, View view2, View view3, Object obj, View view4, View view5, View view6, int variant) {
        this.a = variant;
        this.b = viewGroup;
        this.c = view;
        this.d = view2;
        this.e = view3;
        this.f = obj;
        this.g = view4;
        this.h = view5;
        this.i = view6;
    }

    /**
     * Variant 8 builds calendar styling. It reads several resource ids from the calendar style, by
     * index into MaterialCalendar's styleable.
     */
    public ia(Context context) {
        this.a = 8;
        // Attributes are read by their index within MaterialCalendar's styleable, so the
        // getResourceId indices 1 to 4 and 7 to 9 and the color index 6 depend on that styleable's
        // layout.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(bc3.c(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.c.class.getCanonicalName()), com.google.android.material.R.styleable.MaterialCalendar);
        this.b = f00.a(context, obtainStyledAttributes.getResourceId(3, 0));
        this.h = f00.a(context, obtainStyledAttributes.getResourceId(1, 0));
        this.c = f00.a(context, obtainStyledAttributes.getResourceId(2, 0));
        this.d = f00.a(context, obtainStyledAttributes.getResourceId(4, 0));
        // The color read from index 6 sets only the default color of the Paint kept in i.
        ColorStateList colors = wc3.a(context, obtainStyledAttributes, 6);
        this.e = f00.a(context, obtainStyledAttributes.getResourceId(8, 0));
        this.f = f00.a(context, obtainStyledAttributes.getResourceId(7, 0));
        this.g = f00.a(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.i = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycling must come after every read, because a TypedArray cannot be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
    }

    public static ia a(View view) {
        // i always holds the id being looked up, so the exception names the first missing child;
        // if floorEt is missing, the message names floorEt's resource.
        int i = R.id.cityEt;
        MyEditText cityEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.cityEt);
        if (cityEt != null) {
            i = R.id.countryPiker;
            CountryCodePicker countryPiker = (CountryCodePicker) ViewBindings.findChildViewById(view, R.id.countryPiker);
            if (countryPiker != null) {
                i = R.id.floorEt;
                MyEditText floorEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.floorEt);
                if (floorEt != null) {
                    i = R.id.numberEt;
                    MyEditText numberEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.numberEt);
                    if (numberEt != null) {
                        i = R.id.stateEt;
                        MyEditText stateEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.stateEt);
                        if (stateEt != null) {
                            i = R.id.streetEt;
                            MyEditText streetEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.streetEt);
                            if (streetEt != null) {
                                i = R.id.zipCodeEt;
                                MyEditText zipCodeEt = (MyEditText) ViewBindings.findChildViewById(view, R.id.zipCodeEt);
                                if (zipCodeEt != null) {
                                    // The passed view must itself be the LinearLayoutCompat root,
                                    // or this cast throws a ClassCastException.
                                    return new ia((LinearLayoutCompat) view, cityEt, countryPiker, floorEt, numberEt, stateEt, streetEt, zipCodeEt);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final RelativeLayout b() {
        // Every case casts b in the same way, so the result depends only on b holding a
        // RelativeLayout; in a variant whose b holds something else, the cast throws.
        switch (this.a) {
            case 3:
                return (RelativeLayout) this.b;
            case 4:
                return (RelativeLayout) this.b;
            case 5:
                return (RelativeLayout) this.b;
            case 6:
                return (RelativeLayout) this.b;
            default:
                return (RelativeLayout) this.b;
        }
    }
}
