package com.obsatro.online.sdk.common.internal

/**
 * The base of the insights' detail screens (EvInsightDetailsFragment,
 * ChargersInsightDetailsFragment): they take nothing from the component, their view model is the
 * statistics activity's, so it is the app's plain screen base.
 */
abstract class InsightDetailsBaseFragment : BaseFragment()
