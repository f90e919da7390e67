package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the questions activity (QuestionsActivity), as its component implements it.
 */
public interface QuestionsActivity_GeneratedInjector {
    void inject();
}
