package com.obsatro.online.sdk.common.internal;

/**
 * Determines a true or false value for any Java {@code char} value.
 */
public abstract class CharMatcher implements Filter2<Character> {

  public abstract boolean matches(char c);


  public abstract static class NamedMatcher extends PredicateMatcher {
    public final String description;

    public NamedMatcher(final String description) {
      this.description = description;
    }

    @Override
    public final String toString() {
      return description;
    }
  }

  public static final class NoneMatcher extends NamedMatcher {

    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
      super("CharMatcher.none()");
    }

    @Override
    public boolean matches(final char c) {
      return false;
    }
  }

  public static final class WhitespaceMatcher extends NamedMatcher {
    public static final int SHIFT = Integer.numberOfLeadingZeros(0x1f);

    public static final WhitespaceMatcher INSTANCE = new WhitespaceMatcher();

    public WhitespaceMatcher() {
      super("CharMatcher.whitespace()");
    }

    @Override
    public boolean matches(char c) {
      // Multiplicative hash into the table; c matches only when it is stored at its own slot.
      return ("\u2002\u3000\r\u0085\u200A\u2005\u2000\u3000\u2029\u000B\u3000\u2008\u2003\u205F\u3000\u1680"
          + "\t \u2006\u2001\u202F\u00A0\f\u2009\u3000\u2004\u3000\u3000\u2028\n\u2007\u3000")
          .charAt(
              (c * 1682554634) >>> SHIFT
          ) == c;
    }
  }

  public abstract static class PredicateMatcher extends CharMatcher {

    @Deprecated
    @Override
    public final boolean apply(Character input) {
      return matches(input);
    }
  }
}
