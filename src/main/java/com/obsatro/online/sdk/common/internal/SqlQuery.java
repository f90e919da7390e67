package com.obsatro.online.sdk.common.internal;

/**
 * A query: its SQL text (the tag) and the arguments it binds to a program.
 */
public interface SqlQuery {
    String getTag();

    void bindTo(SqlProgram program);
}
