/*
 * Renders one card of a lazy list by reading jobCards[index] and choosing a composable by the
 * card's dataType. Type 0 shows JobDetailPanel wired to the detail and question callbacks, and
 * type 3 shows JobCellDefault. Type 4 shows JobCell with callbacks.applied and a CardAction. Any
 * other type shows JobCell with applied false and a DefaultCardAction. Both click actions are
 * cached and rebuilt only when callbacks changes.
 */
package app.joboffer.ui

import app.dto.JobCardDto
import jobofferlist.JobOfferCallbacks

class JobCardItemContent(

    val jobCards: List<JobCardDto>,

    val callbacks: JobOfferCallbacks,

    flags: Int,

    ) : Function4<b0.f_2, Int, j0.g_2, Int, Unit> {

    override fun invoke(items: b0.f_2, index: Int, composer: j0.g_2, changed: Int) {

        var dirty = changed

        // When none of the bits 0xe are set in changed, dirty records composer.C(items) as 4
        // (true) or 2 (false). For changed = 0 and a false result, dirty becomes 2.
        if ((changed and 0xe) == 0) {

            dirty = (if (composer.C(items)) 4 else 2) or changed

        }
        // Bits 0x70 likewise take 32 or 16 from composer.m(index). Continuing the example with a
        // false result, dirty becomes 18.
        if ((changed and 0x70) == 0) {

            dirty = dirty or (if (composer.m(index)) 32 else 16)

        }
        // 146 is 128 + 16 + 2. With changed = 128 and both checks false, dirty = 146, which
        // matches the mask and leaves the skip to composer.w(). dirty = 18 does not match, so the
        // card is rendered.
        if ((dirty and 0x2db) == 146 && composer.w()) {

            composer.f()

        } else {

            // jobCards[index] throws IndexOutOfBoundsException for an index past the end.
            // JobOfferAppliedListBuilder sets the item count to jobCards.size of this same list.
            val jobItem = jobCards[index]

            val cardType = jobItem.dataType

            val errorType = JobCardDto.JobOfferListErrorType.LIST_ZERO_CASES_ERROR

            // Card types 0, 3 and 4 have their own cell; any other type uses the default cell
            if (cardType == 0) {

                composer.h(-878912893)

                JobDetailPanel(

                    jobItem, callbacks.onDetailClick,

                    callbacks.onQuestionClick,

                    composer,

                    8, 0,

                )

                composer.y()

            } else if (cardType == 3) {

                composer.h(-878912375)

                JobCellDefault(

                    jobItem, composer, 8,

                )
                composer.y()

            } else {

                val empty = j0.g_2.a_2.a

                if (cardType == 4) {

                    composer.h(-878912033)

                    val applied = callbacks.applied

                    // A new CardAction is built and stored only when composer.C(callbacks) reports
                    // a change or nothing is stored yet. Otherwise the action stored on an earlier
                    // call is reused.
                    composer.h(1157296644)

                    val callbacksChanged = composer.C(callbacks)

                    var action = composer.k()

                    if (callbacksChanged || action === empty) {

                        action = CardAction(callbacks)

                        composer.u(action)

                    }
                    composer.y()

                    JobCell(

                        jobItem, applied,

                        action as Function0<Unit>,

                        composer,

                        8, 0,

                    )
                    composer.y()

                } else {

                    composer.h(-878911518)

                    // Same caching as the type 4 branch, but the stored action is a
                    // DefaultCardAction.
                    composer.h(1157296644)

                    val callbacksChanged = composer.C(callbacks)

                    var action = composer.k()

                    if (callbacksChanged || action === empty) {

                        action = DefaultCardAction(callbacks)

                        composer.u(action)

                    }
                    composer.y()

                    // Unlike type 4, applied is fixed to false here and the last argument is 2
                    // instead of 0.
                    JobCell(

                        jobItem, false,

                        action as Function0<Unit>,

                        composer,

                        8, 2,

                    )
                    composer.y()

                }

            }

        }
    }

}
