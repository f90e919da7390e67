package com.obsatro.online.sdk.map.style.sources;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * An image placed on the map at four corner coordinates.
 */
public interface ImageSource extends Source {
    void setImage(Drawable image);

    void setImage(Bitmap image);

    void setCoordinates(List<LatLng> coordinates);

    void setUrl(String url);
}
