/*
 * Carries an OnLoginTokenExpiredEvent together with an mFragmentId string; data class equality
 * compares both.
 */
package galsanex

import app.reception.OnLoginTokenExpiredEvent

data class OnLoginTokenExpiredDetailEvent(
    val event: OnLoginTokenExpiredEvent,
    val mFragmentId: String
)
