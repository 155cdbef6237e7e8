/*
 * Holds only a nested enum, whose three constants carry nothing beyond their name and ordinal.
 */
package common

/**
 * 画面間で受け渡す値。
 */
object Constants {

    /** ワンタイムパスログイン後に進む画面 (RESULT_NEXT_PAGE) */
    enum class NextPage {
        TOP_PAGE,
        PASS_SETTING,
        ONE_TIME_PASS_CREATE,
    }
}
