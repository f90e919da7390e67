/*
 * Action mode backed by an ActionBarContextView. Title, subtitle and custom view calls are passed
 * straight to that view. The menu is built once in the constructor and lives as long as the mode.
 * Finishing, the call to i() and item selection are forwarded to the callback given at
 * construction; c() acts only on its first call.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode
  extends b6
  implements androidx.appcompat.view.menu.e.a
{
  /**
   * Receives b on finish, d with the menu from i(), and a when a menu item is selected.
   */
  public b6.a callback;
  /**
   * Held weakly, so d() returns null once the view is collected or after k(null).
   */
  public WeakReference<View> customViewRef;
  public ActionBarContextView actionBarView;
  public Context context;
  /**
   * Guards c() so the callback's b runs at most once per mode.
   */
  public boolean finished;
  public androidx.appcompat.view.menu.e menu;
  
  public ToolbarActionMode(Context paramContext, ActionBarContextView paramActionBarContextView, b6.a paramCallback) {
    this.context = paramContext;
    this.actionBarView = paramActionBarContextView;
    this.callback = paramCallback;
    androidx.appcompat.view.menu.e localMenuBuilder = new androidx.appcompat.view.menu.e(paramActionBarContextView.getContext());
    localMenuBuilder.l = 1;
    this.menu = localMenuBuilder;
    localMenuBuilder.e = this;
  }
  
  @Override
  public final void c()
  {
    if (this.finished) {
      return;
    }
    // The flag is set before calling out, so a c() made from inside the callback returns early.
    this.finished = true;
    this.callback.b(this);
  }
  
  @Override
  public final View d()
  {
    WeakReference localReference = this.customViewRef;
    if (localReference != null) {
      return (View)localReference.get();
    }
    return null;
  }
  
  @Override
  public final Menu e()
  {
    return this.menu;
  }
  
  @Override
  public final MenuInflater f()
  {
    // A new inflater is created on every call, bound to the bar view's context.
    return new yd5(this.actionBarView.getContext());
  }
  
  @Override
  public final CharSequence g()
  {
    return this.actionBarView.getSubtitle();
  }
  
  @Override
  public final CharSequence h()
  {
    return this.actionBarView.getTitle();
  }
  
  @Override
  public final void i()
  {
    this.callback.d(this, this.menu);
  }
  
  @Override
  public final boolean j()
  {
    return this.actionBarView.y;
  }
  
  @Override
  public final void k(View view)
  {
    this.actionBarView.setCustomView(view);
    WeakReference localReference = null;
    if (view != null) {
      // A null view stores a null reference, so d() then returns null.
      localReference = new WeakReference(view);
    }
    this.customViewRef = localReference;
  }
  
  @Override
  public final void l(int paramInt)
  {
    // The string resource is resolved with the stored context, not the bar view's context.
    String resStr = this.context.getString(paramInt);
    this.actionBarView.setSubtitle(resStr);
  }
  
  @Override
  public final void m(CharSequence paramCharSequence)
  {
    this.actionBarView.setSubtitle(paramCharSequence);
  }
  
  @Override
  public final void n(int paramInt)
  {
    String res = this.context.getString(paramInt);
    this.actionBarView.setTitle(res);
  }
  
  @Override
  public final void o(CharSequence paramCharSequence)
  {
    this.actionBarView.setTitle(paramCharSequence);
  }
  
  @Override
  public final void p(boolean handleSizeChanges)
  {
    // The inherited field b keeps the same value that is passed to setTitleOptional.
    this.b = handleSizeChanges;
    this.actionBarView.setTitleOptional(handleSizeChanges);
  }
  
  @Override
  public final void b(androidx.appcompat.view.menu.e menu)
  {
    // i() runs first, then m() is called on the bar's presenter when one is present.
    i();
    ActionBarContextView actionBarContextView = this.actionBarView;
    androidx.appcompat.widget.a actionMenuPresenter = actionBarContextView.d_3;
    if (actionMenuPresenter != null) {
      actionMenuPresenter.m();
    }
  }
  
  @Override
  public final boolean a(androidx.appcompat.view.menu.e menu, MenuItem item) {
    // Whether the item counts as handled is exactly the callback's answer.
    return this.callback.a(this, item);
  }
}
