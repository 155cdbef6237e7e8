package state

/**
 * App-wide holder of the input state the application keeps for its screens (PDTApplication.inputStateStore).
 */
object InputStateStore
