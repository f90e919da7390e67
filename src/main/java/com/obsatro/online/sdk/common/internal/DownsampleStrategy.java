package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.load.Option;

/**
 * Strategy that computes the scale factor and the sample size rounding used when an image is
 * downsampled to requested dimensions.
 */
public abstract class DownsampleStrategy {

  /**
   * AtMostStrategy calls this instance when it computes its own scale factor.
   */
  public static final CenterInsideStrategy CENTER_INSIDE = new CenterInsideStrategy();
  public static final AtMostStrategy AT_MOST = new AtMostStrategy();
  /**
   * DEFAULT and defaultStrategyKey read this field, so they must stay declared after it, or they
   * would see null during class initialisation.
   */
  public static final AtLeastStrategy AT_LEAST = new AtLeastStrategy();
  /**
   * Strategy that keeps the image at its original size.
   */
  public static final NoneStrategy NONE = new NoneStrategy();
  /**
   * Strategy used when no other one is requested.
   */
  public static final AtLeastStrategy DEFAULT = AT_LEAST;

  /**
   * Option key under which the downsampling strategy is stored, defaulting to {@link #DEFAULT}.
   */
  public static final Option<DownsampleStrategy> defaultStrategyKey =
      Option.memory(
          "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

  /**
   * Whether scale factors are computed exactly instead of by powers of two.
   */
  public static final boolean DEFAULT_DOWNSAMPLES_ROUND_TO_POWER_OF_TWO;

  static {
    // Every strategy reads this flag on each call. While it stays true, CenterInsideStrategy
    // scales exactly and every getSampleSize here returns 2.
    DEFAULT_DOWNSAMPLES_ROUND_TO_POWER_OF_TWO = true;
  }

  /**
   * Returns the requested size divided by the source size. A zero source dimension makes the float
   * branches yield Infinity or NaN instead of throwing.
   */
  public abstract float getScaleFactor(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  /**
   * The strategies shown return only 1 or 2.
   */
  public abstract int getSampleSize(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  /**
   * Downsampling strategy that scales an image so that it fits inside the requested dimensions.
   */
  public static final class CenterInsideStrategy extends DownsampleStrategy {
    @Override
    public final int getSampleSize(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // This returns 2 for as long as the flag is true, whatever the sizes are.
      return DEFAULT_DOWNSAMPLES_ROUND_TO_POWER_OF_TWO ? 2 : 1;
    }

    @Override
    public final float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      if (DEFAULT_DOWNSAMPLES_ROUND_TO_POWER_OF_TWO) {
        // The smaller ratio keeps both sides within the request. For 1000x800 into 300x300,
        // min(0.3, 0.375) gives 0.3, so the result is 300x240.
        return Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
      } else {
        // Scale down by the largest power of two not above the integer reduction factor.
        int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
        // For 1000x800 into 300x300, max(800/300, 1000/300) is max(2, 3), which is 3.
        // highestOneBit(3) is 2, so the result is 0.5. A request larger than the source divides to
        // 0 and gives 1. A zero requested dimension throws ArithmeticException.
        return maxIntegerFactor == 0 ? 1f : 1f / Integer.highestOneBit(maxIntegerFactor);
      }
    }
  }

  /**
   * Downsampling strategy that scales an image so that it covers the requested dimensions.
   */
  public static final class AtLeastStrategy extends DownsampleStrategy {
    @Override
    public final float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // The larger ratio makes the image cover both sides. For 1000x800 into 300x300, max(0.3,
      // 0.375) gives 0.375, so the result is 375x300.
      return Math.max(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
    }

    @Override
    public final int getSampleSize(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return 2;
    }
  }

  /**
   * Downsampling strategy like {@link #CENTER_INSIDE} that never scales an image up.
   */
  public static final class AtMostStrategy extends DownsampleStrategy {
    @Override
    public final float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // The result is capped at 1 so the image is never enlarged. A 100x100 source into 300x300
      // would get 3 from CENTER_INSIDE and gets 1 here.
      return Math.min(1f, CENTER_INSIDE.getScaleFactor(
          sourceWidth, sourceHeight, requestedWidth, requestedHeight));
    }

    @Override
    public final int getSampleSize(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // This returns 2 when no scaling happens or while the flag is true. It returns 1 only for a
      // real reduction with the flag off.
      if (getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1f
          || DEFAULT_DOWNSAMPLES_ROUND_TO_POWER_OF_TWO) {
        return 2;
      } else {
        return 1;
      }
    }
  }

  /**
   * Downsampling strategy that does not change the size of the image being decoded.
   */
  public static final class NoneStrategy extends DownsampleStrategy {
    @Override
    public final float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // The sizes are ignored, so zero dimensions cannot cause a division here.
      return 1f;
    }

    @Override
    public final int getSampleSize(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return 2;
    }
  }
}
