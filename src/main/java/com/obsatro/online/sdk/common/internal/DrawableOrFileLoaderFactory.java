/*
 * A loader factory that serves either File or Drawable models, chosen once by the type given at
 * construction. Zero selects Drawable and any other value selects File. Method a accepts a model
 * once its cast succeeds, and b builds the matching loader result from it.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.drawable.Drawable;

import java.io.File;

public final class DrawableOrFileLoaderFactory implements oq4 {

  @Override
  public final boolean a(Object model, dz3 options) {
    // The casts reject a model of the wrong type.
    if (type != 0) {
      File file = (File) model;
    } else {
      Drawable drawable = (Drawable) model;
    }
    return true;
  }

  @Override
  public final jq4 b(Object model, int width, int height, dz3 options) {
    if (type != 0) {
      File file = (File) model;
      return new xl1(file);
    } else {
      Drawable drawable = (Drawable) model;
      // A null Drawable gives a null result instead of a wrapper, while the File branch passes the
      // file on unchecked.
      return drawable != null ? new ct3(drawable, 0) : null;
    }
  }

  public final int type;

  public DrawableOrFileLoaderFactory(final int type) {
    this.type = type;
  }
}
