/*
 * Serializable holder for a list of layer names, kept in a public mutable field and returned as is
 * by getLayers.
 */
package com.obsatro.core.maps;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
class RenderedQueryOptions implements Serializable {

    public static final long serialVersionUID = -3836534768106653407L;
    public List<String> layers;

    public RenderedQueryOptions() {
    }

    public List<String> getLayers() {
        return layers;
    }

}
