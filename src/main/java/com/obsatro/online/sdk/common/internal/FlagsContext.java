/*
 * An immutable value that pairs an Android Context with optional file overrides and exposes both
 * through the ContextProvider getters. Equality and hashing use both fields, so providers with
 * equal contexts and equal or both-null overrides are interchangeable as map keys.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.annotation.Nullable;

public final class FlagsContext extends ContextProvider {
  /**
   * Must not be null, because equals and hashCode call its methods directly.
   */
  public final Context context;
  /**
   * May be null. Equality, hashing and toString each handle the null case.
   */
  public final FileOverrides hermeticFileOverrides;

  public FlagsContext(
      Context context,
      FileOverrides hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  @Override
  public final Context getContext() {
    return context;
  }

  @Override
  @Nullable public final FileOverrides getHermeticFileOverrides() {
    return hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    // Compares through the ContextProvider getters, so any ContextProvider implementation can
    // equal this one, not only a FlagsContext.
    if (o instanceof ContextProvider) {
      ContextProvider that = (ContextProvider) o;
      return context.equals(that.getContext())
          && (hermeticFileOverrides == null ? that.getHermeticFileOverrides() == null
          : this.hermeticFileOverrides.equals(that.getHermeticFileOverrides()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts from 1, then for each field multiplies by 1000003 and XORs in that field's hash. Null
    // overrides contribute 0, which matches the null-equals-null rule in equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= context.hashCode();
    h$ *= 1000003;
    h$ ^= (hermeticFileOverrides == null) ? 0 : hermeticFileOverrides.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "FlagsContext{"
        + "context=" + context + ", "
        + "hermeticFileOverrides=" + hermeticFileOverrides
        + "}";
  }


}
