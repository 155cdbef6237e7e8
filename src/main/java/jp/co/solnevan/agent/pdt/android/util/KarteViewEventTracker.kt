/*
 * Defines a closed catalogue of screens for screen-view tracking. Each screen is a singleton
 * object that fixes a screen ID string, a page title and an optional custom data holder. Every
 * page extends TrackedPage, so code that sends a view event can take any page object and read the
 * same three fields without branching on its type. IDs and titles are constant vals set when each
 * object initializes. The only changing state is the two KarteCustomEventData holders, whose
 * values at the moment of a send are whatever the last writer left.
 */
package jp.co.solnevan.agent.pdt.android.util

import androidx.annotation.Keep

/**
 * Karte に送る画面閲覧イベントの定義
 */
sealed class KarteViewEventTracker {
    /**
     * Every page below is an object, so its customData instance is one shared value reused for
     * every send of that page. Only JobofferPostPage and GalsaNexPage carry a
     * KarteCustomEventData. Its fields are vars, so a view_type or ca_group_cd set for one view
     * stays in place for later sends until it is overwritten. All other pages pass null.
     */
    open class TrackedPage(
        val screenId: String?,
        val pageTitle: String?,
        val customData: KarteCustomEventData?,
    ) : KarteViewEventTracker()

    @Keep
    data class KarteCustomEventData(
        var view_type: String? = null,
        var ca_group_cd: String? = null,
    )

    /** スプラッシュ画面 */
    object SplashPage : TrackedPage(screenId = "splash_o", pageTitle = "スプラッシュ画面", customData = null)

    /** ホーム画面 */
    object HomePage : TrackedPage(screenId = "home_p", pageTitle = "マイページ(通常遷移)", customData = null)

    /** サイドメニュー */
    object CommonMenuPage : TrackedPage(screenId = "commonMenu_p", pageTitle = "サイドメニュー", customData = null)

    /**
     * This is kept apart from LoginPage below: each login variant has its own screenId, so views
     * of the two are reported separately.
     */
    object LoginAppealEntryPage : TrackedPage(
        screenId = "loginAppealEntry_p",
        pageTitle = "ログイン画面_新規登録訴求",
        customData = null,
    )

    /** ログイン画面 */
    object LoginPage : TrackedPage(screenId = "login_p", pageTitle = "ログイン画面", customData = null)

    /**
     * Screen IDs here follow a camelCase name plus a "_p" suffix; SplashPage is the one entry that
     * ends in "_o" instead.
     */
    object AppliedStatusJobofferListPage : TrackedPage(
        screenId = "appliedStatusJobofferList_p", pageTitle = "応募後ステータス",
        customData = null
    )

    /* 求人一覧画面 */
    object JobofferPostPage : TrackedPage(
        screenId = "jobofferPost_p", pageTitle = "求人POST(求人一覧)",
        customData = KarteCustomEventData()
    )

    /**
     * Unlike JobofferPostPage, this page and the other JobofferPost variants pass null customData.
     * No view_type or ca_group_cd reaches their events, even while the list page's holder has
     * values.
     */
    object JobofferPostScoutPage :
        TrackedPage(screenId = "jobofferPostScout_p", pageTitle = "求人POST(スカウト案内導線)", customData = null)

    object JobofferPostInterviewPage : TrackedPage(
        screenId = "jobofferPostInterview_p", pageTitle = "求人POST(面談案内導線)",
        customData = null
    )

    object JobofferMatchingPostPage : TrackedPage(
        screenId = "jobofferMatchingPost_p", pageTitle = "求人POST(マッチング中)",
        customData = null
    )

    object JobofferAppliedPostPage :
        TrackedPage(screenId = "jobofferAppliedPost_p", pageTitle = "求人POST(応募済)", customData = null)

    object JobofferNoApplyPostPage :
        TrackedPage(screenId = "jobofferNoApplyPost_p", pageTitle = "求人POST(応募しない)", customData = null)

    object JobofferBookmarkPostPage :
        TrackedPage(screenId = "jobofferBookmarkPost_p", pageTitle = "求人POST(気になる)", customData = null)

    /**
     * The filter settings page reuses the list page's title as a prefix, followed by an
     * underscore-separated suffix.
     */
    object JobofferFilterPage :
        TrackedPage(screenId = "jobofferFilter_p", pageTitle = "求人POST(求人一覧)_求人絞込条件設定", customData = null)

    object JobofferHistoryPage :
        TrackedPage(screenId = "jobofferHistory_p", pageTitle = "閲覧履歴求人一覧", customData = null)

    /**
     * The ReSearch pages from here through JobofferReSearchSavePage parallel the Search pages
     * below. They differ by "ReSearch" in the screenId and a parenthesized marker in the title.
     */
    object JobofferReSearchPage :
        TrackedPage(screenId = "jobofferReSearch_p", pageTitle = "求人検索(再検索)", customData = null)

    object JobofferReSearchHistoryPage :
        TrackedPage(screenId = "jobofferReSearchHistory_p", pageTitle = "求人検索履歴（再検索）", customData = null)

    object JobofferReSearchIndustryPage : TrackedPage(
        screenId = "jobofferReSearchIndustry_p", pageTitle = "求人検索(再検索)_業種条件選択",
        customData = null
    )

    object JobofferReSearchJobcategoryPage : TrackedPage(
        screenId = "jobofferReSearchJobcategory_p",
        pageTitle = "求人検索(再検索)_職種条件選択",
        customData = null
    )

    object JobofferReSearchJobplacePage : TrackedPage(
        screenId = "jobofferReSearchJobplace_p",
        pageTitle = "求人検索(再検索)_エリア条件選択",
        customData = null
    )

    object JobofferReSearchJobplaceFromRailwayStationPage : TrackedPage(
        screenId = "jobofferReSearchJobplaceFromRailwayStation_p",
        pageTitle = "求人検索(再検索)_路線駅→エリア条件選択",
        customData = null
    )

    object JobofferReSearchRailwayStationPage : TrackedPage(
        screenId = "jobofferReSearchRailwayStation_p",
        pageTitle = "求人検索(再検索)_路線駅選択",
        customData = null
    )

    object JobofferReSearchSavePage :
        TrackedPage(screenId = "jobofferReSearchSave_p", pageTitle = "保存した条件（再検索）", customData = null)

    /* 求人検索画面 */
    object JobofferSearchPage :
        TrackedPage(screenId = "jobofferSearch_p", pageTitle = "求人検索(通常遷移)", customData = null)

    /**
     * This page and JobofferSearchResultPage are separate IDs with no ReSearch counterpart in the
     * group above.
     */
    object JobofferSearchCorpResultPage :
        TrackedPage(screenId = "jobofferSearchCorpResult_p", pageTitle = "求人検索結果一覧（法人）", customData = null)

    object JobofferSearchHistoryPage :
        TrackedPage(screenId = "jobofferSearchHistory_p", pageTitle = "求人検索履歴", customData = null)

    object JobofferSearchIndustryPage :
        TrackedPage(screenId = "jobofferSearchIndustry_p", pageTitle = "求人検索(通常遷移)_業種条件選択", customData = null)

    object JobofferSearchJobcategoryPage : TrackedPage(
        screenId = "jobofferSearchJobcategory_p", pageTitle = "求人検索(通常遷移)_職種条件選択",
        customData = null
    )

    object JobofferSearchJobplacePage :
        TrackedPage(screenId = "jobofferSearchJobplace_p", pageTitle = "求人検索(通常遷移)_エリア条件選択", customData = null)

    object JobofferSearchJobplaceFromRailwayStationPage : TrackedPage(
        screenId = "jobofferSearchJobplaceFromRailwayStation_p",
        pageTitle = "求人検索(通常遷移)_路線駅→エリア条件選択",
        customData = null
    )

    object JobofferSearchRailwayStationPage : TrackedPage(
        screenId = "jobofferSearchRailwayStation_p",
        pageTitle = "求人検索(通常遷移)_路線駅選択",
        customData = null
    )

    object JobofferSearchResultPage :
        TrackedPage(screenId = "jobofferSearchResult_p", pageTitle = "求人検索結果一覧", customData = null)

    object JobofferSearchSavePage :
        TrackedPage(screenId = "jobofferSearchSave_p", pageTitle = "保存した条件", customData = null)

    /* 求人詳細画面 */
    object GalsaNexPage :
        TrackedPage(screenId = "galsaNex_p", pageTitle = "求人詳細（求人一覧）", customData = KarteCustomEventData())

    /**
     * This page passes null, so the custom values set on GalsaNexPage's holder are not attached to
     * map views.
     */
    object GalsaNexMapPage :
        TrackedPage(screenId = "galsaNexMap_p", pageTitle = "求人詳細マップ", customData = null)

    object JobofferHistoryDetailPage :
        TrackedPage(screenId = "jobofferHistoryDetail_p", pageTitle = "求人詳細（閲覧履歴）", customData = null)

    /**
     * The detail screens reached from history, search, recommendation and similar listings each
     * have their own ID rather than reusing galsaNex_p. Only GalsaNexPage views carry custom data.
     */
    object JobofferSearchDetailPage :
        TrackedPage(screenId = "jobofferSearchDetail_p", pageTitle = "求人票(求人検索)", customData = null)

    object JobofferOfferLabelPage :
        TrackedPage(screenId = "jobofferOfferLabel_p", pageTitle = "紹介求人ラベル説明", customData = null)

    /**
     * Resume pages come in pairs per track, a form page and its Detail page, each with a distinct
     * screenId.
     */
    object ResumeMakingCommonPage :
        TrackedPage(screenId = "resumeMakingCommon_p", pageTitle = "職務経歴書作成(共通)", customData = null)

    object ResumeMakingCommonDetailPage :
        TrackedPage(screenId = "resumeMakingCommonDetail_p", pageTitle = "職務経歴書作成-職務内容詳細(共通)", customData = null)

    object ResumeMakingItPage :
        TrackedPage(screenId = "resumeMakingIt_p", pageTitle = "職務経歴書作成(IT)", customData = null)

    object ResumeMakingItDetailPage :
        TrackedPage(screenId = "resumeMakingItDetail_p", pageTitle = "職務経歴書作成-職務内容詳細(IT)", customData = null)

    object ResumeMakingSalesPage :
        TrackedPage(screenId = "resumeMakingSales_p", pageTitle = "職務経歴書作成(営業)", customData = null)

    object ResumeMakingSalesDetailPage :
        TrackedPage(screenId = "resumeMakingSalesDetail_p", pageTitle = "職務経歴書作成-職務内容詳細(営業)", customData = null)

    object UnderRecomDetailPage :
        TrackedPage(screenId = "underRecomDetail_p", pageTitle = "レコメンド求人票", customData = null)

    /**
     * The Similar pages parallel the search result and detail pages, with a "similar" prefix on
     * each screenId.
     */
    object SimilarJobofferSearchCorpResultPage : TrackedPage(
        screenId = "similarJobofferSearchCorpResult_p",
        pageTitle = "似た求人検索結果一覧（法人）",
        customData = null
    )

    object SimilarJobofferSearchResultPage : TrackedPage(
        screenId = "similarJobofferSearchResult_p",
        pageTitle = "似た求人検索結果一覧",
        customData = null
    )

    /**
     * The title follows the same detail pattern as GalsaNexPage, but customData is null.
     */
    object SimilarGalsaNexPage :
        TrackedPage(screenId = "similarGalsaNex_p", pageTitle = "求人詳細（似た求人）", customData = null)

    object InterviewInputPage :
        TrackedPage(screenId = "interviewInput_p", pageTitle = "面談希望日入力画面", customData = null)

    /**
     * Adding a page means adding another object here with a unique screenId, since nothing in this
     * class checks IDs for duplicates.
     */
    object InterviewInputConfirmPage :
        TrackedPage(screenId = "interviewInputConfirm_p", pageTitle = "面談希望日_登録確認", customData = null)
}
