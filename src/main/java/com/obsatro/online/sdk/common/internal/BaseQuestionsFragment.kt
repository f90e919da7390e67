package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * Base of the question screens that QuestionsActivity shows (ReportIssueFragment): they share the
 * activity's QuestionsViewModel.
 */
abstract class BaseQuestionsFragment : Fragment()
