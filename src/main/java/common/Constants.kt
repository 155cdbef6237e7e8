package common

import android.content.Context
import android.net.Uri

/**
 * 画面間で受け渡す値と、アプリから開く Web ページ。
 */
object Constants {

    /** ワンタイムパスログイン後に進む画面 (RESULT_NEXT_PAGE) */
    enum class NextPage {
        TOP_PAGE,
        PASS_SETTING,
        ONE_TIME_PASS_CREATE,
    }

    /** ブラウザで開くページ */
    enum class WebPage(private val url: String) {
        PDT_ONE_TIME_PASS_HELP("https://help.example/pdt/one_time_pass/");

        fun getUri(context: Context): Uri = Uri.parse(url)
    }
}
