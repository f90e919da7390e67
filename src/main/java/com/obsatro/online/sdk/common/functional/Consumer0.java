package com.obsatro.online.sdk.common.functional;

@FunctionalInterface
public interface Consumer0 {
    void accept();
}
