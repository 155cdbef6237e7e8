/*
 * Maps each screen of the app to the fixed page-name string used to identify it in analytics. Each
 * constant carries that string in a single public field, set once by the constructor, and callers
 * read it directly. The names sent out are exactly the literals below; they are never derived from
 * the constant names, and several differ from them. getAllPages returns a fresh array that spells
 * out every constant by hand, in the same order as they are declared.
 */
package analytics;

/**
 * Code that needs the analytics string reads pageName. PageId.valueOf and name() work on the Java
 * constant name, so PageId.valueOf("JOBOFFER_LIST") succeeds while
 * PageId.valueOf("jobofferPost_p") throws IllegalArgumentException; finding a constant from a page
 * name means scanning the constants and comparing pageName.
 */
public enum PageId {
  /**
   * This entry ends in "_o", while every other literal in this enum ends in "_p", so code that
   * assumes the "_p" suffix on all page names must treat this entry separately.
   */
  SPLASH("splash_o"),
  LOGIN("login_p"),
  LOGIN_APPEAL_ENTRY("loginAppealEntry_p"),
  TEMP_PASSWORD_ISSUE("tempPasswordIssue_p"),
  TEMP_PASSWORD_LOGIN("tempPasswordLogin_p"),
  PASSWORD_SETTING("passwordSetting_p"),
  /**
   * The literal need not echo the constant name: JOBOFFER_LIST is sent as "jobofferPost_p", and
   * the two list variants that follow reuse that "jobofferPost" stem with a suffix.
   */
  JOBOFFER_LIST("jobofferPost_p"),
  JOBOFFER_LIST_POST_INTERVIEW("jobofferPostInterview_p"),
  JOBOFFER_LIST_POST_SCOUT("jobofferPostScout_p"),
  /**
   * The detail screen reports under the "galsaNex" stem, and every later detail-screen apply
   * constant built on JOBOFFER_DETAIL uses that stem, not "jobofferDetail".
   */
  JOBOFFER_DETAIL("galsaNex_p"),
  /**
   * The search-condition screens share the "jobofferSearch" prefix; JOBLOCATION is sent as
   * "Jobplace", and JOBINDUSTRY drops the "Job" part.
   */
  JOBOFFER_SEARCH("jobofferSearch_p"),
  JOBOFFER_SEARCH_JOBCATEGORY("jobofferSearchJobcategory_p"),
  JOBOFFER_SEARCH_JOBINDUSTRY("jobofferSearchIndustry_p"),
  JOBOFFER_SEARCH_JOBLOCATION("jobofferSearchJobplace_p"),
  /**
   * The station constant and the location-from-station constant are separate entries, so the two
   * steps of picking a place by station are reported as two distinct pages.
   */
  JOBOFFER_SEARCH_RAILWAY_STATION("jobofferSearchRailwayStation_p"),
  JOBOFFER_SEARCH_JOBLOCATION_FROM_RAILWAY_STATION("jobofferSearchJobplaceFromRailwayStation_p"),
  /**
   * JOB_LIST and JOB_DETAIL are reported as "Result" and "Detail", matching the stems of the
   * apply-flow constants for search results and search details further down.
   */
  JOBOFFER_SEARCH_JOB_LIST("jobofferSearchResult_p"),
  JOBOFFER_SEARCH_JOB_DETAIL("jobofferSearchDetail_p"),
  /**
   * Apply flows appear as groups of one screen with CONFIRM, COMPLETE, ERROR and sometimes
   * PARTLY_COMPLETE; the literal is the screen's stem plus "Apply" plus the state name. For
   * example, the post screen's confirm step becomes "jobofferPost" + "ApplyConfirm" + "_p" =
   * "jobofferPostApplyConfirm_p".
   */
  JOBOFFER_POST_APPLY_CONFIRM("jobofferPostApplyConfirm_p"),
  JOBOFFER_POST_APPLY_COMPLETE("jobofferPostApplyComplete_p"),
  JOBOFFER_POST_APPLY_PARTLY_COMPLETE("jobofferPostApplyPartlyComplete_p"),
  JOBOFFER_POST_APPLY_ERROR("jobofferPostApplyError_p"),
  /**
   * The detail-screen apply group has no PARTLY_COMPLETE entry, unlike the post and search-result
   * groups around it.
   */
  JOBOFFER_DETAIL_APPLY_CONFIRM("galsaNexApplyConfirm_p"),
  JOBOFFER_DETAIL_APPLY_COMPLETE("galsaNexApplyComplete_p"),
  JOBOFFER_DETAIL_APPLY_ERROR("galsaNexApplyError_p"),
  JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM("jobofferSearchResultApplyConfirm_p"),
  JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE("jobofferSearchResultApplyComplete_p"),
  JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE("jobofferSearchResultApplyPartlyComplete_p"),
  JOBOFFER_SEARCH_RESULT_APPLY_ERROR("jobofferSearchResultApplyError_p"),
  JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM("jobofferSearchDetailApplyConfirm_p"),
  JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE("jobofferSearchDetailApplyComplete_p"),
  JOBOFFER_SEARCH_DETAIL_APPLY_ERROR("jobofferSearchDetailApplyError_p"),
  /**
   * The mail, menu, settings and passcode constants below are plain one-to-one screen entries,
   * with literals built from the same words as their names.
   */
  MAIL_LIST("mailPost_p"),
  MAIL_DETAIL("mailDetail_p"),
  SIDE_MENU("commonMenu_p"),
  SETTING("setting_p"),
  PASSCODE("passcode_p"),
  PASSCODE_SETTING("passcodeSetting_p"),
  PASSCODE_CONFIRM("passcodeConfirm_p"),
  /**
   * Constants named JOBOFFER_RECOMMEND_DETAIL report under the "underRecomDetail" stem, and the
   * later recommend-detail constants keep that stem.
   */
  JOBOFFER_RECOMMEND_DETAIL("underRecomDetail_p"),
  JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM("underRecomDetailApplyConfirm_p"),
  JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE("underRecomDetailApplyComplete_p"),
  JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR("underRecomDetailApplyError_p"),
  /**
   * OPINON is spelled as it stands in the constant name, while its literal reads
   * "opinionCollection_p"; references in code must use the constant spelling.
   */
  OPINON_COLLECTION("opinionCollection_p"),
  /**
   * JOB_HISTORY constants report under "relogin" and "resume" stems, not "jobHistory", so a search
   * of the analytics data for these pages must use the literal strings.
   */
  JOB_HISTORY_RE_LOGIN("relogin_p"),
  /**
   * The making screens come in three variants, COMMON, SALES and IT, each with a main entry and a
   * DETAIL entry.
   */
  JOB_HISTORY_MAKING_COMMON("resumeMakingCommon_p"),
  JOB_HISTORY_MAKING_COMMON_DETAIL("resumeMakingCommonDetail_p"),
  JOB_HISTORY_MAKING_SALES("resumeMakingSales_p"),
  JOB_HISTORY_MAKING_SALES_DETAIL("resumeMakingSalesDetail_p"),
  JOB_HISTORY_MAKING_IT("resumeMakingIt_p"),
  JOB_HISTORY_MAKING_IT_DETAIL("resumeMakingItDetail_p"),
  /**
   * The sample screens form a grid of four sections (SKILL, WORK, ARCH, PR) by three variants
   * (COMMON, SALES, IT); the literal puts the section before the variant, so SKILL with SALES
   * becomes "resumeSampleSkillSales_p".
   */
  JOB_HISTORY_SAMPLE_SKILL_COMMON("resumeSampleSkillCommon_p"),
  JOB_HISTORY_SAMPLE_WORK_COMMON("resumeSampleWorkCommon_p"),
  JOB_HISTORY_SAMPLE_ARCH_COMMON("resumeSampleArchCommon_p"),
  JOB_HISTORY_SAMPLE_PR_COMMON("resumeSamplePRCommon_p"),
  JOB_HISTORY_SAMPLE_SKILL_SALES("resumeSampleSkillSales_p"),
  JOB_HISTORY_SAMPLE_WORK_SALES("resumeSampleWorkSales_p"),
  JOB_HISTORY_SAMPLE_ARCH_SALES("resumeSampleArchSales_p"),
  JOB_HISTORY_SAMPLE_PR_SALES("resumeSamplePRSales_p"),
  JOB_HISTORY_SAMPLE_SKILL_IT("resumeSampleSkillIt_p"),
  JOB_HISTORY_SAMPLE_WORK_IT("resumeSampleWorkIt_p"),
  JOB_HISTORY_SAMPLE_ARCH_IT("resumeSampleArchIt_p"),
  JOB_HISTORY_SAMPLE_PR_IT("resumeSamplePRIt_p"),
  /**
   * The SELECT entries repeat the same four-by-three grid with "Select" appended to the literal,
   * giving a separate page for each sample screen in its selection state.
   */
  JOB_HISTORY_SAMPLE_SKILL_COMMON_SELECT("resumeSampleSkillCommonSelect_p"),
  JOB_HISTORY_SAMPLE_WORK_COMMON_SELECT("resumeSampleWorkCommonSelect_p"),
  JOB_HISTORY_SAMPLE_ARCH_COMMON_SELECT("resumeSampleArchCommonSelect_p"),
  JOB_HISTORY_SAMPLE_PR_COMMON_SELECT("resumeSamplePRCommonSelect_p"),
  JOB_HISTORY_SAMPLE_SKILL_SALES_SELECT("resumeSampleSkillSalesSelect_p"),
  JOB_HISTORY_SAMPLE_WORK_SALES_SELECT("resumeSampleWorkSalesSelect_p"),
  JOB_HISTORY_SAMPLE_ARCH_SALES_SELECT("resumeSampleArchSalesSelect_p"),
  JOB_HISTORY_SAMPLE_PR_SALES_SELECT("resumeSamplePRSalesSelect_p"),
  JOB_HISTORY_SAMPLE_SKILL_IT_SELECT("resumeSampleSkillItSelect_p"),
  JOB_HISTORY_SAMPLE_WORK_IT_SELECT("resumeSampleWorkItSelect_p"),
  JOB_HISTORY_SAMPLE_ARCH_IT_SELECT("resumeSampleArchItSelect_p"),
  JOB_HISTORY_SAMPLE_PR_IT_SELECT("resumeSamplePRItSelect_p"),
  /**
   * JOB_OFFER_FILTER is written with an underscore between JOB and OFFER, unlike the JOBOFFER
   * prefix used elsewhere, yet its literal uses the usual "joboffer" stem.
   */
  JOB_OFFER_FILTER("jobofferFilter_p"),
  OPINON_CATEGORY_SELECT("opinionCategorySelect_p"),
  INTERVIEW_INPUT("interviewInput_p"),
  INTERVIEW_INPUT_CONFIRM("interviewInputConfirm_p"),
  /**
   * Search history has a list page, a delete page and a delete-confirm page, so each step of
   * clearing history is reported on its own.
   */
  JOBOFFER_SEARCH_HISTORY("jobofferSearchHistory_p"),
  JOBOFFER_SEARCH_HISTORY_DELETE("jobofferSearchHistoryDelete_p"),
  JOBOFFER_SEARCH_HISTORY_DELETE_CONFIRM("jobofferSearchHistoryDeleteConfirm_p"),
  JOBOFFER_SEARCH_CORP_LIST("jobofferSearchCorpResult_p"),
  /**
   * The SIMILAR entries mirror the detail and search-result apply groups with a "similar" prefix
   * on the literal, so traffic from the similar-offer path stays apart from the main path.
   */
  SIMILAR_JOBOFFER_DETAIL("similarGalsaNex_p"),
  SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM("similarGalsaNexApplyConfirm_p"),
  SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE("similarGalsaNexApplyComplete_p"),
  SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR("similarGalsaNexApplyError_p"),
  SIMILAR_JOBOFFER_SEARCH_RESULT("similarJobofferSearchResult_p"),
  SIMILAR_JOBOFFER_SEARCH_CORP_RESULT("similarJobofferSearchCorpResult_p"),
  SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM("similarJobofferSearchResultApplyConfirm_p"),
  SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE("similarJobofferSearchResultApplyComplete_p"),
  /**
   * Long literals are wrapped onto a second line only for width; the constructor argument is still
   * one string.
   */
  SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE(
      "similarJobofferSearchResultApplyPartlyComplete_p"),
  SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR("similarJobofferSearchResultApplyError_p"),

  /**
   * NO_APPLY groups mirror the apply groups state by state and put "NoApply" where the apply
   * groups have "Apply".
   */
  JOBOFFER_POST_NO_APPLY_CONFIRM("jobofferPostNoApplyConfirm_p"),
  JOBOFFER_POST_NO_APPLY_COMPLETE("jobofferPostNoApplyComplete_p"),
  JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE("jobofferPostNoApplyPartlyComplete_p"),
  JOBOFFER_POST_NO_APPLY_ERROR("jobofferPostNoApplyError_p"),
  /**
   * From here many constants end in "_P"; that suffix is part of the Java name only and has no
   * bearing on the literal.
   */
  JOBOFFER_DETAIL_NO_APPLY_COMPLETE_P("galsaNexNoApplyComplete_p"),
  /**
   * The card screens have their own start, finish and error pages, including a bookmark error that
   * has no counterpart in the list-based flows above.
   */
  JOBOFFER_CARD_START_P("jobofferCardStart_p"),
  JOBOFFER_CARD_P("jobofferCard_p"),
  JOBOFFER_CARD_APPLY_CONFIRM_P("jobofferCardApplyConfirm_p"),
  JOBOFFER_CARD_FINISH_P("jobofferCardFinish_p"),
  JOBOFFER_CARD_APPLY_ERROR_P("jobofferCardApplyError_p"),
  JOBOFFER_CARD_BOOKMARK_ERROR_P("jobofferCardBookmarkError_p"),
  JOBOFFER_CARD_APPLY_COMPLETE_P("jobofferCardApplyComplete_p"),
  /**
   * The RESEARCH entries repeat the search-condition and history screens under the
   * "jobofferReSearch" stem, so a second search run from results reports separately from the first
   * search.
   */
  JOBOFFER_RESEARCH_P("jobofferReSearch_p"),
  JOBOFFER_RESEARCH_JOB_CATEGORY_P("jobofferReSearchJobcategory_p"),
  JOBOFFER_RESEARCH_INDUSTRY_P("jobofferReSearchIndustry_p"),
  JOBOFFER_RESEARCH_JOB_PLACE_P("jobofferReSearchJobplace_p"),
  JOBOFFER_RESEARCH_RAILWAY_STATION_P("jobofferReSearchRailwayStation_p"),
  JOBOFFER_RESEARCH_JOB_PLACE_FROM_RAILWAY_STATION_P(
      "jobofferReSearchJobplaceFromRailwayStation_p"),
  JOBOFFER_RESEARCH_HISTORY_P("jobofferReSearchHistory_p"),
  JOBOFFER_RESEARCH_HISTORY_DELETE_P("jobofferReSearchHistoryDelete_p"),
  JOBOFFER_RESEARCH_HISTORY_DELETE_CONFIRM_P("jobofferReSearchHistoryDeleteConfirm_p"),
  /**
   * The tutorial has six numbered entries, each its own page, so each step of the tutorial is
   * reported separately.
   */
  APP_TUTORIAL1_P("appTutorial1_p"),
  APP_TUTORIAL2_P("appTutorial2_p"),
  APP_TUTORIAL3_P("appTutorial3_p"),
  APP_TUTORIAL4_P("appTutorial4_p"),
  APP_TUTORIAL5_P("appTutorial5_p"),
  APP_TUTORIAL6_P("appTutorial6_p"),
  /**
   * CASSETTE apply confirms are separate pages from the plain apply confirms of the same screen,
   * which are defined alongside.
   */
  JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_P("jobofferPostCassetteApplyConfirm_p"),
  /**
   * The bookmark list repeats the full apply and no-apply groups, each with PARTLY_COMPLETE, plus
   * its own filter page.
   */
  JOBOFFER_BOOKMARK_POST_P("jobofferBookmarkPost_p"),
  JOBOFFER_BOOKMARK_FILTER_P("jobofferBookmarkFilter_p"),
  JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM_P(
      "jobofferBookmarkPostCassetteApplyConfirm_p"),
  JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM_P("jobofferBookmarkPostApplyConfirm_p"),
  JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_P("jobofferBookmarkPostApplyComplete_p"),
  JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_P(
      "jobofferBookmarkPostApplyPartlyComplete_p"),
  JOBOFFER_BOOKMARK_POST_APPLY_ERROR_P("jobofferBookmarkPostApplyError_p"),
  JOBOFFER_BOOKMARK_POST_NO_APPLY_CONFIRM_P("jobofferBookmarkPostNoApplyConfirm_p"),
  JOBOFFER_BOOKMARK_POST_NO_APPLY_COMPLETE_P("jobofferBookmarkPostNoApplyComplete_p"),
  JOBOFFER_BOOKMARK_POST_NO_APPLY_PARTLY_COMPLETE_P(
      "jobofferBookmarkPostNoApplyPartlyComplete_p"),
  JOBOFFER_BOOKMARK_POST_NO_APPLY_ERROR_P("jobofferBookmarkPostNoApplyError_p"),
  /**
   * The applied list has only a post page and a filter page, with no apply groups of its own.
   */
  JOBOFFER_APPLIED_POST_P("jobofferAppliedPost_p"),
  JOBOFFER_APPLIED_FILTER_P("jobofferAppliedFilter_p"),
  /**
   * The no-apply list has apply groups but no no-apply groups.
   */
  JOBOFFER_NO_APPLY_POST_P("jobofferNoApplyPost_p"),
  JOBOFFER_NO_APPLY_FILTER_P("jobofferNoApplyFilter_p"),
  JOBOFFER_NO_APPLY_POST_APPLY_CONFIRM_P("jobofferNoApplyPostApplyConfirm_p"),
  JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM_P(
      "jobofferNoApplyPostCassetteApplyConfirm_p"),
  JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_P("jobofferNoApplyPostApplyComplete_p"),
  JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_P(
      "jobofferNoApplyPostApplyPartlyComplete_p"),
  JOBOFFER_NO_APPLY_POST_APPLY_ERROR_P("jobofferNoApplyPostApplyError_p"),
  /**
   * HOME_P and the applied-status list are single entries with no apply steps.
   */
  HOME_P("home_p"),
  APPLIED_STATUS_JOBOFFER_LIST_P("appliedStatusJobofferList_p"),
  /**
   * Saved searches have list, delete and delete-confirm pages for both the search and the
   * re-search paths, matching the history entries.
   */
  JOBOFFER_SEARCH_SAVE_P("jobofferSearchSave_p"),
  JOBOFFER_SEARCH_SAVE_DELETE_P("jobofferSearchSaveDelete_p"),
  JOBOFFER_SEARCH_SAVE_DELETE_CONFIRM_P("jobofferSearchSaveDeleteConfirm_p"),
  JOBOFFER_RE_SEARCH_SAVE_P("jobofferReSearchSave_p"),
  JOBOFFER_RE_SEARCH_SAVE_DELETE_P("jobofferReSearchSaveDelete_p"),
  JOBOFFER_RE_SEARCH_SAVE_DELETE_CONFIRM_P("jobofferReSearchSaveDeleteConfirm_p"),
  /**
   * Saving from a corporate result has a confirm page for both the main and the similar search
   * paths.
   */
  JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_P("jobofferSearchCorpResultSaveConfirm_p"),
  SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_P(
      "similarJobofferSearchCorpResultSaveConfirm_p"),
  /**
   * The matching list carries the full set: cassette confirm, apply and no-apply groups, each with
   * PARTLY_COMPLETE.
   */
  JOBOFFER_MATCHING_POST_P("jobofferMatchingPost_p"),
  JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM_P(
      "jobofferMatchingPostCassetteApplyConfirm_p"),
  JOBOFFER_MATCHING_POST_APPLY_CONFIRM_P("jobofferMatchingPostApplyConfirm_p"),
  JOBOFFER_MATCHING_POST_APPLY_COMPLETE_P("jobofferMatchingPostApplyComplete_p"),
  JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_P(
      "jobofferMatchingPostApplyPartlyComplete_p"),
  JOBOFFER_MATCHING_POST_APPLY_ERROR_P("jobofferMatchingPostApplyError_p"),
  JOBOFFER_MATCHING_POST_NO_APPLY_CONFIRM_P("jobofferMatchingPostNoApplyConfirm_p"),
  JOBOFFER_MATCHING_POST_NO_APPLY_COMPLETE_P("jobofferMatchingPostNoApplyComplete_p"),
  JOBOFFER_MATCHING_POST_NO_APPLY_PARTLY_COMPLETE_P(
      "jobofferMatchingPostNoApplyPartlyComplete_p"),
  JOBOFFER_MATCHING_POST_NO_APPLY_ERROR_P("jobofferMatchingPostNoApplyError_p"),
  JOBOFFER_OFFER_LABEL_P("jobofferOfferLabel_p"),
  /**
   * SKET is used as it stands in both the constant and its literal.
   */
  SKET_INTRO_P("sketIntro_p"),
  /**
   * The browsing-history screens add a detail page and an apply group with the same three states
   * as the detail-screen group.
   */
  JOBOFFER_HISTORY("jobofferHistory_p"),
  JOBOFFER_HISTORY_DETAIL("jobofferHistoryDetail_p"),
  JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM("jobofferHistoryDetailApplyConfirm_p"),
  JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE("jobofferHistoryDetailApplyComplete_p"),
  JOBOFFER_HISTORY_DETAIL_APPLY_ERROR("jobofferHistoryDetailApplyError_p"),
  /**
   * The profile has four separate pages: the profile, a modal, a sub menu and a pop-up.
   */
  PROFILE("profile_p"),
  PROFILE_MODAL("profileModal_p"),
  PROFILE_SUB_MENU("profileSubMenu_p"),
  PROFILE_POP_UP_P("profilePopUp_p"),
  /**
   * Appeal-confirm steps exist for five detail screens; this first literal ends in "ApplyAppeal_p"
   * while the other four end in "ApplyAppealConfirm_p", so the strings cannot be produced from a
   * single pattern.
   */
  JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM("galsaNexApplyAppeal_p"),
  SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM("similarGalsaNexApplyAppealConfirm_p"),
  JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM("jobofferSearchDetailApplyAppealConfirm_p"),
  JOBOFFER_RECOMMEND_DETAIL_APPLY_APPEAL_CONFIRM("underRecomDetailApplyAppealConfirm_p"),
  JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM("jobofferHistoryDetailApplyAppealConfirm_p"),

  /**
   * The recommend-apply steps form five screens by five states (APPEAL, CONFIRM, COMPLETE,
   * PARTLY_COMPLETE, ERROR); the literal is the screen stem plus "RecommendApply" plus the state.
   */
  JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL("galsaNexRecommendApplyAppeal_p"),
  JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM("galsaNexRecommendApplyConfirm_p"),
  JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE("galsaNexRecommendApplyComplete_p"),
  JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("galsaNexRecommendApplyPartlyComplete_p"),
  JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR("galsaNexRecommendApplyError_p"),
  SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL("similarGalsaNexRecommendApplyAppeal_p"),
  SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM("similarGalsaNexRecommendApplyConfirm_p"),
  SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE("similarGalsaNexRecommendApplyComplete_p"),
  SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("similarGalsaNexRecommendApplyPartlyComplete_p"),
  SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR("similarGalsaNexRecommendApplyError_p"),
  JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL("jobofferSearchDetailRecommendApplyAppeal_p"),
  JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM("jobofferSearchDetailRecommendApplyConfirm_p"),
  JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE("jobofferSearchDetailRecommendApplyComplete_p"),
  JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("jobofferSearchDetailRecommendApplyPartlyComplete_p"),
  JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR("jobofferSearchDetailRecommendApplyError_p"),
  /**
   * The UNDER_RECOM constants match the "underRecomDetail" stem that the RECOMMEND_DETAIL
   * constants above already send.
   */
  JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL("underRecomDetailRecommendApplyAppeal_p"),
  JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM("underRecomDetailRecommendApplyConfirm_p"),
  JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE("underRecomDetailRecommendApplyComplete_p"),
  JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("underRecomDetailRecommendApplyPartlyComplete_p"),
  JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR("underRecomDetailRecommendApplyError_p"),
  JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL("jobofferHistoryDetailRecommendApplyAppeal_p"),
  JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM("jobofferHistoryDetailRecommendApplyConfirm_p"),
  JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE("jobofferHistoryDetailRecommendApplyComplete_p"),
  JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("jobofferHistoryDetailRecommendApplyPartlyComplete_p"),
  JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR("jobofferHistoryDetailRecommendApplyError_p"),

  /**
   * The map view of the detail screen has its own page and an apply group, so applying from the
   * map is reported apart from applying on the detail page.
   */
  JOBOFFER_DETAIL_MAP("galsaNexMap_p"),
  JOBOFFER_DETAIL_MAP_APPLY_CONFIRM("galsaNexMapApplyConfirm_p"),
  JOBOFFER_DETAIL_MAP_APPLY_COMPLETE("galsaNexMapApplyComplete_p"),
  JOBOFFER_DETAIL_MAP_APPLY_ERROR("galsaNexMapApplyError_p"),

  /**
   * The constant ends in COMPLETE_DIALOG while its literal ends in "AppealComplete_p"; the word
   * "Dialog" is not sent.
   */
  JOBOFFER_BOOKMARK_POST_APPEAL("jobofferBookmarkPostAppeal_p"),
  JOBOFFER_BOOKMARK_POST_APPEAL_COMPLETE_DIALOG("jobofferBookmarkPostAppealComplete_p"),

  /**
   * The document step of applying exists for six screens; UNDER_RECOM_DETAIL_APPLY_DOCUMENT has no
   * JOBOFFER prefix, unlike the other recommend-detail constants, though its literal uses the same
   * stem.
   */
  JOBOFFER_DETAIL_APPLY_DOCUMENT("galsaNexApplyDocument_p"),
  SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT("similarGalsaNexApplyDocument_p"),
  JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT("jobofferSearchDetailApplyDocument_p"),
  UNDER_RECOM_DETAIL_APPLY_DOCUMENT("underRecomDetailApplyDocument_p"),
  JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT("jobofferHistoryDetailApplyDocument_p"),
  /**
   * The semicolon ends the constant list; a new constant added before it also has to be added to
   * getAllPages by hand to be returned there.
   */
  JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT("galsaNexMapApplyDocument_p");

  /**
   * Holds the exact string reported for the screen; being public and final, it is read directly
   * and cannot be reassigned after construction.
   */
  public final String pageName;

  /**
   * Runs once for each constant when the enum class is initialized, storing the literal as given,
   * with no checks for format or duplicates.
   */
  PageId(String pageName) {
    this.pageName = pageName;
  }

  /**
   * Builds a new array on each call, so a caller that changes the result does not affect other
   * callers or the constants themselves.
   */
  public static PageId[] getAllPages() {
    // The list is written out by hand, not produced by values(), so it contains exactly the
    // constants named here; it currently lists every constant in declaration order, and that holds
    // only as long as each new constant is also added here.
    return new PageId[] {
        SPLASH,
        LOGIN,
        LOGIN_APPEAL_ENTRY,
        TEMP_PASSWORD_ISSUE,
        TEMP_PASSWORD_LOGIN,
        PASSWORD_SETTING,
        JOBOFFER_LIST,
        JOBOFFER_LIST_POST_INTERVIEW,
        JOBOFFER_LIST_POST_SCOUT,
        JOBOFFER_DETAIL,
        JOBOFFER_SEARCH,
        JOBOFFER_SEARCH_JOBCATEGORY,
        JOBOFFER_SEARCH_JOBINDUSTRY,
        JOBOFFER_SEARCH_JOBLOCATION,
        JOBOFFER_SEARCH_RAILWAY_STATION,
        JOBOFFER_SEARCH_JOBLOCATION_FROM_RAILWAY_STATION,
        JOBOFFER_SEARCH_JOB_LIST,
        JOBOFFER_SEARCH_JOB_DETAIL,
        JOBOFFER_POST_APPLY_CONFIRM,
        JOBOFFER_POST_APPLY_COMPLETE,
        JOBOFFER_POST_APPLY_PARTLY_COMPLETE,
        JOBOFFER_POST_APPLY_ERROR,
        JOBOFFER_DETAIL_APPLY_CONFIRM,
        JOBOFFER_DETAIL_APPLY_COMPLETE,
        JOBOFFER_DETAIL_APPLY_ERROR,
        JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM,
        JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE,
        JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE,
        JOBOFFER_SEARCH_RESULT_APPLY_ERROR,
        JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM,
        JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE,
        JOBOFFER_SEARCH_DETAIL_APPLY_ERROR,
        MAIL_LIST,
        MAIL_DETAIL,
        SIDE_MENU,
        SETTING,
        PASSCODE,
        PASSCODE_SETTING,
        PASSCODE_CONFIRM,
        JOBOFFER_RECOMMEND_DETAIL,
        JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM,
        JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE,
        JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR,
        OPINON_COLLECTION,
        JOB_HISTORY_RE_LOGIN,
        JOB_HISTORY_MAKING_COMMON,
        JOB_HISTORY_MAKING_COMMON_DETAIL,
        JOB_HISTORY_MAKING_SALES,
        JOB_HISTORY_MAKING_SALES_DETAIL,
        JOB_HISTORY_MAKING_IT,
        JOB_HISTORY_MAKING_IT_DETAIL,
        JOB_HISTORY_SAMPLE_SKILL_COMMON,
        JOB_HISTORY_SAMPLE_WORK_COMMON,
        JOB_HISTORY_SAMPLE_ARCH_COMMON,
        JOB_HISTORY_SAMPLE_PR_COMMON,
        JOB_HISTORY_SAMPLE_SKILL_SALES,
        JOB_HISTORY_SAMPLE_WORK_SALES,
        JOB_HISTORY_SAMPLE_ARCH_SALES,
        JOB_HISTORY_SAMPLE_PR_SALES,
        JOB_HISTORY_SAMPLE_SKILL_IT,
        JOB_HISTORY_SAMPLE_WORK_IT,
        JOB_HISTORY_SAMPLE_ARCH_IT,
        JOB_HISTORY_SAMPLE_PR_IT,
        JOB_HISTORY_SAMPLE_SKILL_COMMON_SELECT,
        JOB_HISTORY_SAMPLE_WORK_COMMON_SELECT,
        JOB_HISTORY_SAMPLE_ARCH_COMMON_SELECT,
        JOB_HISTORY_SAMPLE_PR_COMMON_SELECT,
        JOB_HISTORY_SAMPLE_SKILL_SALES_SELECT,
        JOB_HISTORY_SAMPLE_WORK_SALES_SELECT,
        JOB_HISTORY_SAMPLE_ARCH_SALES_SELECT,
        JOB_HISTORY_SAMPLE_PR_SALES_SELECT,
        JOB_HISTORY_SAMPLE_SKILL_IT_SELECT,
        JOB_HISTORY_SAMPLE_WORK_IT_SELECT,
        JOB_HISTORY_SAMPLE_ARCH_IT_SELECT,
        JOB_HISTORY_SAMPLE_PR_IT_SELECT,
        JOB_OFFER_FILTER,
        OPINON_CATEGORY_SELECT,
        INTERVIEW_INPUT,
        INTERVIEW_INPUT_CONFIRM,
        JOBOFFER_SEARCH_HISTORY,
        JOBOFFER_SEARCH_HISTORY_DELETE,
        JOBOFFER_SEARCH_HISTORY_DELETE_CONFIRM,
        JOBOFFER_SEARCH_CORP_LIST,
        SIMILAR_JOBOFFER_DETAIL,
        SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM,
        SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE,
        SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR,
        SIMILAR_JOBOFFER_SEARCH_RESULT,
        SIMILAR_JOBOFFER_SEARCH_CORP_RESULT,
        SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM,
        SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE,
        SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE,
        SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR,
        JOBOFFER_POST_NO_APPLY_CONFIRM,
        JOBOFFER_POST_NO_APPLY_COMPLETE,
        JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE,
        JOBOFFER_POST_NO_APPLY_ERROR,
        JOBOFFER_DETAIL_NO_APPLY_COMPLETE_P,
        JOBOFFER_CARD_START_P,
        JOBOFFER_CARD_P,
        JOBOFFER_CARD_APPLY_CONFIRM_P,
        JOBOFFER_CARD_FINISH_P,
        JOBOFFER_CARD_APPLY_ERROR_P,
        JOBOFFER_CARD_BOOKMARK_ERROR_P,
        JOBOFFER_CARD_APPLY_COMPLETE_P,
        JOBOFFER_RESEARCH_P,
        JOBOFFER_RESEARCH_JOB_CATEGORY_P,
        JOBOFFER_RESEARCH_INDUSTRY_P,
        JOBOFFER_RESEARCH_JOB_PLACE_P,
        JOBOFFER_RESEARCH_RAILWAY_STATION_P,
        JOBOFFER_RESEARCH_JOB_PLACE_FROM_RAILWAY_STATION_P,
        JOBOFFER_RESEARCH_HISTORY_P,
        JOBOFFER_RESEARCH_HISTORY_DELETE_P,
        JOBOFFER_RESEARCH_HISTORY_DELETE_CONFIRM_P,
        APP_TUTORIAL1_P,
        APP_TUTORIAL2_P,
        APP_TUTORIAL3_P,
        APP_TUTORIAL4_P,
        APP_TUTORIAL5_P,
        APP_TUTORIAL6_P,
        JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_P,
        JOBOFFER_BOOKMARK_POST_P,
        JOBOFFER_BOOKMARK_FILTER_P,
        JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM_P,
        JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM_P,
        JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_P,
        JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_P,
        JOBOFFER_BOOKMARK_POST_APPLY_ERROR_P,
        JOBOFFER_BOOKMARK_POST_NO_APPLY_CONFIRM_P,
        JOBOFFER_BOOKMARK_POST_NO_APPLY_COMPLETE_P,
        JOBOFFER_BOOKMARK_POST_NO_APPLY_PARTLY_COMPLETE_P,
        JOBOFFER_BOOKMARK_POST_NO_APPLY_ERROR_P,
        JOBOFFER_APPLIED_POST_P,
        JOBOFFER_APPLIED_FILTER_P,
        JOBOFFER_NO_APPLY_POST_P,
        JOBOFFER_NO_APPLY_FILTER_P,
        JOBOFFER_NO_APPLY_POST_APPLY_CONFIRM_P,
        JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM_P,
        JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_P,
        JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_P,
        JOBOFFER_NO_APPLY_POST_APPLY_ERROR_P,
        HOME_P,
        APPLIED_STATUS_JOBOFFER_LIST_P,
        JOBOFFER_SEARCH_SAVE_P,
        JOBOFFER_SEARCH_SAVE_DELETE_P,
        JOBOFFER_SEARCH_SAVE_DELETE_CONFIRM_P,
        JOBOFFER_RE_SEARCH_SAVE_P,
        JOBOFFER_RE_SEARCH_SAVE_DELETE_P,
        JOBOFFER_RE_SEARCH_SAVE_DELETE_CONFIRM_P,
        JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_P,
        SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_P,
        JOBOFFER_MATCHING_POST_P,
        JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM_P,
        JOBOFFER_MATCHING_POST_APPLY_CONFIRM_P,
        JOBOFFER_MATCHING_POST_APPLY_COMPLETE_P,
        JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_P,
        JOBOFFER_MATCHING_POST_APPLY_ERROR_P,
        JOBOFFER_MATCHING_POST_NO_APPLY_CONFIRM_P,
        JOBOFFER_MATCHING_POST_NO_APPLY_COMPLETE_P,
        JOBOFFER_MATCHING_POST_NO_APPLY_PARTLY_COMPLETE_P,
        JOBOFFER_MATCHING_POST_NO_APPLY_ERROR_P,
        JOBOFFER_OFFER_LABEL_P,
        SKET_INTRO_P,
        JOBOFFER_HISTORY,
        JOBOFFER_HISTORY_DETAIL,
        JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM,
        JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE,
        JOBOFFER_HISTORY_DETAIL_APPLY_ERROR,
        PROFILE,
        PROFILE_MODAL,
        PROFILE_SUB_MENU,
        PROFILE_POP_UP_P,
        JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM,
        SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM,
        JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM,
        JOBOFFER_RECOMMEND_DETAIL_APPLY_APPEAL_CONFIRM,
        JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM,
        JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL,
        JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM,
        JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE,
        JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE,
        JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR,
        SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL,
        SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM,
        SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE,
        SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE,
        SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR,
        JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL,
        JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM,
        JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE,
        JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE,
        JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR,
        JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL,
        JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM,
        JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE,
        JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE,
        JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR,
        JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL,
        JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM,
        JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE,
        JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE,
        JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR,
        JOBOFFER_DETAIL_MAP,
        JOBOFFER_DETAIL_MAP_APPLY_CONFIRM,
        JOBOFFER_DETAIL_MAP_APPLY_COMPLETE,
        JOBOFFER_DETAIL_MAP_APPLY_ERROR,
        JOBOFFER_BOOKMARK_POST_APPEAL,
        JOBOFFER_BOOKMARK_POST_APPEAL_COMPLETE_DIALOG,
        JOBOFFER_DETAIL_APPLY_DOCUMENT,
        SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT,
        JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT,
        UNDER_RECOM_DETAIL_APPLY_DOCUMENT,
        JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT,
        JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT
    };
  }
}
