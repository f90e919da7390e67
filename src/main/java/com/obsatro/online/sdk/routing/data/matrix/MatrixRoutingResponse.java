/*
 * Collects the results of a matrix routing into a map keyed by origin-destination pair, together
 * with total and successful route counts and the error and tracking id inherited from
 * ServiceBaseResponse. It is filled in one of two ways. The public constructor takes a ready map.
 * The private @Keep constructor starts empty and is followed by repeated putMatrixRoutingResult
 * calls, each keying a result by its own endpoints.
 */
package com.obsatro.online.sdk.routing.data.matrix;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class MatrixRoutingResponse extends ServiceBaseResponse {
    private Map<MatrixRoutingResultKey, MatrixRoutingResult> results;

    private int totalRoutes;

    private int successfulRoutes;

    /**
     * Starts with an empty HashMap so putMatrixRoutingResult can add to it; on this path
     * totalRoutes and successfulRoutes start at 0.
     */
    @Keep
    private MatrixRoutingResponse() {
        this.results = new HashMap<>();
    }

    @Keep
    private void putMatrixRoutingResult(MatrixRoutingResult matrixRoutingResult) {

        // A result without an origin or a destination could not form a key, so it is rejected with
        // a RuntimeException before anything is stored.
        if (matrixRoutingResult == null || matrixRoutingResult.getOrigin() == null
                || matrixRoutingResult.getDestination() == null) {
            throw new RuntimeException(
                    "MatrixRoutingResult JNI failure - missing required fields");
        }

        MatrixRoutingResultKey key = new MatrixRoutingResultKey(
                matrixRoutingResult.getOrigin(), matrixRoutingResult.getDestination());

        // A second result for the same origin and destination pair replaces the first, since
        // HashMap.put keeps one value per equal key.
        results.put(key, matrixRoutingResult);

    }

    /**
     * Equality and hashCode use only the results map and the two counts; error and trackingId are
     * not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatrixRoutingResponse that = (MatrixRoutingResponse) o;

        if (getTotalRoutes() != that.getTotalRoutes()) return false;
        if (getSuccessfulRoutes() != that.getSuccessfulRoutes()) return false;
        return getResults() != null ? getResults().equals(that.getResults()) : that.getResults() == null;
    }

    @Override
    public int hashCode() {
        int result = getResults() != null ? getResults().hashCode() : 0;
        result = 31 * result + getTotalRoutes();
        result = 31 * result + getSuccessfulRoutes();
        return result;
    }

    @Override
    public String toString() {
        return "MatrixRoutingResponse{" +
                "results=" + results +
                ", totalRoutes=" + totalRoutes +
                ", successfulRoutes=" + successfulRoutes +
                ", error=" + error +
                ", trackingId='" + trackingId + '\'' +
                '}';
    }

    public MatrixRoutingResponse(Map<MatrixRoutingResultKey, MatrixRoutingResult> results, ResponseStatus error, int totalRoutes,
            int successfulRoutes) {
        // The map is stored as given, not copied, so later changes by the caller show through
        // getResults.
        this.results = results;
        this.error = error;
        this.totalRoutes = totalRoutes;
        this.successfulRoutes = successfulRoutes;
    }

    /**
     * return a Map with MatrixRoutingResultKey: origin and destination and MatrixRoutingResult:
     * describe the routes resulting from a Matrix Routing
     */
    public Map<MatrixRoutingResultKey, MatrixRoutingResult> getResults() {
        return results;
    }

    /**
     * @return the number of successful routes in a Matrix Routing
     */
    public int getSuccessfulRoutes() {
        return successfulRoutes;
    }

    /**
     * @return the total number of routes in a Matrix Routing
     */
    public int getTotalRoutes() {
        return totalRoutes;
    }
}
