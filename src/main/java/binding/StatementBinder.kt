/*
 * bindBlob takes the value first and the index second, unlike the other bind methods.
 */
package binding

/**
 * Takes a query's arguments by their 1-based index.
 */
interface StatementBinder {
    fun bindNull(index: Int)
    fun bindBlob(value: ByteArray, index: Int)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindString(index: Int, value: String)
}
