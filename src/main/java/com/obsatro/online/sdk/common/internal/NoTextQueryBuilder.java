package com.obsatro.online.sdk.common.internal;

/**
 * A query builder that can ask for a response without its texts.
 */
public interface NoTextQueryBuilder {
    NoTextQueryBuilder withNoText(boolean noText);
}
