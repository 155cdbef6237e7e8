package inject

import javax.inject.Provider

/**
 * A value computed on the first get() and handed back on every later one.
 */
interface Lazy<T> : Provider<T>
