/*
 * Stand-in data for Google's Places service (not served here): the places the stand-in client
 * searches and fetches (id, name, address, position).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed table of eleven places, ten in Portugal and one in Madrid. Searches and fetches answer
 * only from these entries, unlike Google's live Places service.
 */
final class PlacesData {
    private PlacesData() {}

    static final List<Place> PLACES = Arrays.asList(
            new Place("place-lisboa", "Lisboa", "Lisboa, Portugal", new LatLng(38.7223, -9.1393)),
            new Place("place-lisboa-comercio", "Praça do Comércio", "1100-148 Lisboa, Portugal", new LatLng(38.7075, -9.1364)),
            new Place("place-lisboa-aeroporto", "Aeroporto Humberto Delgado", "Alameda das Comunidades Portuguesas, 1700-111 Lisboa, Portugal", new LatLng(38.7742, -9.1342)),
            new Place("place-porto", "Porto", "Porto, Portugal", new LatLng(41.1579, -8.6291)),
            new Place("place-porto-aliados", "Avenida dos Aliados", "4000-064 Porto, Portugal", new LatLng(41.1488, -8.6110)),
            new Place("place-coimbra", "Coimbra", "Coimbra, Portugal", new LatLng(40.2033, -8.4103)),
            new Place("place-braga", "Braga", "Braga, Portugal", new LatLng(41.5454, -8.4265)),
            new Place("place-aveiro", "Aveiro", "Aveiro, Portugal", new LatLng(40.6405, -8.6538)),
            new Place("place-evora", "Évora", "Évora, Portugal", new LatLng(38.5714, -7.9135)),
            new Place("place-faro", "Faro", "Faro, Portugal", new LatLng(37.0194, -7.9322)),
            new Place("place-madrid", "Madrid", "Madrid, España", new LatLng(40.4168, -3.7038))
    );
}
