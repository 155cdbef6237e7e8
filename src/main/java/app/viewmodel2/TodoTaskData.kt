package app.viewmodel2

import app.text3.HomeTab

/**
 * A single todo task item for display.
 *
 * @property showType Display type of the task
 * @property onClick Click action for the task
 * @property isHighlight Whether the task is highlighted
 * @property isNewIcon Whether to show the "new" indicator icon
 * @property iconRes Drawable resource ID for the task icon
 * @property title Display title for the task
 * @property message Display body message for the task
 */
data class TodoTaskData(
    val showType: HomeTab,
    val onClick: () -> Unit,
    val isHighlight: Boolean,
    var isNewIcon: Boolean,
    val iconRes: Int,
    val title: String,
    val message: String,
)
