/*
 * A holder for values that are meant to be acted on once.
 */
package common

/**
 * LiveData / Flow で一度だけ扱う値の入れ物
 */
object LiveDataEvents {

    /** 中身を一度だけ取り出せるイベント。取り出すと [hasBeenHandled] が立つ */
    open class Event<out T>(val content: T) {

        /**
         * This flag is public and mutable, so setting it back to false makes the content available
         * again. With a nullable T, a null result can also mean the content itself is null.
         */
        var hasBeenHandled = false

        /** 未処理なら中身を返して処理済みにし、処理済みなら null を返す */
        fun getContentIfNotHandled(): T? {
            if (hasBeenHandled) {
                return null
            }
            hasBeenHandled = true
            return content
        }

        /** [getContentIfNotHandled] の呼び名 */
        fun get(): T? = getContentIfNotHandled()
    }
}
