package app.viewmodel2

/** an item of a dropdown menu: what choosing it does (DismissAndInvokeLambda) */
class DropdownMenuItem(val onClick: () -> Unit)
