package ui.input

class EnterKeyHandler(
    val onEnter: () -> Unit,
    val enabled: Boolean
) : Function1<j1.b_2, Boolean> {
    /**
     * Returns true only after onEnter has run. Disabled or unmatched events return false.
     */
    override fun invoke(keyEvent: j1.b_2): Boolean {
        if (!enabled) return false
        if (j1.c_2.i(keyEvent.a) != 1) return false

        // 23: DPAD_CENTER, 66: ENTER, 160: NUMPAD_ENTER
        val code = (a1.o0_2.b(keyEvent.a.keyCode) shr 32).toInt()
        if (code != 23 && code != 66 && code != 160) return false

        onEnter.invoke()
        return true
    }
}
