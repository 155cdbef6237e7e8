package com.google.android.gms.internal.measurement

/**
 * Marks the binding of the interview-schedule service holder (AnalyticsConfig mode 5).
 */
class InterviewScheduleModule
