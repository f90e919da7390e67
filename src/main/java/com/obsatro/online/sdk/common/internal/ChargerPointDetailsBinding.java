/*
 * Groups a fixed set of already-created views into public final fields, so callers reach each one
 * directly. The single constructor takes 81 arguments and stores each one into the field at the
 * same position. Fields are named a to z, then A to Z, then a0 to C0. Nothing is computed or
 * validated, so whatever references are passed, including null, are what the fields hold. Because
 * every field is final, replacing a view means building a new instance.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.tallerio.components.DayHourPiker;
import com.tallerio.components.HorizontalSelectItems;
import com.tallerio.components.MyButton;
import com.tallerio.components.MyPhotoView;
import com.tallerio.components.MyTextView;
import com.tallerio.components.SelectEv;
import com.innovattic.rangeseekbar.RangeSeekBar;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

// Holds the views of the fragment_charger_point_details layout; the first field is the root view.
public final class ChargerPointDetailsBinding {
  /**
   * Typed as ConstraintLayout, like i, but the two are separate views: a takes the first
   * constructor argument, rootLayout, and i takes the ninth, constraintLayout.
   */
  public final ConstraintLayout a;
  public final ImageView b;
  public final MyTextView c;
  public final MyTextView d;
  public final ImageView e;
  public final RelativeLayout f;
  public final MyButton g;
  public final LinearLayout h;
  public final ConstraintLayout i;
  public final MyTextView j;
  public final MyTextView k;
  public final MyTextView l;
  public final MyTextView m;
  public final MyTextView n;
  /**
   * o and p both hold DayHourPiker views, filled from dayHourPicker1 and dayHourPicker2
   * respectively, so swapping those two arguments silently swaps the pickers.
   */
  public final DayHourPiker o;
  public final DayHourPiker p;
  public final ImageView q;
  public final LinearLayout r;
  public final LinearLayout s;
  public final LinearLayout t;
  public final LinearLayout u;
  public final MyTextView v;
  /**
   * Second MyButton field; g holds button1 and w holds button2.
   */
  public final MyButton w;
  public final LinearLayout x;
  public final LinearLayout y;
  public final ImageView z;
  /**
   * After z the naming continues with uppercase letters, so A is the 27th field and is filled from
   * the 27th argument, selectItems.
   */
  public final HorizontalSelectItems A;
  public final ImageView B;
  public final MyTextView C;
  /**
   * D through L are nine consecutive ImageView fields, filled in order from imageView6 through
   * imageView14.
   */
  public final ImageView D;
  public final ImageView E;
  public final ImageView F;
  public final ImageView G;
  public final ImageView H;
  public final ImageView I;
  public final ImageView J;
  public final ImageView K;
  public final ImageView L;
  public final MyTextView M;
  public final ImageView N;
  public final LinearLayout O;
  public final LinearLayout P;
  public final LinearLayout Q;
  public final LinearLayout R;
  public final LinearLayout S;
  public final LinearLayout T;
  public final MyTextView U;
  public final LinearLayout V;
  public final MyTextView W;
  public final ImageView X;
  public final MyTextView Y;
  public final MyTextView Z;
  /**
   * Once Z is used, names restart at a with a 0 suffix, so a0 is the 53rd field and takes the 53rd
   * argument, imageView17.
   */
  public final ImageView a0;
  public final NestedScrollView b0;
  public final MyTextView c0;
  /**
   * The three NumberPicker fields d0, e0 and f0 take numberPicker1, numberPicker2 and
   * numberPicker3 in that order.
   */
  public final NumberPicker d0;
  public final NumberPicker e0;
  public final NumberPicker f0;
  public final MyTextView g0;
  public final ImageView h0;
  public final ImageView i0;
  public final MyPhotoView j0;
  public final ImageView k0;
  public final LinearLayout l0;
  /**
   * m0 and o0 are both ProgressBar fields, with n0 between them; m0 takes progressBar1 and o0
   * takes progressBar2.
   */
  public final ProgressBar m0;
  public final MyTextView n0;
  public final ProgressBar o0;
  /**
   * The six RadioButton fields p0 through u0 map to radioButton1 through radioButton6 in order.
   */
  public final RadioButton p0;
  public final RadioButton q0;
  public final RadioButton r0;
  public final RadioButton s0;
  public final RadioButton t0;
  public final RadioButton u0;
  public final MaterialRatingBar v0;
  public final LinearLayout w0;
  public final RangeSeekBar x0;
  public final SelectEv y0;
  public final MyTextView z0;
  public final MyTextView A0;
  /**
   * B0 is the only field declared as plain View, so using anything beyond the View API needs a
   * cast.
   */
  public final View B0;
  /**
   * C0 is both the last field and the last constructor argument, the 81st.
   */
  public final ViewPager C0;

  /**
   * The parameter list must stay in lockstep with the field list. Each argument is stored into the
   * field at the same position, so inserting or removing a parameter without the matching field
   * shifts every later view onto the wrong field.
   */
  public ChargerPointDetailsBinding(ConstraintLayout rootLayout, ImageView imageView1, MyTextView textView1, MyTextView textView2,
      ImageView imageView2, RelativeLayout relativeLayout, MyButton button1, LinearLayout linearLayout1,
      ConstraintLayout constraintLayout, MyTextView textView3, MyTextView textView4, MyTextView textView5,
      MyTextView textView6, MyTextView textView7, DayHourPiker dayHourPicker1, DayHourPiker dayHourPicker2,
      ImageView imageView3, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, MyTextView textView8, MyButton button2, LinearLayout linearLayout6,
      LinearLayout linearLayout7, ImageView imageView4, HorizontalSelectItems selectItems,
      ImageView imageView5, MyTextView textView9, ImageView imageView6, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11,
      ImageView imageView12, ImageView imageView13, ImageView imageView14, MyTextView textView10,
      ImageView imageView15, LinearLayout linearLayout8, LinearLayout linearLayout9,
      LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12,
      LinearLayout linearLayout13, MyTextView textView11, LinearLayout linearLayout14, MyTextView textView12,
      ImageView imageView16, MyTextView textView13, MyTextView textView14, ImageView imageView17,
      NestedScrollView scrollView, MyTextView textView15, NumberPicker numberPicker1,
      NumberPicker numberPicker2, NumberPicker numberPicker3, MyTextView textView16, ImageView imageView18,
      ImageView imageView19, MyPhotoView photoView, ImageView imageView20, LinearLayout linearLayout15,
      ProgressBar progressBar1, MyTextView textView17, ProgressBar progressBar2, RadioButton radioButton1,
      RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
      RadioButton radioButton5, RadioButton radioButton6, MaterialRatingBar ratingBar,
      LinearLayout linearLayout16, RangeSeekBar rangeSeekBar, SelectEv selectEv, MyTextView textView18,
      MyTextView textView19, View view, ViewPager viewPager) {
    this.a = rootLayout;
    this.b = imageView1;
    this.c = textView1;
    this.d = textView2;
    this.e = imageView2;
    this.f = relativeLayout;
    this.g = button1;
    this.h = linearLayout1;
    this.i = constraintLayout;
    this.j = textView3;
    this.k = textView4;
    this.l = textView5;
    this.m = textView6;
    this.n = textView7;
    this.o = dayHourPicker1;
    this.p = dayHourPicker2;
    this.q = imageView3;
    this.r = linearLayout2;
    this.s = linearLayout3;
    this.t = linearLayout4;
    this.u = linearLayout5;
    this.v = textView8;
    this.w = button2;
    this.x = linearLayout6;
    this.y = linearLayout7;
    this.z = imageView4;
    this.A = selectItems;
    this.B = imageView5;
    this.C = textView9;
    this.D = imageView6;
    this.E = imageView7;
    this.F = imageView8;
    this.G = imageView9;
    this.H = imageView10;
    this.I = imageView11;
    this.J = imageView12;
    this.K = imageView13;
    this.L = imageView14;
    this.M = textView10;
    this.N = imageView15;
    this.O = linearLayout8;
    this.P = linearLayout9;
    this.Q = linearLayout10;
    this.R = linearLayout11;
    this.S = linearLayout12;
    this.T = linearLayout13;
    this.U = textView11;
    this.V = linearLayout14;
    this.W = textView12;
    this.X = imageView16;
    this.Y = textView13;
    this.Z = textView14;
    this.a0 = imageView17;
    this.b0 = scrollView;
    this.c0 = textView15;
    this.d0 = numberPicker1;
    this.e0 = numberPicker2;
    this.f0 = numberPicker3;
    this.g0 = textView16;
    this.h0 = imageView18;
    this.i0 = imageView19;
    this.j0 = photoView;
    this.k0 = imageView20;
    this.l0 = linearLayout15;
    this.m0 = progressBar1;
    this.n0 = textView17;
    this.o0 = progressBar2;
    this.p0 = radioButton1;
    this.q0 = radioButton2;
    this.r0 = radioButton3;
    this.s0 = radioButton4;
    this.t0 = radioButton5;
    this.u0 = radioButton6;
    this.v0 = ratingBar;
    this.w0 = linearLayout16;
    this.x0 = rangeSeekBar;
    this.y0 = selectEv;
    this.z0 = textView18;
    this.A0 = textView19;
    this.B0 = view;
    this.C0 = viewPager;
  }
}
