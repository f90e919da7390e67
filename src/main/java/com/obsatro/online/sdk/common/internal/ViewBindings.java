/*
 * Gathers the views of one screen into final fields, set once by the constructor, so callers reach
 * each view by field instead of looking it up. The fields hold ConstraintLayouts, linear rows,
 * Lottie animations, images, text views, buttons and two nested binding objects.
 */
package com.obsatro.online.sdk.common.internal;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.components.MyButton;
import com.tallerio.components.MyTextView;
import com.tallerio.components.Typewriter;

public final class ViewBindings {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayoutCompat buttonRow;
    /**
     * Two nested binding objects are held whole, so their inner views are reached through them
     * rather than through this class.
     */
    public final AddressFormBinding2 addressForm;
    public final AddEditPlaceInfraFragmentBinding addressBinding;
    public final LinearLayoutCompat buttonGroup;
    public final LinearLayoutCompat footerGroup;
    /**
     * Three animation views share one type and differ only by letter, so code that picks one must
     * use the intended field.
     */
    public final LottieAnimationView animationA;
    public final LottieAnimationView animationB;
    public final LottieAnimationView animationC;
    public final ImageView logo;
    public final ImageView badge;
    public final LinearLayoutCompat statusRow;
    public final ImageView icon;
    public final LinearLayoutCompat actionRow;
    public final MyTextView titleText;
    public final Typewriter typewriter;
    public final ImageView arrow;
    public final LottieAnimationView loader;
    public final MyTextView subtitle;
    public final MyTextView caption;
    public final ImageView imageTop;
    public final ImageView imageMiddle;
    public final ImageView imageBottom;
    public final LinearLayout footerLayout;
    public final LottieAnimationView pulse;
    public final ConstraintLayout panel;
    public final LottieAnimationView spinner;
    /**
     * Both buttons are MyButton instances, so their roles are told apart only by field name.
     */
    public final MyButton primaryButton;
    public final MyButton secondaryButton;
    public final ImageView close;
    public final MyTextView message;
    public final LinearLayoutCompat extraGroup;
    public final LinearLayout container;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final ImageView iconTop;

    /**
     * Parameters are positional, and many share a type, so swapping two ImageViews or two
     * LottieAnimationViews compiles but binds the wrong view. This order puts container and the
     * four edge icons ahead of the field order used above.
     */
    public ViewBindings(
            ConstraintLayout layout,
            LinearLayout container,
            ImageView iconLeft,
            ImageView iconCenter,
            ImageView iconRight,
            ImageView iconTop,
            ConstraintLayout contentLayout,
            ConstraintLayout bottomLayout,
            LinearLayoutCompat buttonRow,
            AddressFormBinding2 addressForm,
            AddEditPlaceInfraFragmentBinding addressBinding,
            LinearLayoutCompat buttonGroup,
            LinearLayoutCompat footerGroup,
            LottieAnimationView animationA,
            LottieAnimationView animationB,
            LottieAnimationView animationC,
            ImageView logo, ImageView badge,
            LinearLayoutCompat statusRow,
            ImageView icon,
            LinearLayoutCompat actionRow,
            MyTextView titleText,
            Typewriter typewriter,
            ImageView arrow,
            LottieAnimationView loader,
            MyTextView subtitle,
            MyTextView caption,
            ImageView imageTop,
            ImageView imageMiddle,
            ImageView imageBottom,
            LinearLayout footerLayout,
            LottieAnimationView pulse,
            ConstraintLayout panel,
            LottieAnimationView spinner,
            MyButton primaryButton,
            MyButton secondaryButton,
            ImageView close,
            MyTextView message,
            LinearLayoutCompat extraGroup) {
        // Each parameter goes to the field of the same name, one to one, and none is checked for
        // null.
        this.container = container;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.buttonRow = buttonRow;
        this.addressForm = addressForm;
        this.addressBinding = addressBinding;
        this.buttonGroup = buttonGroup;
        this.footerGroup = footerGroup;
        this.animationA = animationA;
        this.animationB = animationB;
        this.animationC = animationC;
        this.logo = logo;
        this.badge = badge;
        this.statusRow = statusRow;
        this.icon = icon;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.typewriter = typewriter;
        this.arrow = arrow;
        this.loader = loader;
        this.subtitle = subtitle;
        this.caption = caption;
        this.imageTop = imageTop;
        this.imageMiddle = imageMiddle;
        this.imageBottom = imageBottom;
        this.footerLayout = footerLayout;
        this.pulse = pulse;
        this.panel = panel;
        this.spinner = spinner;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.close = close;
        this.message = message;
        this.extraGroup = extraGroup;
    }
}
