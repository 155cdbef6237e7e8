package callbacks

/**
 * What the filter bar of the applied list shows and does: the three filter checkboxes (closed,
 * unread, label) and the toggle that opens the filter dialog, each with its tap action.
 */
data class FilterHeaderCallbacks(
    val closedFilterChecked: Boolean,
    val unreadFilterChecked: Boolean,
    val selectFilterChecked: Boolean,
    val toggleChecked: Boolean,
    val onClosedFilterClick: () -> Unit,
    val onUnreadFilterClick: () -> Unit,
    val onSelectFilterClick: () -> Unit,
    val onToggleClick: () -> Unit,
)
