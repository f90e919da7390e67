/*
 * Holds the views of one of seven screen layouts in eleven shared fields, with layoutType
 * recording which constructor filled them (0 to 6). Each constructor is picked by its parameter
 * types and spreads its views over the fields in its own order, so expireView, for example, holds
 * a LinearLayout in layout 0 but a RelativeLayout in layout 4. bind builds only layout 6, from an
 * inflated card view. The typed getters cast a field back to the class that one layout stored
 * there, so a caller must use only the getters that match the binding's layoutType, or the cast
 * throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.components.MyButton;
import com.tallerio.components.MyEditText;
import com.tallerio.components.MyTextView;
import com.tallerio.components.SelectEv;
import com.tallerio.gocharge.R;
import com.tallerio.gocharge.databinding.EmptyViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class CardViewBinding {
    /**
     * Which constructor built this binding, from 0 to 6; asLinearLayout and asRelativeLayout
     * switch on it.
     */
    public final int layoutType;
    /**
     * Typed ViewGroup because it holds a LinearLayout in layouts 0, 1, 4 and 5, a RelativeLayout
     * in 2, a ConstraintLayout in 3 and the card itself in 6.
     */
    public final ViewGroup rootGroup;
    /**
     * Typed Object so layout 4 can store its EmptyViewBinding here; the other layouts put a
     * CardView, an ImageView or a MyButton in it.
     */
    public final Object nameView;
    /**
     * Also Object, since layout 3 keeps its LoadingState here; layout 0 keeps its BarChart here,
     * which getChart reads back.
     */
    public final Object extraView;
    public final View labelView;
    public final View licenceView;
    /**
     * Typed TextView because every constructor supplies a TextView or MyTextView for it.
     */
    public final TextView titleView;
    public final View expireView;
    public final View imageView;
    public final View moreView;
    public final View footerView;

    /**
     * Layout 0: the second ImageView goes to labelView and the third LinearLayout to licenceView,
     * so arguments don't land in field order. Like every constructor here, it must assign each of
     * the eleven final fields exactly once, or the class won't compile.
     */
    public CardViewBinding(LinearLayout linearLayout, CardView cardView, BarChart barChart, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, MyTextView myTextView, LinearLayout linearLayout3, View view, View view2) {
        this.layoutType = 0;
        this.rootGroup = linearLayout;
        this.nameView = cardView;
        this.extraView = barChart;
        this.imageView = imageView;
        this.labelView = imageView2;
        this.expireView = linearLayout2;
        this.titleView = myTextView;
        this.licenceView = linearLayout3;
        this.moreView = view;
        this.footerView = view2;
    }

    /**
     * Layout 6, the only one bind creates; bind passes the same CardView as cardView and
     * cardView2, so nameView and rootGroup refer to one view.
     */
    public CardViewBinding(CardView cardView, MyTextView myTextView, CardView cardView2, MyTextView myTextView2, MyTextView myTextView3, ImageView imageView, MyTextView myTextView4, MyTextView myTextView5, ImageView imageView2, MyTextView myTextView6) {
        this.layoutType = 6;
        this.nameView = cardView;
        this.titleView = myTextView;
        this.rootGroup = cardView2;
        this.expireView = myTextView2;
        this.licenceView = myTextView3;
        this.imageView = imageView;
        this.extraView = myTextView4;
        this.moreView = myTextView5;
        this.labelView = imageView2;
        this.footerView = myTextView6;
    }

    /**
     * Layout 1: the MyButton lands in extraView, and the two MyEditText views land in labelView
     * and footerView.
     */
    public CardViewBinding(LinearLayout linearLayout, CardView cardView, ImageView imageView, LinearLayout linearLayout2, MyButton myButton, MyEditText myEditText, LinearLayout linearLayout3, TextView textView, MyEditText myEditText2, View view) {
        this.layoutType = 1;
        this.rootGroup = linearLayout;
        this.nameView = cardView;
        this.imageView = imageView;
        this.expireView = linearLayout2;
        this.extraView = myButton;
        this.labelView = myEditText;
        this.licenceView = linearLayout3;
        this.titleView = textView;
        this.footerView = myEditText2;
        this.moreView = view;
    }

    /**
     * Layout 2 keeps its RelativeLayout root in rootGroup; the inner RelativeLayout goes to
     * expireView and the third ImageView to nameView.
     */
    public CardViewBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, MyEditText myEditText, ImageView imageView3, ProgressBar progressBar, MyButton myButton, MyTextView myTextView, FrameLayout frameLayout) {
        this.layoutType = 2;
        this.rootGroup = relativeLayout;
        this.imageView = imageView;
        this.labelView = imageView2;
        this.expireView = relativeLayout2;
        this.licenceView = myEditText;
        this.nameView = imageView3;
        this.extraView = progressBar;
        this.moreView = myButton;
        this.titleView = myTextView;
        this.footerView = frameLayout;
    }

    /**
     * Layout 3 keeps a LoadingState in extraView, a SelectEv in moreView and a ViewPager in
     * footerView.
     */
    public CardViewBinding(ConstraintLayout constraintLayout, MyTextView myTextView, CardView cardView, ImageView imageView, LottieAnimationView lottieAnimationView, MyTextView myTextView2, LoadingState loadingState, MyTextView myTextView3, SelectEv selectEv, ViewPager viewPager) {
        this.layoutType = 3;
        this.rootGroup = constraintLayout;
        this.titleView = myTextView;
        this.nameView = cardView;
        this.imageView = imageView;
        this.expireView = lottieAnimationView;
        this.licenceView = myTextView2;
        this.extraView = loadingState;
        this.labelView = myTextView3;
        this.moreView = selectEv;
        this.footerView = viewPager;
    }

    /**
     * Layout 4: the outer RelativeLayout is stored in expireView, and rootGroup gets the
     * LinearLayout; getRoot and the getters below read this arrangement.
     */
    public CardViewBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, MyTextView myTextView, EmptyViewBinding emptyViewBinding, NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView recyclerView, TabLayout tabLayout, LinearLayout linearLayout, ViewPager viewPager) {
        this.layoutType = 4;
        this.expireView = relativeLayout;
        this.licenceView = constraintLayout;
        this.titleView = myTextView;
        this.nameView = emptyViewBinding;
        this.extraView = nestedScrollView;
        this.imageView = progressBar;
        this.labelView = recyclerView;
        this.moreView = tabLayout;
        this.rootGroup = linearLayout;
        this.footerView = viewPager;
    }

    /**
     * Layout 5 shares its first two parameter types with layout 4 and is told apart by its third
     * parameter, a MyButton, which goes to nameView.
     */
    public CardViewBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, MyButton myButton, LinearLayout linearLayout, MyTextView myTextView, MyTextView myTextView2, MyTextView myTextView3, RelativeLayout relativeLayout2, View view, View view2) {
        this.layoutType = 5;
        this.expireView = relativeLayout;
        this.licenceView = constraintLayout;
        this.nameView = myButton;
        this.rootGroup = linearLayout;
        this.titleView = myTextView;
        this.extraView = myTextView2;
        this.imageView = myTextView3;
        this.labelView = relativeLayout2;
        this.moreView = view;
        this.footerView = view2;
    }

    /**
     * Both branches cast rootGroup, so this works for layouts 0, 1, 4 and 5, whose rootGroup is a
     * LinearLayout, and throws ClassCastException for 2, 3 and 6.
     */
    public final LinearLayout asLinearLayout() {
        switch (layoutType) {
            case 0:
                return (LinearLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }

    /**
     * Builds layout 6 from an inflated card: each child is looked up by ID in turn, and the next
     * lookup runs only if the previous one found its view.
     */
    public static CardViewBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception names
        // that view; for example, if imageIv is absent, i is R.id.imageIv when control reaches the
        // throw.
        int i = R.id.cardNameTv;
        MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, R.id.cardNameTv);
        if (myTextView != null) {
            // The root itself must be a CardView, or this cast throws ClassCastException before
            // the remaining lookups.
            CardView cardView = (CardView) view;
            i = R.id.expireDateLabelTv;
            MyTextView myTextView2 = (MyTextView) ViewBindings.findChildViewById(view, R.id.expireDateLabelTv);
            if (myTextView2 != null) {
                i = R.id.expireDateTv;
                MyTextView myTextView3 = (MyTextView) ViewBindings.findChildViewById(view, R.id.expireDateTv);
                if (myTextView3 != null) {
                    i = R.id.imageIv;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageIv);
                    if (imageView != null) {
                        i = R.id.licencePlateLabelTv;
                        MyTextView myTextView4 = (MyTextView) ViewBindings.findChildViewById(view, R.id.licencePlateLabelTv);
                        if (myTextView4 != null) {
                            i = R.id.licencePlateTv;
                            MyTextView myTextView5 = (MyTextView) ViewBindings.findChildViewById(view, R.id.licencePlateTv);
                            if (myTextView5 != null) {
                                i = R.id.moreIv;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.moreIv);
                                if (imageView2 != null) {
                                    i = R.id.nameTv;
                                    MyTextView myTextView6 = (MyTextView) ViewBindings.findChildViewById(view, R.id.nameTv);
                                    if (myTextView6 != null) {
                                        // Resulting mapping: cardNameTv to titleView,
                                        // expireDateLabelTv to expireView, expireDateTv to
                                        // licenceView, imageIv to imageView, licencePlateLabelTv
                                        // to extraView, licencePlateTv to moreView, moreIv to
                                        // labelView and nameTv to footerView.
                                        return new CardViewBinding(cardView, myTextView, cardView, myTextView2, myTextView3, imageView, myTextView4, myTextView5, imageView2, myTextView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Layout 2 yields rootGroup, and every other type yields expireView, which is a RelativeLayout
     * only in layouts 4 and 5; the remaining types throw ClassCastException.
     */
    public final RelativeLayout asRelativeLayout() {
        switch (layoutType) {
            case 2:
                return (RelativeLayout) rootGroup;
            case 4:
                return (RelativeLayout) expireView;
            default:
                return (RelativeLayout) expireView;
        }
    }

    /**
     * The views of my chargers' sessions screen (layout type 4, fragment_my_charger_status) under
     * the names that screen reads them by.
     */
    public final RelativeLayout getRoot() {
        // Goes through asRelativeLayout, so for layout 4 it returns the outer RelativeLayout held
        // in expireView.
        return asRelativeLayout();
    }

    /** The instant-power dialog's chart (layout type 0). */
    public final BarChart getChart() {
        // The cast holds only for layout 0, the one constructor that stores a BarChart in
        // extraView.
        return (BarChart) extraView;
    }

    public final ConstraintLayout getContentCl() {
        // licenceView is a ConstraintLayout in layouts 4 and 5.
        return (ConstraintLayout) licenceView;
    }

    public final EmptyViewBinding getEmptyViewI() {
        // Only layout 4 stores an EmptyViewBinding in nameView; in every other layout nameView
        // holds a view and this cast fails.
        return (EmptyViewBinding) nameView;
    }

    public final ProgressBar getProgressBar() {
        // Layout 4 keeps its ProgressBar in imageView; in layout 2 the ProgressBar sits in
        // extraView instead.
        return (ProgressBar) imageView;
    }

    public final RecyclerView getRecyclerView() {
        // labelView holds the RecyclerView in layout 4 only.
        return (RecyclerView) labelView;
    }

    public final TabLayout getTabDots() {
        // moreView is the TabLayout only in layout 4.
        return (TabLayout) moreView;
    }

    public final ViewPager getViewItemPager() {
        // footerView is a ViewPager in layouts 3 and 4.
        return (ViewPager) footerView;
    }
}
