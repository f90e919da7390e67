/*
 * One shared executor service, created at class load, whose threads come from a factory labelled
 * GAC_Executor.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ExecutorService;

public final class GacExecutors {
    public static final ExecutorService executor = ExecutorFactory.INSTANCE.newExecutor(2, new LabeledThreadFactory("GAC_Executor"));
}
