package di

/**
 * What PDTApplication keeps as its applicationComponent; the app's one implementation is
 * AppComponent, which callers cast it to.
 */
interface ComponentHolder
