package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.DayHourPiker;

/**
 * The view component's injector for the start-time picker (Hilt's generated entry point).
 */
public interface DayHourPikerInjector {
    void injectDayHourPiker(DayHourPiker view);
}
