/*
 * Carries an ErrorMessageEvent together with an mFragmentId string; data class equality compares
 * both.
 */
package galsanex

import event.ErrorMessageEvent

data class OnRetrieveFailedDetailEvent(
    val event: ErrorMessageEvent,
    val mFragmentId: String
)
