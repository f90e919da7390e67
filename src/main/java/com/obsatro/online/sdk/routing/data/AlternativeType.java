package com.obsatro.online.sdk.routing.data;

/**
 * The parameter value indicates what reference alternative routes should be
 * compared with.
 */
public enum AlternativeType {

    /** No alternative type defined */
    UNDEFINED(null),

    /**
     * Alternative routes will be created as good as possible regardless of how
     * much they deviate from the reference routes.
     */
    ANY_ROUTE("anyRoute"),

    /**
     * Alternative routes will need to be better than referenceRoutes apart
     * from having to differ a minimum distance or minimum time from any
     * reference route.
     */
    BETTER_ROUTE("betterRoute");

    public String apiValue;

    AlternativeType(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Returns the request string rather than the constant name. For UNDEFINED this is null, which
     * is why the builder skips UNDEFINED before passing a value on.
     */
    @Override
    public String toString() {
        return this.apiValue;
    }
}
