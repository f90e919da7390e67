/*
 * Scores a preview size against a wanted size and computes the rectangle that centres the
 * preview's fitted size on the wanted area.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;
import android.util.Log;

public final class PreviewFitStrategy extends SimilarityCalculator {

  // Scores how well the preview, scaled to the wanted size, fits it; an empty preview scores 0.
  @Override
  public final float getScore(Dimension previewSize, Dimension wantedSize) {
    if (previewSize.width <= 0 || previewSize.height <= 0) {
      return 0.0f;
    }

    // Size returned by fitWithin for the wanted area; both the score and the rectangle are based
    // on it.
    Dimension scaledPreview = previewSize.fitWithin(wantedSize);

    // The width ratio of fitted to original; above 1 it is inverted and raised to 1.1, so 640
    // fitted to 1280 gives 0.5^1.1, about 0.466.
    float squishFactor = 1.0f * scaledPreview.width / previewSize.width;
    if (squishFactor > 1.0f) {
      squishFactor = (float) Math.pow(1.0f / squishFactor, 1.1);
    }

    // Sum of the height and width ratios; when the fitted size equals the wanted size it is 2.
    float edgeFactor =
        1.0f * scaledPreview.height / wantedSize.height
            + 1.0f * scaledPreview.width / wantedSize.width;

    // The score falls with the square of edgeFactor: an exact fit with no scaling gives 1/2/2*1 =
    // 0.25.
    return 1.0f / edgeFactor / edgeFactor * squishFactor;
  }

  @Override
  public final Rect getFramingRect(Dimension previewSize, Dimension wantedSize) {
    Dimension scaledPreview = previewSize.fitWithin(wantedSize);
    Log.i("z50", "Preview: " + previewSize + "; Scaled: " + scaledPreview + "; Want: " + wantedSize);

    // Half the overflow on each axis, truncated by integer division: fitted 1200x800 with wanted
    // 1000x800 gives dx 100 and the rect (-100, 0, 1100, 800).
    int dx = (scaledPreview.width - wantedSize.width) / 2;
    int dy = (scaledPreview.height - wantedSize.height) / 2;
    return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
  }
}
