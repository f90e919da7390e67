/*
 * Holds direct references to the widgets of an inflated layout, so callers reach each one through
 * a field instead of looking it up. Three constructors serve three different layouts. Each fills
 * the same field set, but maps different widget types into the generic View, ViewGroup and Object
 * slots, so what such a field holds depends on which constructor built the instance. The image,
 * text and linearLayout fields keep their declared types across all three. The Object slots can
 * also hold nested binding objects.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.tallerio.components.HorizontalSelectItems;
import com.tallerio.components.MyButton;
import com.tallerio.components.MyTextView;
import com.google.android.material.tabs.TabLayout;
import com.innovattic.rangeseekbar.RangeSeekBar;

public final class FragmentChargerFilterBinding {

  /**
   * Holds a HorizontalSelectItems from the first constructor and a RelativeLayout from the other
   * two.
   */
  public final ViewGroup thirdGroup;

  public final LinearLayout linearLayout;

  /**
   * Holds a CardView from the first and third constructors and an ImageView from the second.
   */
  public final View firstView;

  public final ImageView firstImage;

  public final MyTextView firstText;

  public final ImageView secondImage;

  public final MyTextView secondText;

  public final ImageView thirdImage;

  public final MyTextView thirdText;

  public final ImageView fourthImage;

  public final MyTextView fourthText;

  public final MyTextView fifthText;

  /**
   * Holds a MyButton from the first and third constructors and an ImageView from the second.
   */
  public final View secondView;

  public final MyTextView sixthText;

  public final MyTextView seventhText;

  public final MyTextView eighthText;

  /**
   * Holds an ImageView from the first constructor and a MyTextView from the other two.
   */
  public final View thirdView;

  public final View fourthView;

  /**
   * Holds a LinearLayout from the first two constructors and a MyTextView from the third.
   */
  public final View fifthView;

  /**
   * Holds a LinearLayout, a SwitchCompat or a MyTextView, depending on the constructor.
   */
  public final View sixthView;

  public final View seventhView;

  /**
   * Holds a LinearLayout, an ImageView or, from the third constructor, an EmptyViewBinding. Check
   * its type before casting.
   */
  public final Object firstItem;

  /**
   * Holds an ImageView from the first constructor and a ProgressBar from the other two.
   */
  public final View ninthView;

  /**
   * Holds a RangeSeekBar, a LinearLayout or a TabLayout, depending on the constructor.
   */
  public final View tenthView;

  /**
   * Holds a RangeSeekBar, an ImageView or a ViewPager, depending on the constructor.
   */
  public final View eleventhView;

  /**
   * Holds a SwitchCompat, a LinearLayout or a plain View, depending on the constructor.
   */
  public final View twelfthView;

  /**
   * Holds a LinearLayout from the first constructor and a SwipeRefreshLayout from the other two.
   */
  public final ViewGroup firstGroup;

  /**
   * Holds a HorizontalSelectItems, a LinearLayout or a second SwipeRefreshLayout, depending on the
   * constructor.
   */
  public final ViewGroup secondGroup;

  /**
   * Holds a HorizontalSelectItems, a LinearLayout or a NestedScrollView, depending on the
   * constructor.
   */
  public final ViewGroup fourthGroup;

  /**
   * Holds an ImageView, a LinearLayout or, from the third constructor, a ProgressBarBinding.
   */
  public final Object secondItem;

  /**
   * Holds a LinearLayout, an ImageView or a CardView, depending on the constructor.
   */
  public final View eighthView;

  /**
   * Takes the LinearLayout first, then among others three HorizontalSelectItems, two RangeSeekBar
   * controls and a SwitchCompat. Because every field is final, each constructor must set all 31
   * fields exactly once.
   */
  public FragmentChargerFilterBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2,
      ImageView imageView3, ImageView imageView4,
      CardView cardView, MyTextView myTextView,
      LinearLayout linearLayout2, HorizontalSelectItems horizontalSelectItems,
      HorizontalSelectItems horizontalSelectItems2,
      HorizontalSelectItems horizontalSelectItems3, ImageView imageView5,
      LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, LinearLayout linearLayout6,
      LinearLayout linearLayout7, LinearLayout linearLayout8,
      MyTextView myTextView2, MyTextView myTextView23, MyTextView myTextView3,
      MyTextView myTextView4, MyButton myButton, ImageView shipsVehiclesFilterCharger,
      ImageView imageView6, RangeSeekBar rangeSeekBar,
      RangeSeekBar rangeSeekBar2, SwitchCompat switchCompat,
      MyTextView myTextView5, MyTextView myTextView6, MyTextView myTextView7) {
    this.linearLayout = linearLayout;
    this.firstImage = imageView;
    this.secondImage = imageView2;
    this.thirdImage = imageView3;
    this.fourthImage = imageView4;
    this.firstView = cardView;
    this.firstText = myTextView;
    this.firstGroup = linearLayout2;
    this.secondGroup = horizontalSelectItems;
    this.thirdGroup = horizontalSelectItems2;
    this.fourthGroup = horizontalSelectItems3;
    this.thirdView = imageView5;
    this.fourthView = linearLayout3;
    this.fifthView = linearLayout4;
    this.sixthView = linearLayout5;
    this.seventhView = linearLayout6;
    this.firstItem = linearLayout7;
    this.eighthView = linearLayout8;
    this.secondText = myTextView2;
    this.thirdText = myTextView23;
    this.fourthText = myTextView3;
    this.fifthText = myTextView4;
    this.secondView = myButton;
    this.secondItem = shipsVehiclesFilterCharger;
    this.ninthView = imageView6;
    this.tenthView = rangeSeekBar;
    this.eleventhView = rangeSeekBar2;
    this.twelfthView = switchCompat;
    this.sixthText = myTextView5;
    this.seventhText = myTextView6;
    this.eighthText = myTextView7;
  }

  /**
   * Takes a RelativeLayout first, along with a SwipeRefreshLayout, a ProgressBar and a
   * ConstraintLayout. The argument order differs from the field order. Some parameter names also
   * disagree with their types, for example imageView9 is a LinearLayout, so go by the assignments
   * below.
   */
  public FragmentChargerFilterBinding(
      RelativeLayout relativeLayout,
      MyTextView myTextView,
      LinearLayout linearLayout,
      ImageView imageView,
      MyTextView myTextView23,
      ImageView imageView2,
      LinearLayout linearLayout2,
      ImageView imageView3,
      ImageView imageView4,
      LinearLayout linearLayout3,
      MyTextView myTextView2,
      LinearLayout linearLayout4,
      ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout,
      SwitchCompat switchCompat,
      MyTextView myTextView3,
      MyTextView myTextView4,
      MyTextView myTextView5,
      MyTextView myTextView6,
      MyTextView myTextView7,
      MyTextView myTextView8,
      MyTextView myTextView9,
      ConstraintLayout constraintLayout,
      ImageView imageView5,
      ImageView imageView6,
      ImageView imageView7,
      LinearLayout linearLayout5,
      ImageView imageView8,
      LinearLayout imageView9,
      ImageView linearLayout6,
      LinearLayout imageView10) {

    this.thirdGroup = relativeLayout;
    this.firstText = myTextView;
    this.linearLayout = linearLayout;
    this.firstImage = imageView;
    this.secondText = myTextView23;
    this.secondImage = imageView2;
    this.secondGroup = linearLayout2;
    this.thirdImage = imageView3;
    this.fourthImage = imageView4;
    this.fourthGroup = linearLayout3;
    this.thirdText = myTextView2;
    this.fifthView = linearLayout4;
    this.ninthView = progressBar;
    this.firstGroup = swipeRefreshLayout;
    this.sixthView = switchCompat;
    this.fourthText = myTextView3;
    this.fifthText = myTextView4;
    this.sixthText = myTextView5;
    this.seventhText = myTextView6;
    this.eighthText = myTextView7;
    this.thirdView = myTextView8;
    this.fourthView = myTextView9;
    this.seventhView = constraintLayout;
    this.firstItem = imageView5;
    this.firstView = imageView6;
    this.eighthView = imageView7;
    this.secondItem = linearLayout5;
    this.secondView = imageView8;
    this.tenthView = imageView9;
    this.eleventhView = linearLayout6;
    this.twelfthView = imageView10;
  }

  /**
   * Takes a SwipeRefreshLayout first. It stores two nested binding objects in the Object slots and
   * puts a TabLayout and a ViewPager into the tenth and eleventh view slots.
   */
  public FragmentChargerFilterBinding(SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout relativeLayout,
      NestedScrollView nestedScrollView,
      MyTextView myTextView,
      MyTextView myTextView2, EmptyViewBinding emptyViewBinding,
      MyTextView myTextView3, MyTextView myTextView4,
      ImageView imageView, ImageView imageView2,
      ImageView imageView3, ImageView imageView4,
      MyTextView myTextView5, CardView cardView,
      MyTextView myTextView6, MyTextView myTextView7,
      CardView cardView2, MyTextView myTextView8,
      LinearLayout linearLayout, MyTextView myTextView9,
      ProgressBarBinding progressBarBinding, ProgressBar progressBar,
      MyTextView myTextView10, MyTextView myTextView11,
      MyButton myButton, SwipeRefreshLayout swipeRefreshLayout2,
      TabLayout tabLayout, MyTextView myTextView12,
      MyTextView myTextView13, ViewPager viewPager,
      View view) {

    this.firstGroup = swipeRefreshLayout;
    this.thirdGroup = relativeLayout;
    this.fourthGroup = nestedScrollView;
    this.firstText = myTextView;
    this.secondText = myTextView2;
    this.firstItem = emptyViewBinding;
    this.thirdText = myTextView3;
    this.fourthText = myTextView4;
    this.firstImage = imageView;
    this.secondImage = imageView2;
    this.thirdImage = imageView3;
    this.fourthImage = imageView4;
    this.fifthText = myTextView5;
    this.firstView = cardView;
    this.sixthText = myTextView6;
    this.seventhText = myTextView7;
    this.eighthView = cardView2;
    this.eighthText = myTextView8;
    this.linearLayout = linearLayout;
    this.thirdView = myTextView9;
    this.secondItem = progressBarBinding;
    this.ninthView = progressBar;
    this.fourthView = myTextView10;
    this.fifthView = myTextView11;
    this.secondView = myButton;
    this.secondGroup = swipeRefreshLayout2;
    this.tenthView = tabLayout;
    this.sixthView = myTextView12;
    this.seventhView = myTextView13;
    this.eleventhView = viewPager;
    this.twelfthView = view;
  }

}
