package app.joboffer.ui

class BooleanStateSetter(

    val state: j0.l1_2<Boolean>,

    ) : Function1<Boolean, Unit> {

    /**
     * Stores the new value directly, without comparing it to the current one.
     */
    override fun invoke(value: Boolean) {

        state.value = value

    }

}
