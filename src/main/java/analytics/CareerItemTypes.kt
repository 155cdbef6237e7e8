/*
 * Collects app-wide constants. These are response checks that defer to ActivityHelper, the
 * list-filter and career-item enums, the web pages the app opens, and a library-to-license-file
 * map whose iteration order is the order written. Each page holds either a full address or a path
 * starting with "/". getUri resolves a path against the API base URL, and the buildUri overloads
 * start from a page and add query parameters.
 */
package analytics

import android.content.Context
import android.net.Uri
import network.HttpClientFactory
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * アプリからブラウザで開く Web ページ。
 */
object CareerItemTypes {

    /** 応答が成功か (helper.ActivityHelper.isSuccess)。 */
    @JvmStatic
    fun isSuccess(response: app.contracts.BaseResponse?): Boolean = helper.ActivityHelper.isSuccess(response)

    /** 応答がアクセストークン切れ (403) か (helper.ActivityHelper.isError)。 */
    @JvmStatic
    fun isError(response: app.contracts.BaseResponse?): Boolean = helper.ActivityHelper.isError(response)

    /** 求人一覧の絞り込みバーの条件 */
    enum class FilterType {
        // ordinal() and values() follow the order of the filter-bar conditions listed here.
        FILTER_TYPE_NON_CLOSE,
        FILTER_TYPE_NON_READ,
        FILTER_TYPE_CA_SELECT,
        FILTER_TYPE_SCOUT,
        FILTER_TYPE_INTERVIEW
    }

    /** 職務経歴詳細の入力項目 */
    enum class ItemType {
        /**
         * The order here fixes ordinal() and the values() order for the career detail fields.
         */
        ITEM_CURRENT_JOB,
        ITEM_WORKING_TERM_START,
        ITEM_WORKING_TERM_END,
        ITEM_COMPANY_NAME,
        ITEM_BUSINESS_CONTENT,
        ITEM_CURRENT_POST,
        ITEM_REP_TERM_START,
        ITEM_REP_TERM_END,
        ITEM_REP_WORK,
        ITEM_ENV_TOOL
    }

    /**
     * Several entries share one address, such as the three privacy pages, so code must tell pages
     * apart by the enum constant rather than by address.
     */
    enum class ConfirmationPageType(private val url: String) {
        /** 求人詳細の LINE 相談バナーから開くページ */
        JOB_OFFER_APPEAL_TO_LINE("https://www.agent.example/pdt/line/"),
        /** スマートフォンサイトのログインページ */
        PDT_SP_LOGIN_PAGE("https://www.agent.example/pdt/login/"),
        /** ログイン画面から開くプライバシーポリシー */
        PDT_LOGIN_POLICY("https://www.agent.example/pdt/privacy/"),
        /** 仮パスワード発行画面から開く会員登録ページ */
        PDT_ONE_TIME_PASS_REGISTER("https://www.agent.example/pdt/entry/"),
        /** ワンタイムパスの問い合わせ先 */
        PDT_ONE_TIME_PASS_HELP("https://help.example/pdt/one_time_pass/"),
        /** ご意見・お問い合わせ画面から開くヘルプトップ */
        PDT_OPINION_HELPTOP("https://help.example/pdt/"),
        /** 設定画面の利用規約 */
        PDT_SERVICE_CONTRACT("https://www.agent.example/pdt/terms/"),
        /** 設定画面のプライバシーポリシー */
        PDT_POLICY("https://www.agent.example/pdt/privacy/"),
        /** 設定画面の退会案内 */
        PDT_WITHDRAWAL("https://www.agent.example/pdt/withdrawal/"),
        /** ご意見・ご要望画面の注意書きから開くお問い合わせページ */
        PDT_OPINION_DEMANDS("https://help.example/pdt/contact/"),
        /** Web プロフィール (API と同じサーバーのページ) */
        PDT_PROFILE("/pdt/profile/"),
        /** Web プロフィールから開くセミナー・イベント情報 (外部ブラウザ) */
        PDT_PROFILE_SEMINAR_EVENT("https://www.agent.example/pdt/seminar/"),
        /** Web プロフィールから開く書類出力の対応表 (外部ブラウザ) */
        PDT_PROFILE_DOC_TABLE_OUTPUT_CORRESPONDENCE("https://help.example/pdt/doc_table/"),
        /** 職務経歴書の個人情報の取り扱い */
        PDT_WORK_CAREER_POLICY("https://www.agent.example/pdt/privacy/career/"),
        /** 応募・面談確認の利用規約 */
        PDT_APPLICATION_CONFIRMATION_TERMS_OF_SERVICE("https://www.agent.example/pdt/terms/"),
        /** 応募・面談確認のプライバシーポリシー */
        PDT_APPLICATION_CONFIRMATION_PRIVACY_POLICY("https://www.agent.example/pdt/privacy/"),
        /** ホームの TODO から開く面談予約ページ (予約先 URL をパラメータで渡す) */
        PDT_HOME_TODO_INTERVIEW_LINK("https://www.agent.example/pdt/interview/"),
        /** 求人紹介一覧から開く面談予約ページ (予約先 URL をパラメータで渡す) */
        PDT_JOB_OFFER_POST_INTERVIEW_LINK("https://www.agent.example/pdt/interview/"),
        /** メール詳細の添付ファイル (API と同じサーバーのページ, messageId と attachmentSeq をパラメータで渡す) */
        PDT_MAIL_DETAIL_ATTACHMENT("/pdt/mail/attachment/"),
        /** 企業別検索結果から開く LINE 登録ページ (073_LINE_IN_SEARCH の B/C/D) */
        JOB_OFFER_LINE_IN_SEARCH_B("https://www.agent.example/pdt/line/?pattern=b"),
        /**
         * These addresses already carry a query; buildUpon keeps it, and any parameter appended
         * later follows after "&".
         */
        JOB_OFFER_LINE_IN_SEARCH_C("https://www.agent.example/pdt/line/?pattern=c"),
        JOB_OFFER_LINE_IN_SEARCH_D("https://www.agent.example/pdt/line/?pattern=d");

        /** "/" で始まるページは API の接続先 (HttpClientFactory.baseUrl) のサーバーにある */
        fun getUri(context: Context): Uri =
            Uri.parse(if (url.startsWith("/")) HttpClientFactory.baseUrl() + url.substring(1) else url)

        /**
         * For a path entry such as PDT_PROFILE, getUri drops the leading slash and appends the
         * rest to HttpClientFactory.baseUrl(), so the joined path relies on that base ending in
         * "/".
         */
        fun buildUri(context: Context): Uri = getUri(context)

        /** 予約先などの [target] を url パラメータに付けた、このページの URI */
        fun buildUri(target: Uri): Uri =
            Uri.parse(url).buildUpon().appendQueryParameter("url", target.toString()).build()

        /** 広告 ID が取れた場合はクエリに付けて開く */
        fun buildUri(context: Context, info: AdvertisingIdClient.Info?): Uri {
            // Starting from getUri means a path page is resolved to the API server before adid is
            // added.
            val builder = getUri(context).buildUpon()
            // With no info, or with ad tracking limited, the address goes out without adid.
            if (info != null && !info.isLimitAdTrackingEnabled) {
                // appendQueryParameter encodes the value, so the ID needs no escaping here.
                builder.appendQueryParameter("adid", info.id)
            }
            return builder.build()
        }
    }

    /** OSS ライセンス画面に載せるライブラリと assets 内のライセンスファイル */
    val licenseFiles: Map<String, String> = linkedMapOf(
        "AndroidX" to "licenses/androidx.txt",
        "Jetpack Compose" to "licenses/compose.txt",
        "Material Components for Android" to "licenses/material.txt",
        "Kotlin" to "licenses/kotlin.txt",
        "Gson" to "licenses/gson.txt",
        "Retrofit" to "licenses/retrofit.txt",
        "OkHttp / Okio" to "licenses/okhttp.txt",
        "RxJava" to "licenses/rxjava.txt",
        "Reactive Streams" to "licenses/reactive-streams.txt",
        "EventBus" to "licenses/eventbus.txt",
        "Butter Knife" to "licenses/butterknife.txt",
        "AndroidSVG" to "licenses/androidsvg.txt",
        "FlexboxLayout" to "licenses/flexbox.txt",
        "javax.inject" to "licenses/javax-inject.txt",
        "Apache HttpComponents" to "licenses/apache-httpcomponents.txt",
        "Error Prone / Guava" to "licenses/google-annotations.txt",
        "JSpecify" to "licenses/jspecify.txt",
    )
}
