/*
 * Maps the tiles type (vector or raster) and the layers type (basic, hybrid, none, labels) onto
 * the native map view's turn-on calls. The view stores both settings as strings, which are parsed
 * back with fromString. Changing one setting reads the other from the view and applies the
 * matching combination, so the two stay consistent.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapTilesType;

public final class NativeMapLayerController implements MapTypeController {
    public NativeMapView nativeMapView;

    public NativeMapLayerController(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    /**
     * Any layers value outside the four handled cases leaves the raster state unchanged.
     */
    public final void applyRasterLayers(MapLayersType layer) {
        switch (layer) {
            case BASIC:
                nativeMapView.turnOnRaster();
                break;
            case HYBRID:
                nativeMapView.turnOnRasterHybrid();
                break;
            case NONE:
                nativeMapView.turnOnRasterNone();
                break;
            case LABELS:
                nativeMapView.turnOnRasterLabels();
                break;
            default:
            //Do nothing
        }
    }

    public final void applyVectorLayers(MapLayersType layer) {
        switch (layer) {
            case BASIC:
                nativeMapView.turnOnVector();
                break;
            case HYBRID:
                nativeMapView.turnOnVectorHybrid();
                break;
            case NONE:
                nativeMapView.turnOnVectorNone();
                break;
            case LABELS:
                nativeMapView.turnOnVectorLabels();
                break;
            default:
                //Do nothing
        }
    }

    @Override
    public void setMapTilesType(MapTilesType mapTilesType) {
        // Keeps the current layers when switching tiles: with HYBRID stored, passing VECTOR calls
        // turnOnVectorHybrid.
        final MapLayersType currentLayers = MapLayersType.fromString(nativeMapView.getMapLayersType());
        switch (mapTilesType) {
            case VECTOR:
                applyVectorLayers(currentLayers);
                break;
            case RASTER:
                applyRasterLayers(currentLayers);
                break;
            // Any tiles value other than VECTOR or RASTER turns both raster and vector off.
            default:
                nativeMapView.turnOffRaster();
                nativeMapView.turnOffVector();
                break;
        }
    }

    @Override
    public void setMapLayersType(MapLayersType mapLayersType) {
        // Applies the new layers to whichever tiles are active: with RASTER stored, passing LABELS
        // calls turnOnRasterLabels; with neither active nothing happens.
        final MapTilesType currentTiles = MapTilesType.fromString(nativeMapView.getMapTilesType());
        switch (currentTiles) {
            case RASTER:
                applyRasterLayers(mapLayersType);
                break;
            case VECTOR:
                applyVectorLayers(mapLayersType);
                break;
            default:
               //Do nothing
        }
    }

    @Override
    public MapLayersType getMapLayersType() {
        final String mapLayerType = nativeMapView.getMapLayersType();
        return MapLayersType.fromString(mapLayerType);
    }

    @Override
    public MapTilesType getMapTilesType() {
        final String mapTilesType = nativeMapView.getMapTilesType();
        return MapTilesType.fromString(mapTilesType);
    }
}
