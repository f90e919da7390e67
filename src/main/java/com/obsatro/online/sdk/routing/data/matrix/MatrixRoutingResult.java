/*
 * Describes one origin-to-destination route in a matrix routing: its Summary, a status code, a
 * description, the two endpoints and a ResponseStatus. Instances are value objects whose equality
 * and hash code cover all six fields. MatrixRoutingResponse files each one under a key built from
 * its origin and destination.
 */
package com.obsatro.online.sdk.routing.data.matrix;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.routing.data.Summary;

public final class MatrixRoutingResult  {

    private Summary summary;
    private int statusCode;
    private String description;
    private LatLng origin;
    private LatLng destination;
    private ResponseStatus responseStatus;

    @Keep
    private MatrixRoutingResult() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatrixRoutingResult that = (MatrixRoutingResult) o;

        // The int status code is compared first, then each object field through its own equals, in
        // the order summary, description, origin, destination, response status.
        if (getStatusCode() != that.getStatusCode()) return false;
        if (!getSummary().equals(that.getSummary())) return false;
        if (!getDescription().equals(that.getDescription())) return false;
        if (!getOrigin().equals(that.getOrigin())) return false;
        if (!getDestination().equals(that.getDestination())) return false;
        return getResponseStatus().equals(that.getResponseStatus());
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash with the multiply-by-31 step, in the same field order as
        // equals, so equal results give equal hashes; int overflow simply wraps.
        int result = getSummary().hashCode();
        result = 31 * result + getStatusCode();
        result = 31 * result + getDescription().hashCode();
        result = 31 * result + getOrigin().hashCode();
        result = 31 * result + getDestination().hashCode();
        result = 31 * result + getResponseStatus().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MatrixRoutingResult{" +
                "summary=" + summary +
                ", statusCode=" + statusCode +
                ", description='" + description + '\'' +
                ", origin=" + origin +
                ", destination=" + destination +
                ", responseStatus=" + responseStatus +
                '}';
    }

    /**
     * Stores each argument as given. The origin and destination set here are what
     * MatrixRoutingResponse later reads to build the map key.
     */
    public MatrixRoutingResult(Summary summary, int statusCode, String description,
                               LatLng origin, LatLng destination, ResponseStatus responseStatus) {
        this.summary = summary;
        this.statusCode = statusCode;
        this.description = description;
        this.origin = origin;
        this.destination = destination;
        this.responseStatus = responseStatus;
    }

    /**
     * @return the description of this result
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the destination of the route
     */
    public LatLng getDestination() {
        return destination;
    }

    /**
     * @return the origin of the route
     */
    public LatLng getOrigin() {
        return origin;
    }

    /**
     * @return the ResponseStatus reported for this result
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * @return the status code for the request
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return a Summary of this result
     */
    public Summary getSummary() {
        return summary;
    }
}
