/*
 * Extends jc2 over xq with four int getters, a boolean getter, a String[] getter and a void
 * method.
 */
package com.obsatro.online.sdk.common.internal;

public interface ic2 extends jc2<xq> {
    int A();

    boolean E();

    String[] G();

    int d();

    void h();

    int s();

    int x();
}
