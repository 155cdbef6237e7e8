package ui.input

class LayoutPositionTracker : p1.b_2, o1.l0_2 {
    var onPositionChanged: ((o1.o_2?) -> Unit)? = null
    var coordinates: o1.o_2? = null

    /**
     * The coordinates are stored even when m() is false, but the listener then receives null.
     */
    override fun E0(coordinates: o1.o_2) {
        this.coordinates = coordinates
        if (!coordinates.m()) {
            onPositionChanged?.invoke(null)
            return
        }

        val localCoordinates = this.coordinates
        if (localCoordinates != null && localCoordinates.m()) {
            onPositionChanged?.invoke(this.coordinates)
        }
    }

    /**
     * A listener being removed gets one final null. A listener replaced by another non-null
     * listener gets nothing.
     */
    override fun U(scope: p1.d_2) {
        val newListener = scope.a<((o1.o_2?) -> Unit)?>(y0_2.a_6)
        if (newListener == null && onPositionChanged != null) {
            onPositionChanged?.invoke(null)
        }
        onPositionChanged = newListener
    }
}
