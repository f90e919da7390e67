/*
 * Immutable pair of counts, successful routes and total routes, compared and hashed as a value.
 */
package com.obsatro.online.sdk.routing.data.matrix;

public final class MatrixSummary  {

    private final int successfulRoutes;
    private final int totalRoutes;

    public MatrixSummary(int successfulRoutes, int totalRoutes) {
        this.successfulRoutes = successfulRoutes;
        this.totalRoutes = totalRoutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatrixSummary that = (MatrixSummary) o;

        // Two summaries are equal only when both counts match; successful routes are checked
        // first.
        if (getSuccessfulRoutes() != that.getSuccessfulRoutes()) return false;
        return getTotalRoutes() == that.getTotalRoutes();

    }

    @Override
    public int hashCode() {
        // For 3 successful of 5 total routes the hash is 31*3+5 = 98, while swapping the counts
        // gives 31*5+3 = 158, so the field order matters.
        int result = getSuccessfulRoutes();
        result = 31 * result + getTotalRoutes();
        return result;
    }

    @Override
    public String toString() {
        return "MatrixSummary{" +
                "successfulRoutes=" + successfulRoutes +
                ", totalRoutes=" + totalRoutes +
                '}';
    }

    /**
     * @return the number of successful routes in the Matrix Routing
     */
    public int getSuccessfulRoutes() {
        return successfulRoutes;
    }

    /**
     * @return the number of routes in the Matrix Routing
     */
    public int getTotalRoutes() {
        return totalRoutes;
    }
}
