/*
 * Maps the home to-do list entry to its variable key string.
 */
package app.text3

/**
 * The KARTE variables behind the home to-do list, by their variable [key].
 */
enum class TodoListType(val key: String) {
    HOME_TODO_LIST("homeTodoList")
}
