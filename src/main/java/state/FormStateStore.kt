package state

/**
 * App-wide holder of the form state the application keeps for its screens (PDTApplication.formStateStore).
 */
object FormStateStore
