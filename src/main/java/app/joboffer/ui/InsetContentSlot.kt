/*
 * Unless the masked changed bits equal 2 and composer.w() holds, in which case only composer.f()
 * runs, it calls state.c(composer, 8). Only then does it invoke the stored content, passing 6 as
 * its Int argument.
 */
package app.joboffer.ui

class InsetContentSlot(

    val state: q2.e0_2,

    content: q0.a_2,

    ) : Function2<j0.g_2, Int, Unit> {

    val content: Function2<j0.g_2, Int, Any?> = content

    override fun invoke(composer: j0.g_2, changed: Int) {

        if (((changed and 0xb) xor 2) == 0 && composer.w()) {

            composer.f()

        } else {

            state.c(composer, 8)

            content.invoke(
                composer,

                6,

            )

        }
    }

}
