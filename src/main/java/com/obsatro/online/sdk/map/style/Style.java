package com.obsatro.online.sdk.map.style;

import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;

import java.util.List;

/**
 * A style interface.
 */
public interface Style {

    /**
     * Find a layer in the style based on layer id.
     *
     * @param id The layer id.
     * @return Empty {@link Optional} if nothing was found, otherwise it contains found layer.
     */
    Optional<Layer> findLayerById(String id);

    /**
     * Find a layers in the style based on layer id.
     *
     * @param id The layer id.
     * @return empty list if nothing was found, along with list of found layers.
     */
    List<Layer> findLayersById(String id);

    /**
     * Find a source in the style based on source id.
     *
     * @param id The source id.
     * @return Empty {@link Optional} if nothing was found, otherwise it contains found source.
     */
    Optional<Source> findSourceById(String id);

    /**
     * Find am image in the style based on image id.
     *
     * @param id The image id.
     * @return Empty {@link Optional} if nothing was found, otherwise it contains found image.
     */
    Optional<Image> findImageById(String id);

    /**
     * Add a layer to a style.
     *
     * @param layer The layer to add.
     */
    void addLayer(Layer layer);

    /**
     * Add a image to a style.
     *
     * @param image The image to add.
     */
    void addImage(Image image);

    /**
     * Add a source to a style.
     *
     * @param source The source to add.
     */
    void addSource(Source source);

    /**
     * Remove a layer from a style.
     *
     * @param layerId The layer id to remove.
     */
    void removeLayer(String layerId);

    /**
     * Remove a image from a style.
     *
     * @param imageId The image id to remove.
     */
    void removeImage(String imageId);

    /**
     * Remove a source from a style.
     *
     * @param sourceId The source id to remove.
     */
    void removeSource(String sourceId);

    /**
     * Find all layers for a source layer id.
     *
     * @param sourceLayerId The source layer id.
     * @return The list of layers.
     */
    List<Layer> findLayersBySourceLayerId(String sourceLayerId);

    /**
     * Move the layer to below the specified reference layer.
     *
     * @param layerId    layer id
     * @param referenceLayerId reference layer
     */
    void moveLayerBehind(String layerId, String referenceLayerId);

    /**
     * Gets all the layers.
     *
     * @return List of all the map Layers.
     */
    List<Layer> getLayers();

}
