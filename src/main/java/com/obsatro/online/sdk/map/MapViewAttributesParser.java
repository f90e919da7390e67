/*
 * Turns a map view's XML attributes into MapProperties. parseAttributes resolves them against the
 * context theme into one TypedArray and reads the style source, background color, custom style URL
 * and padding itself. It hands the same array to the injected camera-position, focus-area and key
 * parsers. The array is recycled once the properties are built, so every parser has to finish
 * reading within this call.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.obsatro.online.sdk.common.internal.LogTree;
import com.obsatro.online.sdk.common.internal.TypedTag;
import com.obsatro.online.sdk.common.internal.GenericMarker;
import com.obsatro.online.sdk.common.internal.MapViewStyleableAttributes;

public final class MapViewAttributesParser {

    public final Context context;

    public final MapViewStyleableAttributes attributeIds;

    public final TypedTag<TypedArray> cameraPositionParser;

    public final GenericMarker<TypedArray> cameraFocusAreaParser;

    public final ApiKeysParser<TypedArray> keysParser;

    public MapViewAttributesParser(final Context context, final MapViewStyleableAttributes attributeIds, final TypedTag<TypedArray> cameraPositionParser, final GenericMarker<TypedArray> cameraFocusAreaParser, final ApiKeysParser<TypedArray> keysParser) {
        this.context = context;
        this.attributeIds = attributeIds;
        this.cameraPositionParser = cameraPositionParser;
        this.cameraFocusAreaParser = cameraFocusAreaParser;
        this.keysParser = keysParser;
    }

    public MapProperties parseAttributes(AttributeSet attrs) {
        LogTree.ROOT.v("parseAttrs(context = " + context + ", attrs = " + attrs + ")");

        // The default style attribute and default style resource are both 0, so only values from
        // attrs and the theme are seen.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, (int[]) attributeIds.styleable, 0, 0);
        try {
         // A style-source value of 0, or none at all, selects SDK_BUNDLED; any other integer
         // selects STYLE_MERGER.
         MapProperties.Builder builder = new MapProperties.Builder()
                   .mapStyleSource(typedArray.getInt(attributeIds.styleSourceIndex, 0) == 0? MapStyleSource.SDK_BUNDLED : MapStyleSource.STYLE_MERGER);
            builder = builder.backgroundColor(obtainFirstNotEqualToDefaultColor(-1 ,typedArray ,(int[]) attributeIds.backgroundColorIndices));
              // The delegate parsers run while the array is still open; moving them after recycle
              // would read a released array.
              builder = builder.customStyleUri(obtainFirstNotNullStyleUrl(null, typedArray, (int[]) attributeIds.styleUrlIndices))
                   .cameraPosition(cameraPositionParser.parse(typedArray))
                   .cameraFocusArea(cameraFocusAreaParser.parseFocusArea(typedArray))
                   .padding(obetainPaddingFromStyleAttributes(typedArray, (int[]) attributeIds.paddingIndices))
                   .keys(keysParser.parse(typedArray));

         return builder.build();
        } finally {
          // Recycling in finally returns the array even when one of the parsers throws.
          typedArray.recycle();
        }
    }

    /**
     * Checks the indices in order and returns the first color that differs from defaultColor. As
     * an ARGB int, -1 is opaque white, so an explicit white counts as unset. An empty index array,
     * or no match, yields defaultColor.
     */
    private int obtainFirstNotEqualToDefaultColor(int defaultColor,TypedArray typedArray,int[] attributeIds) {
        int backgroundColorFromXML = defaultColor ;
        for(int attributeId : attributeIds){
            backgroundColorFromXML = typedArray.getColor(attributeId, defaultColor);
            if (backgroundColorFromXML != defaultColor ) {
                LogTree.ROOT.v("Map background color has been set");
                break;
            }
        }
        return backgroundColorFromXML;
    }

    /**
     * Returns the first non-null, non-empty string among the indices, else defaultStyleUrl, which
     * the caller passes as null.
     */
    private String obtainFirstNotNullStyleUrl(final String defaultStyleUrl, final TypedArray typedArray, final int[] attributeIds) {
        for(int attributeId : attributeIds) {
            final String styleUrlFromXml = typedArray.getString(attributeId);
            if (!TextUtils.isEmpty(styleUrlFromXml)) {
                LogTree.ROOT.v("Map style url has been set");
                return styleUrlFromXml;
            }
        }
        return defaultStyleUrl;
    }

    /**
     * Expects at least four indices, in the order top, left, bottom, right; a shorter array throws
     * ArrayIndexOutOfBoundsException. Missing values become 0, so setting only top to 8 gives
     * padding 8, 0, 0, 0.
     */
    private MapPadding obetainPaddingFromStyleAttributes(final TypedArray typedArray, final int[] attributeIds) {
        float paddingTop = typedArray.getFloat(attributeIds[0],0f);
        float paddingLeft = typedArray.getFloat(attributeIds[1],0f);
        float paddingBottom = typedArray.getFloat(attributeIds[2],0f);
        float paddingRight = typedArray.getFloat(attributeIds[3],0f);
        return new MapPadding(paddingTop , paddingLeft, paddingBottom, paddingRight);
    }

}
