package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.routing.data.Report;

/**
 * A query builder that can ask the service for a report of the settings it used. T is the
 * implementing builder type, so the call returns that type.
 */
public interface SupportsReportParam<T> {

    T withReport(Report report);
}
