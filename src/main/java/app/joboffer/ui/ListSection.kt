/*
 * Composes InfoHeader followed by InfoContents for the given items and click handler. If (changed
 * and 0xb) xor 2 is zero and composer.w() holds, it only calls composer.f().
 */
package app.joboffer.ui

import viewmodel.JobOfferItemView

class ListSection(

    val items: List<JobOfferItemView>,

    val onClick: Function1<String, Unit>,

    val flags: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, changed: Int) {

        if (((changed and 0xb) xor 2) == 0 && composer.w()) {

            composer.f()

        } else {

            val localState = j0.c0_2.a_6

            InfoHeader(composer, 0)

            // flags and 0x70 or 8 keeps only bits 0x70 of flags and then sets 8. For example,
            // flags = 0x1f gives 0x10 or 8 = 24.
            InfoContents(

                items,

                onClick,

                composer,

                flags and 0x70 or 8,

            )

        }
    }

}
