/*
 * Defines the catalogue of user-action events as enum constants, each pairing a Java name with the
 * string kept in its eventName field. The name and the string follow no single rule: LINK_PDT
 * carries loginPDT and SIDE_MENU_LOGOUT carries logout. Code that needs the string must therefore
 * read eventName rather than name() or toString(). The constructor only stores its argument, so
 * nothing here changes after class initialisation. The one method, allValues, returns a fresh
 * array from a hand-typed list that is separate from the language-provided values(), so a new
 * constant must also be added there if allValues is to return it.
 */
package analytics;

/**
 * ユーザー行動イベント定義.
 */
public enum ActionEvent {

    /**
     * The string argument becomes eventName, not the constant name: LOGIN.eventName is login,
     * while LOGIN.name() and LOGIN.toString() both give LOGIN, because the enum does not override
     * toString. In the same way, ActionEvent.valueOf("LOGIN") returns this constant but
     * valueOf("login") throws IllegalArgumentException, since valueOf matches Java names only. A
     * lookup by event string would need its own search over eventName.
     */
    LOGIN("login"),
    /**
     * On and off are two separate constants rather than one event with a flag, because a constant
     * carries only a fixed string and no argument. These strings end in upper-case ON and OFF,
     * while later pairs such as SETTING_INTERVIEW_PUSH_ON end in On and Off. When matching a
     * string, copy the literal exactly, since String.equals is case-sensitive.
     */
    AUTO_LOGIN_ON("autoLoginON"),
    AUTO_LOGIN_OFF("autoLoginOFF"),
    /**
     * From FORGOT_PASSWORD to PASSWORD_SETTING, the string is the camel-case form of the Java
     * name; for example, TEMP_PASSWORD_SEND becomes tempPasswordSend. That pattern is common in
     * this enum but not guaranteed, as the two LINK_ constants just below show, so converting
     * name() to camel case would give wrong strings for them.
     */
    FORGOT_PASSWORD("forgotPassword"),
    TEMP_PASSWORD_SEND("tempPasswordSend"),
    TEMP_PASSWORD_LOGIN("tempPasswordLogin"),
    PASSWORD_SETTING("passwordSetting"),
    /**
     * LINK_PDT and LINK_RAG break the camel-case pattern, because their strings begin with login,
     * not link. A text search for the Java name will not find the string, and the reverse also
     * holds. The PDT part recurs in commonMenuPDT, the string of SIDE_MENU_JOBOFFER_POST.
     */
    LINK_PDT("loginPDT"),
    LINK_RAG("loginRAG"),
    OPEN_JOBOFFER("openJoboffer"),
    OPEN_NEW_JOBOFFER("openNewJoboffer"),
    /**
     * JOBOFFER_LIST_ constants map to strings that start with jobofferPost, not jobofferList.
     * JOBOFFER_CHECK_CLEAR uses the same jobofferPost prefix even though its Java name has no
     * LIST, and so do the later JOBOFFER_LIST_INDIVISUAL_ constants. jobofferPost is therefore the
     * string to search for when tracing these constants.
     */
    JOBOFFER_LIST_BOOKMARK_ADD("jobofferPostBookmarkAdd"),
    JOBOFFER_LIST_BOOKMARK_REMOVE("jobofferPostBookmarkRemove"),
    JOBOFFER_CHECK_CLEAR("jobofferPostCheckClear"),
    /**
     * The run from JOBOFFER_POST_APPLY to JOBOFFER_POST_APPLY_ERROR is one apply sequence split
     * into steps: the apply event, confirm and confirm cancel, then complete, partly complete or
     * error as outcomes. The cassette confirm pair sits inside the run but uses its own
     * jobofferPostCassette prefix. That prefix matches JOBOFFER_POST_CASSETTE_APPLY much further
     * down and the cassette policy and terms constants.
     */
    JOBOFFER_POST_APPLY("jobofferPostApply"),
    JOBOFFER_POST_APPLY_CONFIRM("jobofferPostApplyConfirm"),
    JOBOFFER_POST_APPLY_CONFIRM_CANCEL("jobofferPostApplyConfirmCancel"),
    JOBOFFER_POST_CASSETTE_APPLY_CONFIRM("jobofferPostCassetteApplyConfirm"),
    JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_CANCEL("jobofferPostCassetteApplyConfirmCancel"),
    JOBOFFER_POST_APPLY_COMPLETE("jobofferPostApplyComplete"),
    /**
     * A partly-complete outcome is declared for this list sequence, the search-result and similar
     * search-result sequences, the cassette-only complete events and the recommend-apply blocks.
     * The JOBOFFER_DETAIL_APPLY_, JOBOFFER_SEARCH_DETAIL_APPLY_, SIMILAR_JOBOFFER_DETAIL_APPLY_,
     * JOBOFFER_RECOMMEND_DETAIL_APPLY_, JOBOFFER_HISTORY_DETAIL_APPLY_ and
     * JOBOFFER_DETAIL_MAP_APPLY_ groups declare complete and error only. A partial result in those
     * groups has no string of its own.
     */
    JOBOFFER_POST_APPLY_PARTLY_COMPLETE("jobofferPostApplyPartlyComplete"),
    JOBOFFER_POST_APPLY_ERROR("jobofferPostApplyError"),
    /**
     * JOBOFFER_POST_NO_APPLY opens a separate no-apply path. Its confirm, cancel, partly-complete
     * and error steps follow at JOBOFFER_POST_NO_APPLY_CONFIRM further down, and no
     * JOBOFFER_POST_NO_APPLY_COMPLETE is declared. Keep it distinct from JOBOFFER_NOAPPLY, whose
     * string jobofferNoApply lacks Post.
     */
    JOBOFFER_POST_NO_APPLY("jobofferPostNoApply"),
    /**
     * JOBOFFER_DETAIL_ constants map to strings that start with galsaNex, not jobofferDetail. In
     * this enum, every JOBOFFER_DETAIL_ constant follows that rule except
     * JOBOFFER_DETAIL_MAP_OFFICE01 to 03, whose strings start with jobofferDetailMap. A search of
     * event strings for galsaNex also returns the similarGalsaNex strings of the
     * SIMILAR_JOBOFFER_DETAIL_ group.
     */
    JOBOFFER_DETAIL_APPLY_CONFIRM("galsaNexApplyConfirm"),
    JOBOFFER_DETAIL_APPLY_CONFIRM_CANCEL("galsaNexApplyConfirmCancel"),
    JOBOFFER_DETAIL_APPLY_COMPLETE("galsaNexApplyComplete"),
    JOBOFFER_DETAIL_APPLY_ERROR("galsaNexApplyError"),
    /**
     * Search-result apply repeats the list-screen sequence under the jobofferSearchResult prefix,
     * including a check-clear event and a partly-complete outcome. A step added to one of these
     * parallel sequences (JOBOFFER_POST_, this one and SIMILAR_JOBOFFER_SEARCH_RESULT_) has no
     * counterpart in the others until one is declared for each.
     */
    JOBOFFER_SEARCH_RESULT_APPLY("jobofferSearchResultApply"),
    JOBOFFER_SEARCH_RESULT_APPLY_CHECK_CLEAR("jobofferSearchResultApplyCheckClear"),
    JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM("jobofferSearchResultApplyConfirm"),
    JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_CANCEL("jobofferSearchResultApplyConfirmCancel"),
    JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE("jobofferSearchResultApplyComplete"),
    JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE("jobofferSearchResultApplyPartlyComplete"),
    JOBOFFER_SEARCH_RESULT_APPLY_ERROR("jobofferSearchResultApplyError"),
    /**
     * This search-detail apply run has confirm, cancel, complete and error. The related apply
     * event is JOBOFFER_SEARCH_JOB_DETAIL_APPLY further down. Its string,
     * jobofferSearchDetailApply, shares the jobofferSearchDetail prefix even though its Java name
     * inserts JOB.
     */
    JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM("jobofferSearchDetailApplyConfirm"),
    JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_CANCEL("jobofferSearchDetailApplyConfirmCancel"),
    JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE("jobofferSearchDetailApplyComplete"),
    JOBOFFER_SEARCH_DETAIL_APPLY_ERROR("jobofferSearchDetailApplyError"),
    JOBOFFER_DETAIL_BOOKMARK_ADD("galsaNexBookmarkAdd"),
    JOBOFFER_DETAIL_BOOKMARK_REMOVE("galsaNexBookmarkRemove"),
    JOBOFFER_APPLY("jobofferApply"),
    /**
     * The string has no Start suffix; it is plain jobofferSearch. That is also the leading part of
     * many other strings, such as jobofferSearchResultApply, so a prefix match on it would catch
     * far more than this event. Compare whole strings instead.
     */
    JOBOFFER_SEARCH_START("jobofferSearch"),
    /**
     * JOB_LIST and JOB_DETAIL in these Java names appear as Result and Detail in the strings, so
     * JOBOFFER_SEARCH_JOB_LIST_BOOKMARK_ADD is jobofferSearchResultBookmarkAdd. The two back
     * events also drop words: JOBOFFER_SEARCH_JOB_LIST_BACK_CONDITION is jobofferSearchResultBack,
     * and JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST is jobofferSearchDetailBack.
     */
    JOBOFFER_SEARCH_JOB_LIST_BOOKMARK_ADD("jobofferSearchResultBookmarkAdd"),
    JOBOFFER_SEARCH_JOB_LIST_BOOKMARK_REMOVE("jobofferSearchResultBookmarkRemove"),
    JOBOFFER_SEARCH_JOB_LIST_OPEN_DETAIL("openjobofferSearchResultDetail"),
    JOBOFFER_SEARCH_JOB_LIST_BACK_CONDITION("jobofferSearchResultBack"),
    JOBOFFER_SEARCH_JOB_DETAIL_BOOKMARK_ADD("jobofferSearchDetailBookmarkAdd"),
    JOBOFFER_SEARCH_JOB_DETAIL_BOOKMARK_REMOVE("jobofferSearchDetailBookmarkRemove"),
    JOBOFFER_SEARCH_JOB_DETAIL_APPLY("jobofferSearchDetailApply"),
    JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST("jobofferSearchDetailBack"),
    /**
     * From MAIL_ALL_LIST to MAIL_REPLY, the strings follow the Java name in camel case, with one
     * exception. The list bookmark pair maps MAIL_LIST_ to mailPost, just as JOBOFFER_LIST_ maps
     * to jobofferPost. The later MAIL_POST_DELETE keeps mailPost in both forms.
     */
    MAIL_ALL_LIST("mailAllList"),
    MAIL_BOOKMARK_LIST("mailBookmarkList"),
    OPEN_MAIL("openMail"),
    OPEN_NEW_MAIL("openNewMail"),
    MAIL_LIST_BOOKMARK_ADD("mailPostBookmarkAdd"),
    MAIL_LIST_BOOKMARK_REMOVE("mailPostBookmarkRemove"),
    MAIL_DETAIL_BOOKMARK_ADD("mailDetailBookmarkAdd"),
    MAIL_DETAIL_BOOKMARK_REMOVE("mailDetailBookmarkRemove"),
    MAIL_REPLY("mailReply"),
    /**
     * SIDE_MENU_ constants map to strings that start with commonMenu, so SIDE_MENU_SETTING becomes
     * commonMenuSetting. In this run, SIDE_MENU_JOBOFFER_POST becomes commonMenuPDT and
     * SIDE_MENU_LOGOUT becomes plain logout; these are the two whose strings do not follow the
     * Java name. Later SIDE_MENU_ entries keep the commonMenu prefix with changed suffixes, such
     * as CA for SIDE_MENU_CA_MAIL and Resume for SIDE_MENU_JOB_HISTORY.
     */
    SIDE_MENU_JOBOFFER_POST("commonMenuPDT"),
    SIDE_MENU_SCHEDULING("commonMenuScheduling"),
    SIDE_MENU_SEMINAR_EVENT("commonMenuSeminarEvent"),
    SIDE_MENU_SETTING("commonMenuSetting"),
    SIDE_MENU_LOGOUT("logout"),
    /**
     * Push settings come as on/off pairs per topic. The general pair and the passcode pair end in
     * upper-case ON and OFF. The interview, scout, SETTING_KARTE_PUSH_ and
     * SETTING_SELECTION_STATUS_PUSH_ pairs end in On and Off. The suffix case therefore cannot be
     * inferred from the group and has to be read from each literal.
     */
    SETTING_PUSH_ON("settingPushON"),
    SETTING_PUSH_OFF("settingPushOFF"),
    SETTING_INTERVIEW_PUSH_ON("settingInterviewPushOn"),
    SETTING_INTERVIEW_PUSH_OFF("settingInterviewPushOff"),
    SETTING_SCOUT_PUSH_ON("settingScoutPushOn"),
    SETTING_SCOUT_PUSH_OFF("settingScoutPushOff"),
    SETTING_PASSCODE_ON("settingPasscodeON"),
    SETTING_PASSCODE_OFF("settingPasscodeOFF"),
    /**
     * SETTING_APP_VERSION to SETTING_OSS_LICENSE have no on/off counterpart. Their strings follow
     * the Java name in camel case, except SETTING_OSS_LICENSE, whose string ends in OSL.
     * settingPrivacyPolicy is one of three privacy-policy strings; the other two belong to
     * LINK_LOGIN_PRPL and LINK_MENU_PRPL.
     */
    SETTING_APP_VERSION("settingAppVersion"),
    SETTING_USER_POLICY("settingUserPolicy"),
    SETTING_PRIVACY_POLICY("settingPrivacyPolicy"),
    SETTING_CANCELLATION("settingCancellation"),
    SETTING_OSS_LICENSE("settingOSL"),
    /**
     * OPEN_SIDE_MENU follows the SIDE_MENU-to-commonMenu mapping with an open prefix, giving
     * openCommonMenu. The two tab events also take an open prefix and a Post suffix, so
     * JOBOFFER_TAB is openJobofferPost and MAIL_TAB is openMailPost.
     */
    OPEN_SIDE_MENU("openCommonMenu"),
    JOBOFFER_TAB("openJobofferPost"),
    MAIL_TAB("openMailPost"),
    JOBOFFER_NOAPPLY("jobofferNoApply"),
    /**
     * The BROWSER and APP variants are two constants rather than one with a parameter, because an
     * eventName is a fixed string with no room for arguments. A third variant would need a third
     * constant and an allValues entry.
     */
    MAIL_DETAIL_JOBOFFER_BROWSER_OPEN("mailDetailJobofferBrowserOpen"),
    MAIL_DETAIL_JOBOFFER_APP_OPEN("mailDetailJobofferAppOpen"),
    /**
     * UNDER_RECOMMEND in these names shortens to UnderRecom in the strings. This gives
     * galsaNexUnderRecom here, jobofferSearchDetailUnderRecom for the search-detail trio below,
     * and underRecomDetailUnderRecom in the JOBOFFER_RECOMMEND_DETAIL_ group.
     */
    JOBOFFER_DETAIL_UNDER_RECOMMEND("galsaNexUnderRecom"),
    JOBOFFER_DETAIL_UNDER_BOOKMARK_ADD("galsaNexUnderBookmarkAdd"),
    JOBOFFER_DETAIL_UNDER_BOOKMARK_REMOVE("galsaNexUnderBookmarkRemove"),
    JOBOFFER_SEARCH_DETAIL_UNDER_RECOMMEND("jobofferSearchDetailUnderRecom"),
    JOBOFFER_SEARCH_DETAIL_UNDER_BOOKMARK_ADD("jobofferSearchDetailUnderBookmarkAdd"),
    JOBOFFER_SEARCH_DETAIL_UNDER_BOOKMARK_REMOVE("jobofferSearchDetailUnderBookmarkRemove"),
    /**
     * JOBOFFER_RECOMMEND_DETAIL_ constants map to strings that start with underRecomDetail. The
     * UNDER_RECOM_DETAIL_ constants further down use the same string prefix, so two Java prefixes
     * share one string prefix, and tracing an underRecomDetail string means checking both names.
     * JOBOFFER_RECOMMEND_DETAIL_APPLY_SUMMARY and the JOBOFFER_RECOMMEND_BOOKMARK_ constants
     * follow the same mapping onto underRecom.
     */
    JOBOFFER_RECOMMEND_DETAIL_BACK("underRecomDetailBack"),
    JOBOFFER_RECOMMEND_DETAIL_BOOKMARK_ADD("underRecomDetailBookmarkAdd"),
    JOBOFFER_RECOMMEND_DETAIL_BOOLMARK_REMOVE("underRecomDetailBookmarkRemove"),
    /**
     * JOBOFFER_RECOMMEND_DETAIL_APPLY and the confirm, cancel, complete and error constants after
     * it form this group's apply sequence, with no partly-complete step.
     */
    JOBOFFER_RECOMMEND_DETAIL_APPLY("underRecomDetailApply"),
    JOBOFFER_RECOMMEND_DETAIL_UNDER_RECOMMEND("underRecomDetailUnderRecom"),
    JOBOFFER_RECOMMEND_DETAIL_UNDER_BOOKMARK_ADD("underRecomDetailUnderBookmarkAdd"),
    JOBOFFER_RECOMMEND_DETAIL_UNDER_BOOKMARK_REMOVE("underRecomDetailUnderBookmarkRemove"),
    JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM("underRecomDetailApplyConfirm"),
    JOBOFFER_RECOMMEND_DETAIL_APPKY_CONFIRM_CANCEL("underRecomDetailApplyConfirmCancel"),
    JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE("underRecomDetailApplyComplete"),
    JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR("underRecomDetailApplyError"),
    SIDE_MENU_CA_MAIL("commonMenuCA"),
    /**
     * SIDE_MENU_JOB_HISTORY and the JOB_HISTORY_ constants map to strings built on resume rather
     * than jobHistory, so JOB_HISTORY_MAKING_NEW_COMMON_SAVE is resumeMakingNewCommonSave.
     * JOB_HISTORY_RE_LOGIN is the exception: it carries the bare relogin with neither prefix.
     */
    SIDE_MENU_JOB_HISTORY("commonMenuResume"),
    JOB_HISTORY_RE_LOGIN("relogin"),
    /**
     * The making events form a grid of three categories (COMMON, SALES and IT) by seven actions,
     * giving 21 constants. The actions are new save, new submit, edit save, edit submit, new
     * detail image submit, new detail save and edit detail save. A string is resumeMaking, then
     * New or Edit, then Common, Sales or It, then the action, so the IT edit submit is
     * resumeMakingEditItSubmit. The detail image submit is declared for New only.
     */
    JOB_HISTORY_MAKING_NEW_COMMON_SAVE("resumeMakingNewCommonSave"),
    JOB_HISTORY_MAKING_NEW_COMMON_SUBMIT("resumeMakingNewCommonSubmit"),
    JOB_HISTORY_MAKING_EDIT_COMMON_SAVE("resumeMakingEditCommonSave"),
    JOB_HISTORY_MAKING_EDIT_COMMON_SUBMIT("resumeMakingEditCommonSubmit"),
    JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SUBMIT_IMAGE("resumeMakingNewCommonDetailSubmitImage"),
    JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SAVE("resumeMakingNewCommonDetailSave"),
    JOB_HISTORY_MAKING_EDIT_COMMON_DETAIL_SAVE("resumeMakingEditCommonDetailSave"),
    JOB_HISTORY_MAKING_NEW_SALES_SAVE("resumeMakingNewSalesSave"),
    JOB_HISTORY_MAKING_NEW_SALES_SUBMIT("resumeMakingNewSalesSubmit"),
    JOB_HISTORY_MAKING_EDIT_SALES_SAVE("resumeMakingEditSalesSave"),
    JOB_HISTORY_MAKING_EDIT_SALES_SUBMIT("resumeMakingEditSalesSubmit"),
    JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SUBMIT_IMAGE("resumeMakingNewSalesDetailSubmitImage"),
    JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SAVE("resumeMakingNewSalesDetailSave"),
    JOB_HISTORY_MAKING_EDIT_SALES_DETAIL_SAVE("resumeMakingEditSalesDetailSave"),
    JOB_HISTORY_MAKING_NEW_IT_SAVE("resumeMakingNewItSave"),
    JOB_HISTORY_MAKING_NEW_IT_SUBMIT("resumeMakingNewItSubmit"),
    JOB_HISTORY_MAKING_EDIT_IT_SAVE("resumeMakingEditItSave"),
    JOB_HISTORY_MAKING_EDIT_IT_SUBMIT("resumeMakingEditItSubmit"),
    JOB_HISTORY_MAKING_NEW_IT_DETAIL_SUBMIT_IMAGE("resumeMakingNewItDetailSubmitImage"),
    JOB_HISTORY_MAKING_NEW_IT_DETAIL_SAVE("resumeMakingNewItDetailSave"),
    JOB_HISTORY_MAKING_EDIT_IT_DETAIL_SAVE("resumeMakingEditItDetailSave"),
    /**
     * Sample-reflect events cross four sections (SKILL, WORK, PR and ARCH) with the same three
     * categories, giving 12 constants grouped by category. The string is resumeSample, then the
     * section (PR stays upper case), then the category, then Reflect. So
     * JOB_HISTORY_SAMPLE_PR_IT_REFLECT is resumeSamplePRItReflect.
     */
    JOB_HISTORY_SAMPLE_SKILL_COMMON_REFLECT("resumeSampleSkillCommonReflect"),
    JOB_HISTORY_SAMPLE_WORK_COMMON_REFLECT("resumeSampleWorkCommonReflect"),
    JOB_HISTORY_SAMPLE_PR_COMMON_REFLECT("resumeSamplePRCommonReflect"),
    JOB_HISTORY_SAMPLE_ARCH_COMMON_REFLECT("resumeSampleArchCommonReflect"),
    JOB_HISTORY_SAMPLE_SKILL_SALES_REFLECT("resumeSampleSkillSalesReflect"),
    JOB_HISTORY_SAMPLE_WORK_SALES_REFLECT("resumeSampleWorkSalesReflect"),
    JOB_HISTORY_SAMPLE_PR_SALES_REFLECT("resumeSamplePRSalesReflect"),
    JOB_HISTORY_SAMPLE_ARCH_SALES_REFLECT("resumeSampleArchSalesReflect"),
    JOB_HISTORY_SAMPLE_SKILL_IT_REFLECT("resumeSampleSkillItReflect"),
    JOB_HISTORY_SAMPLE_WORK_IT_REFLECT("resumeSampleWorkItReflect"),
    JOB_HISTORY_SAMPLE_PR_IT_REFLECT("resumeSamplePRItReflect"),
    JOB_HISTORY_SAMPLE_ARCH_IT_REFLECT("resumeSampleArchItReflect"),
    /**
     * The filter group is JOB_OFFER_FILTER_APPLY and JOB_OFFER_FILTER_RESET followed by 11 on/off
     * pairs, 24 constants in all. The Java names split JOB_OFFER with an underscore, but the
     * strings write joboffer as one word. Words may also gain capitals, so
     * JOB_OFFER_FILTER_UNREAD_ON becomes jobofferFilterUnReadON, and RA_OFFERED shortens to
     * RAOffer.
     */
    JOB_OFFER_FILTER_APPLY("jobofferFilterApply"),
    JOB_OFFER_FILTER_RESET("jobofferFilterReset"),
    JOB_OFFER_FILTER_AVAILABLE_ON("jobofferFilterAvailableON"),
    JOB_OFFER_FILTER_AVAILABLE_OFF("jobofferFilterAvailableOFF"),
    JOB_OFFER_FILTER_UNREAD_ON("jobofferFilterUnReadON"),
    JOB_OFFER_FILTER_UNREAD_OFF("jobofferFilterUnReadOFF"),
    JOB_OFFER_FILTER_INTERVIEW_COMMIT_ON("jobofferFilterInterviewCommitON"),
    JOB_OFFER_FILTER_INTERVIEW_COMMIT_OFF("jobofferFilterInterviewCommitOFF"),
    JOB_OFFER_FILTER_CORP_SCOUT_ON("jobofferFilterCorpScoutON"),
    JOB_OFFER_FILTER_CORP_SCOUT_OFF("jobofferFilterCorpScoutOFF"),
    JOB_OFFER_FILTER_RA_OFFERED_ON("jobofferFilterRAOfferON"),
    JOB_OFFER_FILTER_RA_OFFERED_OFF("jobofferFilterRAOfferOFF"),
    JOB_OFFER_FILTER_ICHIOSHI_ON("jobofferFilterIchioshiON"),
    JOB_OFFER_FILTER_ICHIOSHI_OFF("jobofferFilterIchioshiOFF"),
    JOB_OFFER_FILTER_CA_SELECT_ON("jobofferFilterCASelectON"),
    JOB_OFFER_FILTER_CA_SELECT_OFF("jobofferFilterCASelectOFF"),
    JOB_OFFER_FILTER_DOCUMENT_PASS_ON("jobofferFilterDocumentPassON"),
    JOB_OFFER_FILTER_DOCUMENT_PASS_OFF("jobofferFilterDocumentPassOFF"),
    JOB_OFFER_FILTER_INTERVIEW_ON("jobofferFilterInterviewON"),
    JOB_OFFER_FILTER_INTERVIEW_OFF("jobofferFilterInterviewOFF"),
    JOB_OFFER_FILTER_PROSPECTIVE_ON("jobofferFilterProspectiveON"),
    JOB_OFFER_FILTER_PROSPECTIVE_OFF("jobofferFilterProspectiveOFF"),
    JOB_OFFER_FILTER_SELECTION_END_ON("jobofferFilterSelectionEndON"),
    JOB_OFFER_FILTER_SELECTION_END_OFF("jobofferFilterSelectionEndOFF"),
    OPINION_CATEGORY_SELECT_CA("opinionCategorySelectCA"),
    OPINION_CATEGORY_SELECT_CONTACT("opinionCategorySelectContact"),
    OPINION_CATEGORY_SELECT_COLLECTION("opinionCategorySelectCollection"),
    /**
     * LIST_ONLY in these Java names appears as Cassette in the strings.
     * JOB_OFFER_LIST_ONLY_APPLY_COMPLETE is jobofferCassetteApplyComplete, and the search pair
     * starts with jobofferSearchCassetteApply. Each has a complete and a partly-complete constant.
     */
    JOB_OFFER_LIST_ONLY_APPLY_COMPLETE("jobofferCassetteApplyComplete"),
    JOB_OFFER_LIST_ONLY_APPLY_PARTLY_COMPLETE("jobofferCassetteApplyPartlyComplete"),
    JOB_OFFER_SEARCH_JOB_LIST_ONLY_APPLY_COMPLETE("jobofferSearchCassetteApplyComplete"),
    JOB_OFFER_SEARCH_JOB_LIST_ONLY_APPLY_PARTLY_COMPLETE("jobofferSearchCassetteApplyPartlyComplete"),
    /**
     * The interview input group has back, answer, and a confirm with submit and cancel. Its policy
     * and terms events are INTERVIEW_INPUT_POLICY_CLICK and INTERVIEW_INPUT_TERMS_CLICK further
     * down, whose strings drop the Click.
     */
    INTERVIEW_INPUT_BACK("interviewInputBack"),
    INTERVIEW_INPUT_ANSWER("interviewInputAnswer"),
    INTERVIEW_INPUT_CONFIRM_SUBMIT("interviewInputConfirmSubmit"),
    INTERVIEW_INPUT_CONFIRM_CANCEL("interviewInputConfirmCancel"),
    INTERVIEW_DATE_ANSWER_CLICK("toDoInterviewDateAnswerClick"),
    AFTER_APPLY_STATUS_ATTENTION("afterApplyStatusAttention"),
    /**
     * PROSPECTIVE_JOBOFFER_LIST and SELECTION_END_JOBOFFER_LIST carry strings distinct from the
     * _CLICK constants of the same lists further down. Those are prospectiveJobofferListClick and
     * selectionEndJobofferListClick, so the two kinds of event stay separable by string.
     */
    PROSPECTIVE_JOBOFFER_LIST("prospectiveJobofferList"),
    SELECTION_END_JOBOFFER_LIST("selectionEndJobofferList"),
    OPEN_APPLIED_JOBOFFER("openAppliedJoboffer"),
    OPEN_JOBOFFER_SEARCH("openJobofferSearch"),
    SIDE_MENU_HELP("commonMenuHelpPage"),
    SIDE_MENU_OPINION_COLLECTION("commonMenuOpinionCollection"),
    /**
     * Apart from the tab's jobofferSearchHistoryTab, search-history strings drop the
     * jobofferSearch prefix. So JOBOFFER_SEARCH_HISTORY_SEARCH is historySearch and
     * JOBOFFER_SEARCH_HISTORY_DELETE_CANCEL is historyDeleteCancel. JOBOFFER_SEARCH_TAB, placed
     * inside the run, keeps its prefix as jobofferSearchTab.
     */
    JOBOFFER_SEARCH_HISTORY_TAB("jobofferSearchHistoryTab"),
    JOBOFFER_SEARCH_HISTORY_SEARCH("historySearch"),
    /**
     * The sequence of delete mode, search mode, delete, clear, confirm and cancel recurs in the
     * RESEARCH_HISTORY_, SEARCH_SAVE_ and RESEARCH_SAVE_ groups, each under its own string prefix.
     * A step added to one of these four groups has a counterpart to add in the other three.
     */
    JOBOFFER_SEARCH_HISTORY_DELETE_MODE("historyDeleteMode"),
    JOBOFFER_SEARCH_TAB("jobofferSearchTab"),
    JOBOFFER_SEARCH_HISTORY_SEARCH_MODE("historySearchMode"),
    JOBOFFER_SEARCH_HISTORY_DELETE("historyDelete"),
    JOBOFFER_SEARCH_HISTORY_DELETE_CLEAR("historyDeleteClear"),
    JOBOFFER_SEARCH_HISTORY_DELETE_CONFIRM("historyDeleteConfirm"),
    JOBOFFER_SEARCH_HISTORY_DELETE_CANCEL("historyDeleteCancel"),
    /**
     * JOBOFFER_SEARCH_CORP_RESULT_ constants keep the full jobofferSearchCorpResult prefix, with
     * CORP, DETAIL and DETAIL_ALL as three distinct suffixes. The similar counterparts are the
     * SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_ trio.
     */
    JOBOFFER_SEARCH_CORP_RESULT_CORP("jobofferSearchCorpResultCorp"),
    JOBOFFER_SEARCH_CORP_RESULT_DETAIL("jobofferSearchCorpResultDetail"),
    JOBOFFER_SEARCH_CORP_RESULT_DETAIL_ALL("jobofferSearchCorpResultDetailAll"),
    /**
     * This open and close pair is separate from the JOBOFFER_RESEARCH_PREFERENCE_ pair further
     * down, which carries jobofferReSearchPreferenceOpen and jobofferReSearchPreferenceClose. The
     * two pairs stay distinct by string.
     */
    JOBOFFER_SEARCH_PREFERENCE_OPEN("jobofferSearchPreferenceOpen"),
    JOBOFFER_SEARCH_PREFERENCE_CLOSE("jobofferSearchPreferenceClose"),
    MAIL_POST_DELETE("mailPostDelete"),
    MAIL_DETAIL_DELETE("mailDetailDelete"),
    /**
     * Attachment in the Java name becomes Attached in the string, mailAttachedReference, so a
     * search for one form will not find the other.
     */
    MAIL_ATTACHMENT_REFERENCE("mailAttachedReference"),
    /**
     * Similar-offer search has one constant per starting group: JOBOFFER_DETAIL_,
     * UNDER_RECOM_DETAIL_, SIMILAR_JOBOFFER_DETAIL_ and JOBOFFER_HISTORY_DETAIL_. They carry
     * galsaNexSimilarJobofferSearch, underRecomDetailSimilarJobofferSearch,
     * similarGalsaNexSimilarJobofferSearch and jobofferHistoryDetailSimilarJobofferSearch.
     */
    JOBOFFER_DETAIL_SIMILAR_JOBOFFER_SEARCH("galsaNexSimilarJobofferSearch"),
    UNDER_RECOM_DETAIL_SIMILAR_JOBOFFER_SEARCH("underRecomDetailSimilarJobofferSearch"),
    /**
     * SIMILAR_JOBOFFER_DETAIL_ constants put similar in front of the galsaNex prefix, so
     * SIMILAR_JOBOFFER_DETAIL_BOOKMARK_ADD is similarGalsaNexBookmarkAdd. In this enum,
     * SIMILAR_JOBOFFER_DETAIL_BACK is the one exception: it carries
     * similarJobofferSearchDetailBack. SIMILAR_JOBOFFER_APPLY, outside the DETAIL names, is
     * similarJobofferApply.
     */
    SIMILAR_JOBOFFER_DETAIL_BOOKMARK_ADD("similarGalsaNexBookmarkAdd"),
    SIMILAR_JOBOFFER_DETAIL_BOOKMARK_REMOVE("similarGalsaNexBookmarkRemove"),
    SIMILAR_JOBOFFER_APPLY("similarJobofferApply"),
    SIMILAR_JOBOFFER_DETAIL_SIMILAR_JOBOFFER_SEARCH("similarGalsaNexSimilarJobofferSearch"),
    SIMILAR_JOBOFFER_DETAIL_BACK("similarJobofferSearchDetailBack"),
    SIMILAR_JOBOFFER_DETAIL_UNDER_RECOM("similarGalsaNexUnderRecom"),
    SIMILAR_JOBOFFER_DETAIL_UNDER_BOOKMARK_ADD("similarGalsaNexUnderBookmarkAdd"),
    SIMILAR_JOBOFFER_DETAIL_UNDER_BOOKMARK_REMOVE("similarGalsaNexUnderBookmarkRemove"),
    /**
     * The similar-detail apply sequence has confirm, cancel, complete and error. Its policy and
     * terms constants sit further down as SIMILAR_JOBOFFER_DETAIL_APPLY_POLICY_CLICK and
     * SIMILAR_JOBOFFER_DETAIL_APPLY_TERMS_CLICK. Their strings lack the Confirm word that
     * galsaNexApplyConfirmPolicy carries.
     */
    SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM("similarGalsaNexApplyConfirm"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM_CANCEL("similarGalsaNexApplyConfirmCancel"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE("similarGalsaNexApplyComplete"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR("similarGalsaNexApplyError"),
    /**
     * SIMILAR_JOBOFFER_SEARCH_RESULT_ follows the JOBOFFER_SEARCH_RESULT_ apply sequence with a
     * similar prefix: check clear, confirm, cancel, complete, partly complete and error.
     * OPEN_SIMILAR_JOBOFFER_SEARCH_RESULT_DETAIL sits inside the run but starts its string with
     * open.
     */
    SIMILAR_JOBOFFER_SEARCH_RESULT_BACK("similarJobofferSearchResultBack"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_BOOKMARK_ADD("similarJobofferSearchResultBookmarkAdd"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_BOOKMARK_REMOVE("similarJobofferSearchResultBookmarkRemove"),
    OPEN_SIMILAR_JOBOFFER_SEARCH_RESULT_DETAIL("openSimilarJobofferSearchResultDetail"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY("similarJobofferSearchResultApply"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CHECK_CLEAR("similarJobofferSearchResultApplyCheckClear"),
    /**
     * This trio repeats SIMILAR in both the Java name and the string, as in
     * similarJobofferSearchSimilarCorpResultCorp. The later SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_
     * bookmark, research and save constants, and SIMILAR_JOBOFFER_SEARCH_CORP_CHANGE_SORT, carry
     * it once, as in similarJobofferSearchCorpResultBookmarkAdd.
     */
    SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_CORP("similarJobofferSearchSimilarCorpResultCorp"),
    SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_DETAIL("similarJobofferSearchSimilarCorpResultDetail"),
    SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_DETAIL_ALL("similarJobofferSearchSimilarCorpResultDetailAll"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM("similarJobofferSearchResultApplyConfirm"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_CANCEL("similarJobofferSearchResultApplyConfirmCancel"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE("similarJobofferSearchResultApplyComplete"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE("similarJobofferSearchResultApplyPartlyComplete"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR("similarJobofferSearchResultApplyError"),
    /**
     * These four follow JOBOFFER_POST_NO_APPLY near the top and share its jobofferPostNoApply
     * string prefix. A prefix match on jobofferPostNoApply therefore returns exactly those five
     * constants.
     */
    JOBOFFER_POST_NO_APPLY_CONFIRM("jobofferPostNoApplyConfirm"),
    JOBOFFER_POST_NO_APPLY_CONFIRM_CANCEL("jobofferPostNoApplyConfirmCancel"),
    JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE("jobofferPostNoApplyPartlyComplete"),
    JOBOFFER_POST_NO_APPLY_ERROR("jobofferPostNoApplyError"),
    MAIL_DETAIL_REPLY_FIXED_PHASE("mailDetailReplyFixedPhrase"),
    /**
     * The card events have a now-or-later pair at start, JOBOFFER_CARD_START_CHECK_JOB_NOW and
     * LATER, and a finish trio: NOW_BOOKMARK, NOW_POST and LATER. Apply, bookmark and skip each
     * have a plain constant and a _SWIPE constant, so the two input paths give distinct strings,
     * such as jobofferCardApply and jobofferCardApplySwipe.
     */
    JOBOFFER_CARD_START_CHECK_JOB_NOW("jobofferCardStartCheckJobNow"),
    JOBOFFER_CARD_START_CHECK_JOB_LATER("jobofferCardStartCheckJobLater"),
    JOBOFFER_CARD_DISPLAY("jobofferCardDisplay"),
    JOBOFFER_CARD_APPLY("jobofferCardApply"),
    JOBOFFER_CARD_APPLY_SWIPE("jobofferCardApplySwipe"),
    JOBOFFER_CARD_BOOKMARK("jobofferCardBookmark"),
    JOBOFFER_CARD_BOOKMARK_SWIPE("jobofferCardBookmarkSwipe"),
    JOBOFFER_CARD_SKIP("jobofferCardSkip"),
    JOBOFFER_CARD_SKIP_SWIPE("jobofferCardSkipSwipe"),
    JOBOFFER_CARD_BACK("jobofferCardBack"),
    /**
     * The card's apply confirm pair has policy and terms constants further down,
     * JOBOFFER_CARD_APPLY_CONFIRM_POLICY_CLICK and JOBOFFER_CARD_APPLY_CONFIRM_TERMS_CLICK. Its
     * outcomes are JOBOFFER_CARD_APPLY_ERROR and JOBOFFER_CARD_APPLY_COMPLETE, with no
     * partly-complete step.
     */
    JOBOFFER_CARD_APPLY_CONFIRM("jobofferCardApplyConfirm"),
    JOBOFFER_CARD_APPLY_CONFIRM_CANCEL("jobofferCardApplyConfirmCancel"),
    JOBOFFER_CARD_FINISH_CHECK_JOB_NOW_BOOKMARK("jobofferCardFinishCheckJobNowBookmark"),
    JOBOFFER_CARD_FINISH_CHECK_JOB_NOW_POST("jobofferCardFinishCheckJobNowPost"),
    JOBOFFER_CARD_FINISH_CHECK_JOB_LATER("jobofferCardFinishCheckJobLater"),
    JOBOFFER_CARD_APPLY_ERROR("jobofferCardApplyError"),
    JOBOFFER_CARD_BOOKMARK_ERROR("jobofferCardBookmarkError"),
    JOBOFFER_CARD_APPLY_COMPLETE("jobofferCardApplyComplete"),
    /**
     * JOBOFFER_RESEARCH_ and RESEARCH_ constants map to strings containing ReSearch or starting
     * with reSearch. The capital S does not show in the one-word Java RESEARCH, so
     * JOBOFFER_RESEARCH is jobofferReSearch. The later JOBOFFER_RE_SEARCH_ constants, spelt with
     * an underscore, reach the same jobofferReSearch prefix.
     */
    JOBOFFER_RESEARCH_PREFERENCE_OPEN("jobofferReSearchPreferenceOpen"),
    JOBOFFER_RESEARCH_PREFERENCE_CLOSE("jobofferReSearchPreferenceClose"),
    JOBOFFER_RESEARCH("jobofferReSearch"),
    JOBOFFER_RESEARCH_HISTORY_TAB("jobofferReSearchHistoryTab"),
    JOBOFFER_RESEARCH_BACK("jobofferReSearchBack"),
    /**
     * Unlike the JOBOFFER_SEARCH_HISTORY_ strings, these keep their prefix:
     * RESEARCH_HISTORY_SEARCH is reSearchHistorySearch, not historySearch. The two history groups
     * therefore do not share any string.
     */
    RESEARCH_HISTORY_SEARCH("reSearchHistorySearch"),
    RESEARCH_HISTORY_DELETE_MODE("reSearchHistoryDeleteMode"),
    RESEARCH_JOBOFFER_SEARCH_TAB("reSearchJobofferSearchTab"),
    RESEARCH_HISTORY_SEARCH_MODE("reSearchHistorySearchMode"),
    RESEARCH_HISTORY_DELETE("reSearchHistoryDelete"),
    RESEARCH_HISTORY_DELETE_CLEAR("reSearchHistoryDeleteClear"),
    RESEARCH_HISTORY_DELETE_CONFIRM("reSearchHistoryDeleteConfirm"),
    RESEARCH_HISTORY_DELETE_CANCEL("reSearchHistoryDeleteCancel"),
    /**
     * Four list-specific constants end in ReSearch after their list prefix: these two, plus
     * JOBOFFER_SEARCH_CORP_RESULT_RESEARCH and SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_RESEARCH below.
     */
    JOBOFFER_SEARCH_RESULT_RESEARCH("jobofferSearchResultReSearch"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_RESEARCH("similarJobofferSearchResultReSearch"),
    JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_ADD("jobofferSearchCorpResultBookmarkAdd"),
    JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_REMOVE("jobofferSearchCorpResultBookmarkRemove"),
    JOBOFFER_SEARCH_CORP_RESULT_RESEARCH("jobofferSearchCorpResultReSearch"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_ADD("similarJobofferSearchCorpResultBookmarkAdd"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_REMOVE("similarJobofferSearchCorpResultBookmarkRemove"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_RESEARCH("similarJobofferSearchCorpResultReSearch"),
    TUTORIAL_NEXT("tutorialNext"),
    TUTORIAL_CLOSE("tutorialClose"),
    TUTORIAL_PAGER("tutorialPager"),
    TUTORIAL_RETURN("tutorialReturn"),
    TUTORIAL_START("tutorialStart"),
    /**
     * JOBOFFER_POST_CASSETTE_APPLY goes with the cassette confirm constants near the top and the
     * cassette policy and terms constants further down. All of them share the jobofferPostCassette
     * string prefix.
     */
    JOBOFFER_POST_CASSETTE_APPLY("jobofferPostCassetteApply"),
    /**
     * JOBOFFER_FILTER carries jobofferFilter, which is also the leading part of every
     * JOB_OFFER_FILTER_ string. A prefix match on it would include the 24 filter constants as
     * well.
     */
    JOBOFFER_FILTER("jobofferFilter"),
    OPEN_HOME("openHome"),
    OPEN_JOBOFFER_BOOKMARK_POST("openJobofferBookmarkPost"),
    JOBOFFER_APPLIED_POST_CLICK("jobofferAppliedPostClick"),
    JOBOFFER_NO_APPLY_POST_CLICK("jobofferNoApplyPostClick"),
    /**
     * Click and tab variants for the same list are separate constants.
     * APPLIED_SEMINAR_JOBOFFER_LIST_CLICK goes with APPLIED_SEMINAR_JOBOFFER_LIST_TAB, and
     * DOCUMENT_PASS_ works the same way. INTERVIEW_JOBOFFER_LIST_CLICK goes with
     * INTERVIEW_JOBOFFER_LIST, whose name and string carry no TAB.
     */
    APPLIED_SEMINAR_JOBOFFER_LIST_CLICK("appliedSeminarJobofferListClick"),
    DOCUMENT_PASS_JOBOFFER_LIST_CLICK("documentPassJobofferListClick"),
    INTERVIEW_JOBOFFER_LIST_CLICK("interviewJobofferListClick"),
    PROSPECTIVE_JOBOFFER_LIST_CLICK("prospectiveJobofferListClick"),
    SELECTION_END_JOBOFFER_LIST_CLICK("selectionEndJobofferListClick"),
    INFORMATION_CLICK("informationClick"),
    SCOUT_CLICK("toDoScoutClick"),
    BOOKMARK_CLICK("toDoBookmarkClick"),
    APPLY_CLICK("toDoApplyClick"),
    DOCUMENT_SUBMIT_CLICK("toDoDocumentSubmitClick"),
    CS_SUBMIT_CLICK("toDoCsSubmitClick"),
    RESUME_SUBMIT_CLICK("toDoResumeSubmitClick"),
    APPLIED_SEMINAR_JOBOFFER_LIST_TAB("appliedSeminarJobofferListTab"),
    DOCUMENT_PASS_JOBOFFER_LIST_TAB("documentPassJobofferListTab"),
    INTERVIEW_JOBOFFER_LIST("interviewJobofferList"),
    /**
     * The string drops LIST: JOBOFFER_DETAIL_BACK_LIST is galsaNexBack, in the same way that
     * JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST becomes jobofferSearchDetailBack.
     */
    JOBOFFER_DETAIL_BACK_LIST("galsaNexBack"),
    /**
     * These Java names omit RESULT, but the strings include it: jobofferSearchCorpResultChangeSort
     * and similarJobofferSearchCorpResultChangeSort, matching the other corp-result strings.
     */
    JOBOFFER_SEARCH_CORP_CHANGE_SORT("jobofferSearchCorpResultChangeSort"),
    SIMILAR_JOBOFFER_SEARCH_CORP_CHANGE_SORT("similarJobofferSearchCorpResultChangeSort"),
    /**
     * LINK_LOGIN_PRPL carries the bare privacyPolicy, and LINK_MENU_PRPL carries
     * commonMenuPrivacyPolicy. Together with SETTING_PRIVACY_POLICY's settingPrivacyPolicy, that
     * makes three separate privacy-policy strings.
     */
    LINK_LOGIN_PRPL("privacyPolicy"),
    LINK_MENU_PRPL("commonMenuPrivacyPolicy"),
    /**
     * This pair ends in On and Off, as the interview and scout push pairs do, not in upper-case ON
     * and OFF like the general push pair.
     */
    SETTING_KARTE_PUSH_ON("settingKartePushOn"),
    SETTING_KARTE_PUSH_OFF("settingKartePushOff"),
    JOBOFFER_SEARCH_SAVE_TAB("jobofferSearchSaveTab"),
    JOBOFFER_RESEARCH_SAVE_TAB("jobofferReSearchSaveTab"),
    RESEARCH_JOBOFFER_SEARCH_HISTORY_TAB("reSearchJobofferSearchHistoryTab"),
    JOBOFFER_SEARCH_SAVE_SEARCH("saveSearch"),
    JOBOFFER_RESEARCH_SAVE_SEARCH("reSearchSaveSearch"),
    /**
     * The history recommend toggles start with searchHistory, unlike the JOBOFFER_SEARCH_HISTORY_
     * strings, which start with history. The research pair starts with reSearchHistory, and both
     * pairs end in On and Off.
     */
    SEARCH_HISTORY_APP_RECOMMEND_ON("searchHistoryAppRecommendOn"),
    SEARCH_HISTORY_APP_RECOMMEND_OFF("searchHistoryAppRecommendOff"),
    RESEARCH_HISTORY_APP_RECOMMEND_ON("reSearchHistoryAppRecommendOn"),
    RESEARCH_HISTORY_APP_RECOMMEND_OFF("reSearchHistoryAppRecommendOff"),
    SEARCH_HISTORY_INFORMATION_ALERT("informationAlert"),
    /**
     * Within SEARCH_SAVE_, the delete-mode, delete-confirm and delete-cancel strings start with
     * save, as in saveDeleteMode. The recommend, search-mode, delete and clear strings start with
     * searchSave, as in searchSaveClear. The RESEARCH_SAVE_ strings below all start with
     * reSearchSave, so the two saved-search groups follow different prefix rules.
     */
    SEARCH_SAVE_DELETE_MODE("saveDeleteMode"),
    SEARCH_SAVE_RECOMMEND_ON("searchSaveRecommendOn"),
    SEARCH_SAVE_RECOMMEND_OFF("searchSaveRecommendOff"),
    SEARCH_SAVE_SEARCH_MODE("searchSaveSearchMode"),
    SEARCH_SAVE_DELETE("searchSaveDelete"),
    SEARCH_SAVE_CLEAR("searchSaveClear"),
    SEARCH_SAVE_DELETE_CONFIRM("saveDeleteConfirm"),
    SEARCH_SAVE_DELETE_CANCEL("saveDeleteCanel"),
    RESEARCH_SAVE_DELETE_MODE("reSearchSaveDeleteMode"),
    RESEARCH_SAVE_RECOMMEND_ON("reSearchSaveRecommendOn"),
    RESEARCH_SAVE_RECOMMEND_OFF("reSearchSaveRecommendOff"),
    RESEARCH_SAVE_SEARCH_MODE("reSearchSaveSearchMode"),
    RESEARCH_SAVE_DELETE("reSearchSaveDelete"),
    RESEARCH_SAVE_CLEAR("reSearchSaveClear"),
    RESEARCH_SAVE_DELETE_CONFIRM("reSearchSaveDeleteConfirm"),
    RESEARCH_SAVE_DELETE_CANCEL("reSearchSaveDeleteCancel"),
    /**
     * Saving from a corp result has a save event followed by confirm and cancel, in both normal
     * and similar forms. That gives six constants whose strings end in Save, SaveConfirm or
     * SaveCancel.
     */
    JOBOFFER_SEARCH_CORP_RESULT_SAVE("jobofferSearchCorpResultSave"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE("similarJobofferSearchCorpResultSave"),
    JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM("jobofferSearchCorpResultSaveConfirm"),
    JOBOFFER_SEARCH_CORP_RESULT_SAVE_CANCEL("jobofferSearchCorpResultSaveCancel"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM("similarJobofferSearchCorpResultSaveConfirm"),
    SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CANCEL("similarJobofferSearchCorpResultSaveCancel"),
    JOB_OFFER_SEARCH_CORP_RESULT_CHANGE_CONDITIONS("jobofferSearchCorpResultChangeConditions"),
    /**
     * ONCLICK in these Java names becomes Click in the strings: jobofferPostScoutClick and
     * jobofferPostInterviewClick. EXTRA_APPLY_APPEAL_DIALOG_ONCLICK further down does not follow
     * this rule; it carries outPopupClick.
     */
    JOBOFFER_POST_SCOUT_ONCLICK("jobofferPostScoutClick"),
    JOBOFFER_POST_INTERVIEW_ONCLICK("jobofferPostInterviewClick"),
    JOBOFFER_BOOKMARK_MATCHING_TAB_CLICK("jobofferBookmarkMatchingTabClick"),
    JOBOFFER_BOOKMARK_ALL_TAB_CLICK("jobofferBookmarkAllTabClick"),
    JOBOFFER_BOOKMARK_MATCHING_BANNER_CLICK("jobofferBookmarkMatchingBannerClick"),
    JOBOFFER_BOOKMARK_SCOUT_CLICK("jobofferBookmarkScoutClick"),
    JOBOFFER_BOOKMARK_SEARCH_CLICK("jobofferBookmarkSearchClick"),
    JOBOFFER_BOOKMARK_POST_CLICK("jobofferBookmarkPostClick"),
    JOBOFFER_POST_OFFER_LABEL_CLICK("jobofferPostOfferLabelClick"),
    /**
     * From here to UNDER_RECOM_DETAIL_APPLY_CONFIRM_TERMS_CLICK, the constants come in policy and
     * terms pairs. The Java names end in _CLICK, but the strings end in Policy or Terms with no
     * Click: JOBOFFER_CARD_APPLY_CONFIRM_POLICY_CLICK, for example, is
     * jobofferCardApplyConfirmPolicy. Searching strings for Click will not find these twenty.
     */
    INTERVIEW_INPUT_POLICY_CLICK("interviewInputPolicy"),
    INTERVIEW_INPUT_TERMS_CLICK("interviewInputTerms"),
    JOBOFFER_CARD_APPLY_CONFIRM_POLICY_CLICK("jobofferCardApplyConfirmPolicy"),
    JOBOFFER_CARD_APPLY_CONFIRM_TERMS_CLICK("jobofferCardApplyConfirmTerms"),
    JOBOFFER_DETAIL_APPLY_CONFIRM_POLICY_CLICK("galsaNexApplyConfirmPolicy"),
    JOBOFFER_DETAIL_APPLY_CONFIRM_TERMS_CLICK("galsaNexApplyConfirmTerms"),
    JOBOFFER_POST_APPLY_CONFIRM_POLICY_CLICK("jobofferPostApplyConfirmPolicy"),
    JOBOFFER_POST_APPLY_CONFIRM_TERMS_CLICK("jobofferPostApplyConfirmTerms"),
    JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_POLICY_CLICK("jobofferPostCassetteApplyConfirmPolicy"),
    JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_TERMS_CLICK("jobofferPostCassetteApplyConfirmTerms"),
    JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_POLICY_CLICK("jobofferSearchDetailApplyConfirmPolicy"),
    JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_TERMS_CLICK("jobofferSearchDetailApplyConfirmTerms"),
    JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_POLICY_CLICK("jobofferSearchResultApplyConfirmPolicy"),
    JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_TERMS_CLICK("jobofferSearchResultApplyConfirmTerms"),
    /**
     * These two drop Confirm as well as Click: SIMILAR_JOBOFFER_DETAIL_APPLY_POLICY_CLICK is
     * similarGalsaNexApplyPolicy, whereas JOBOFFER_DETAIL_APPLY_CONFIRM_POLICY_CLICK is
     * galsaNexApplyConfirmPolicy.
     */
    SIMILAR_JOBOFFER_DETAIL_APPLY_POLICY_CLICK("similarGalsaNexApplyPolicy"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_TERMS_CLICK("similarGalsaNexApplyTerms"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_POLICY_CLICK("similarJobofferSearchResultApplyConfirmPolicy"),
    SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_TERMS_CLICK("similarJobofferSearchResultApplyConfirmTerms"),
    UNDER_RECOM_DETAIL_APPLY_CONFIRM_POLICY_CLICK("underRecomDetailApplyConfirmPolicy"),
    UNDER_RECOM_DETAIL_APPLY_CONFIRM_TERMS_CLICK("underRecomDetailApplyConfirmTerms"),
    KARTE_OPEN("karteOpen"),
    KARTE_CLOSE("karteClose"),
    JOBOFFER_SELECT_OK("jobofferSelectOK"),
    SELECTED_AREA_CLICK("selectedAreaClick"),
    CHANGE_AREA_CLICK("changeAreaClick"),
    SELECT_AREA_CLICK("selectAreaClick"),
    ALL_STATION_ON("allStationOn"),
    ALL_STATION_OFF("allStationOff"),
    /**
     * Search and research each have an open and a close constant for salary and for education,
     * eight in all. Their strings look like jobofferSearchSalaryOpen and
     * jobofferReSearchEducationClose.
     */
    JOBOFFER_SEARCH_SALARY_OPEN("jobofferSearchSalaryOpen"),
    JOBOFFER_SEARCH_SALARY_CLOSE("jobofferSearchSalaryClose"),
    JOBOFFER_SEARCH_EDUCATION_OPEN("jobofferSearchEducationOpen"),
    JOBOFFER_SEARCH_EDUCATION_CLOSE("jobofferSearchEducationClose"),
    JOBOFFER_RE_SEARCH_SALARY_OPEN("jobofferReSearchSalaryOpen"),
    JOBOFFER_RE_SEARCH_SALARY_CLOSE("jobofferReSearchSalaryClose"),
    JOBOFFER_RE_SEARCH_EDUCATION_OPEN("jobofferReSearchEducationOpen"),
    JOBOFFER_RE_SEARCH_EDUCATION_CLOSE("jobofferReSearchEducationClose"),
    /**
     * Swipe next and back constants are declared for the similar detail, the detail and the search
     * detail, under the similarGalsaNex, galsaNex and jobofferSearchDetail prefixes.
     */
    SIMILAR_JOBOFFER_DETAIL_SWIPE_NEXT("similarGalsaNexSwipeNext"),
    SIMILAR_JOBOFFER_DETAIL_SWIPE_BACK("similarGalsaNexSwipeBack"),
    JOBOFFER_DETAIL_SWIPE_NEXT("galsaNexSwipeNext"),
    JOBOFFER_DETAIL_SWIPE_BACK("galsaNexSwipeBack"),
    JOBOFFER_SEARCH_DETAIL_SWIPE_NEXT("jobofferSearchDetailSwipeNext"),
    JOBOFFER_SEARCH_DETAIL_SWIPE_BACK("jobofferSearchDetailSwipeBack"),
    /**
     * JOBOFFER_HISTORY_ strings start with jobofferHistory. From JOBOFFER_HISTORY_DETAIL_BACK
     * onward, they continue as jobofferHistoryDetail followed by the step.
     */
    JOBOFFER_HISTORY_BACK("jobofferHistoryBack"),
    JOBOFFER_HISTORY_BOOKMARK_ADD("jobofferHistoryBookmarkAdd"),
    JOBOFFER_HISTORY_BOOKMARK_REMOVE("jobofferHistoryBookmarkRemove"),
    JOBOFFER_HISTORY_DETAIL("jobofferHistoryDetail"),
    /**
     * HOME_HISTORY_ strings start with homeHistory. HOME_JOBOFFER_HISTORY_DETAIL and
     * HOME_JOBOFFER_HISTORY_DETAIL_ALL use the jobofferHistory prefix instead, so a search for
     * homeHistory does not find those two.
     */
    HOME_HISTORY_BOOKMARK_ADD("homeHistoryBookmarkAdd"),
    HOME_HISTORY_BOOKMARK_REMOVE("homeHistoryBookmarkRemove"),
    HOME_HISTORY("homeHistory"),
    HOME_JOBOFFER_HISTORY_DETAIL("jobofferHistoryDetail"),
    HOME_JOBOFFER_HISTORY_DETAIL_ALL("jobofferHistoryDetailAll"),
    /**
     * The history detail has the full apply sequence: confirm, cancel, terms, policy, complete and
     * error, with terms declared before policy. Declaration order sets ordinal() but does not
     * change any string.
     */
    JOBOFFER_HISTORY_DETAIL_BACK("jobofferHistoryDetailBack"),
    JOBOFFER_HISTORY_DETAIL_BOOKMARK_ADD("jobofferHistoryDetailBookmarkAdd"),
    JOBOFFER_HISTORY_DETAIL_BOOKMARK_REMOVE("jobofferHistoryDetailBookmarkRemove"),
    JOBOFFER_HISTORY_APPLY("jobofferHistoryApply"),
    JOBOFFER_HISTORY_DETAIL_SIMILAR_JOBOFFER_SEARCH("jobofferHistoryDetailSimilarJobofferSearch"),
    JOBOFFER_HISTORY_DETAIL_UNDER_RECOM("jobofferHistoryDetailUnderRecom"),
    JOBOFFER_HISTORY_DETAIL_UNDER_BOOKMARK_ADD("jobofferHistoryDetailUnderBookmarkAdd"),
    JOBOFFER_HISTORY_DETAIL_UNDER_BOOKMARK_REMOVE("jobofferHistoryDetailUnderBookmarkRemove"),
    JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM("jobofferHistoryDetailApplyConfirm"),
    JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_CANCEL("jobofferHistoryDetailApplyConfirmCancel"),
    JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_TERMS_CLICK("jobofferHistoryDetailApplyConfirmTerms"),
    JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_POLICY_CLICK("jobofferHistoryDetailApplyConfirmPolicy"),
    JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE("jobofferHistoryDetailApplyComplete"),
    JOBOFFER_HISTORY_DETAIL_APPLY_ERROR("jobofferHistoryDetailApplyError"),
    PROFILE_MODAL_CLOSE("profileModalClose"),
    PROFILE_MODAL_NEVER("profileModalNever"),
    PROFILE_SUB_MENU_OLD_VER_EDIT("profileSubMenuOldVerEdit"),
    PROFILE_SUB_MENU_OPEN_BROWSER("profileSubMenuOpenBrowser"),
    /**
     * The JOBOFFER_LIST_INDIVISUAL_ constants follow the JOBOFFER_LIST_-to-jobofferPost mapping,
     * so their strings start with jobofferPostIndivisual. The no-apply event and its cancel,
     * reason and close steps form a group separate from JOBOFFER_POST_NO_APPLY_.
     */
    JOBOFFER_LIST_INDIVISUAL_NO_APPLY("jobofferPostIndivisualNoApply"),
    JOBOFFER_LIST_INDIVISUAL_NO_APPLY_CANCEL("jobofferPostIndivisualNoApplyCancel"),
    JOBOFFER_LIST_INDIVISUAL_NO_APPLY_REASON("jobofferPostIndivisualNoApplyReason"),
    JOBOFFER_LIST_INDIVISUAL_NO_APPLY_CLOSE("jobofferPostIndivisualNoApplyClose"),
    JOBOFFER_PROFILE_CASSETTE_CLICK("jobofferProfileCassetteClick"),
    JOBOFFER_SCOUT_BANNER_CLICK("jobofferScoutBannerClick"),
    JOBOFFER_SCOUT_BANNER_CLOSE("jobofferScoutBannerClose"),
    JOBOFFER_DETAIL_MATCHING_FEEDBACK("galsaNexMatchingFeedback"),
    PROFILE_POP_UP_CLOSE("profilePopUpClose"),
    PROFILE_POP_UP_OPEN_SUPPORT("profilePopUpOpenSupport"),
    JOBOFFER_DETAIL_MATCHING_FEEDBACK_DETAIL("galsaNexMatchingFeedbackDetail"),
    /**
     * Apply-appeal confirms exist for five groups: JOBOFFER_DETAIL_, SIMILAR_JOBOFFER_DETAIL_,
     * JOBOFFER_SEARCH_DETAIL_, UNDER_RECOM_DETAIL_ and JOBOFFER_HISTORY_DETAIL_. Each has confirm,
     * cancel, policy and terms, 20 constants in all. The strings insert Appeal after Apply and
     * drop Click, so JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK is
     * galsaNexApplyAppealConfirmPolicy.
     */
    JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM("galsaNexApplyAppealConfirm"),
    JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL("galsaNexApplyAppealConfirmCancel"),
    JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK("galsaNexApplyAppealConfirmPolicy"),
    JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK("galsaNexApplyAppealConfirmTerms"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM("similarGalsaNexApplyAppealConfirm"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL("similarGalsaNexApplyAppealConfirmCancel"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK("similarGalsaNexApplyAppealConfirmPolicy"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK("similarGalsaNexApplyAppealConfirmTerms"),
    JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM("jobofferSearchDetailApplyAppealConfirm"),
    JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL("jobofferSearchDetailApplyAppealConfirmCancel"),
    JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK("jobofferSearchDetailApplyAppealConfirmPolicy"),
    JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK("jobofferSearchDetailApplyAppealConfirmTerms"),
    UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM("underRecomDetailApplyAppealConfirm"),
    UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL("underRecomDetailApplyAppealConfirmCancel"),
    UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK("underRecomDetailApplyAppealConfirmPolicy"),
    UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK("underRecomDetailApplyAppealConfirmTerms"),
    JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM("jobofferHistoryDetailApplyAppealConfirm"),
    JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL("jobofferHistoryDetailApplyAppealConfirmCancel"),
    JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK("jobofferHistoryDetailApplyAppealConfirmTerms"),
    JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK("jobofferHistoryDetailApplyAppealConfirmPolicy"),
    /**
     * There are five apply-summary constants, one per group.
     * JOBOFFER_RECOMMEND_DETAIL_APPLY_SUMMARY follows the underRecomDetail string prefix, giving
     * underRecomDetailApplySummary.
     */
    JOBOFFER_APPLY_SUMMARY("jobofferApplySummary"),
    SIMILAR_JOBOFFER_APPLY_SUMMARY("similarJobofferApplySummary"),
    JOBOFFER_SEARCH_DETAIL_APPLY_SUMMARY("jobofferSearchDetailApplySummary"),
    JOBOFFER_RECOMMEND_DETAIL_APPLY_SUMMARY("underRecomDetailApplySummary"),
    JOBOFFER_HISTORY_APPLY_SUMMARY("jobofferHistoryApplySummary"),
    /**
     * JOBOFFER_DETAIL_APPEAL_TO_LINE carries "galsaNexLineRegister".
     */
    JOBOFFER_DETAIL_APPEAL_TO_LINE("galsaNexLineRegister"),
    /**
     * Recommend-apply blocks repeat twelve constants for each of five groups, 60 in all, in one
     * fixed order. The order is appeal confirm, appeal close, appeal cassette, appeal bookmark add
     * and remove, then confirm, cancel, terms, policy, complete, partly complete and error. A
     * string is the group's prefix, then RecommendApply, then the step. This block therefore runs
     * from galsaNexRecommendApplyAppealConfirm to galsaNexRecommendApplyError.
     */
    JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM("galsaNexRecommendApplyAppealConfirm"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE("galsaNexRecommendApplyAppealClose"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE("galsaNexRecommendApplyAppealCassette"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD("galsaNexRecommendApplyAppealBookmarkAdd"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE("galsaNexRecommendApplyAppealBookmarkRemove"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM("galsaNexRecommendApplyConfirm"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_CANCEL("galsaNexRecommendApplyCancel"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_TERMS("galsaNexRecommendApplyTerms"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_POLICY("galsaNexRecommendApplyPolicy"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE("galsaNexRecommendApplyComplete"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("galsaNexRecommendApplyPartlyComplete"),
    JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR("galsaNexRecommendApplyError"),
    /**
     * This block has the same twelve steps under similarGalsaNexRecommendApply. Adding a
     * thirteenth step means one new constant in each of the five blocks and five new entries in
     * allValues if that list is to return them.
     */
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM("similarGalsaNexRecommendApplyAppealConfirm"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE("similarGalsaNexRecommendApplyAppealClose"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE("similarGalsaNexRecommendApplyAppealCassette"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD("similarGalsaNexRecommendApplyAppealBookmarkAdd"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE("similarGalsaNexRecommendApplyAppealBookmarkRemove"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM("similarGalsaNexRecommendApplyConfirm"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CANCEL("similarGalsaNexRecommendApplyCancel"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_TERMS("similarGalsaNexRecommendApplyTerms"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_POLICY("similarGalsaNexRecommendApplyPolicy"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE("similarGalsaNexRecommendApplyComplete"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("similarGalsaNexRecommendApplyPartlyComplete"),
    SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR("similarGalsaNexRecommendApplyError"),
    /**
     * This block has the same twelve steps under jobofferSearchDetailRecommendApply.
     */
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM("jobofferSearchDetailRecommendApplyAppealConfirm"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE("jobofferSearchDetailRecommendApplyAppealClose"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE("jobofferSearchDetailRecommendApplyAppealCassette"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD("jobofferSearchDetailRecommendApplyAppealBookmarkAdd"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE("jobofferSearchDetailRecommendApplyAppealBookmarkRemove"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM("jobofferSearchDetailRecommendApplyConfirm"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CANCEL("jobofferSearchDetailRecommendApplyCancel"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_TERMS("jobofferSearchDetailRecommendApplyTerms"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_POLICY("jobofferSearchDetailRecommendApplyPolicy"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE("jobofferSearchDetailRecommendApplyComplete"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("jobofferSearchDetailRecommendApplyPartlyComplete"),
    JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR("jobofferSearchDetailRecommendApplyError"),
    /**
     * This block has the same twelve steps under underRecomDetailRecommendApply. The Java prefix
     * here is UNDER_RECOM_DETAIL_, not JOBOFFER_RECOMMEND_DETAIL_, though both map to the
     * underRecomDetail string prefix.
     */
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM("underRecomDetailRecommendApplyAppealConfirm"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE("underRecomDetailRecommendApplyAppealClose"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE("underRecomDetailRecommendApplyAppealCassette"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD("underRecomDetailRecommendApplyAppealBookmarkAdd"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE("underRecomDetailRecommendApplyAppealBookmarkRemove"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM("underRecomDetailRecommendApplyConfirm"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CANCEL("underRecomDetailRecommendApplyCancel"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_TERMS("underRecomDetailRecommendApplyTerms"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_POLICY("underRecomDetailRecommendApplyPolicy"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE("underRecomDetailRecommendApplyComplete"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("underRecomDetailRecommendApplyPartlyComplete"),
    UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR("underRecomDetailRecommendApplyError"),
    /**
     * This block has the same twelve steps under jobofferHistoryDetailRecommendApply, ending the
     * 60-constant run at JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR.
     */
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM("jobofferHistoryDetailRecommendApplyAppealConfirm"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE("jobofferHistoryDetailRecommendApplyAppealClose"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE("jobofferHistoryDetailRecommendApplyAppealCassette"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD("jobofferHistoryDetailRecommendApplyAppealBookmarkAdd"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE("jobofferHistoryDetailRecommendApplyAppealBookmarkRemove"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM("jobofferHistoryDetailRecommendApplyConfirm"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CANCEL("jobofferHistoryDetailRecommendApplyCancel"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_TERMS("jobofferHistoryDetailRecommendApplyTerms"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_POLICY("jobofferHistoryDetailRecommendApplyPolicy"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE("jobofferHistoryDetailRecommendApplyComplete"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE("jobofferHistoryDetailRecommendApplyPartlyComplete"),
    JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR("jobofferHistoryDetailRecommendApplyError"),
    /**
     * The map group holds a summary, three office events, a bookmark pair, and an apply event with
     * its confirm, cancel, terms, policy, complete and error, 13 constants in all. The document
     * trio near the end of the enum also belongs to it. The strings start with galsaNexMap, except
     * those of the office events.
     */
    JOBOFFER_DETAIL_MAP_SUMMARY("galsaNexMapSummary"),
    /**
     * The office number is part of each string, jobofferDetailMapOffice01 to 03 with two digits,
     * so a fourth office needs a fourth constant. These three strings start with
     * jobofferDetailMap, not galsaNexMap.
     */
    JOBOFFER_DETAIL_MAP_OFFICE01("jobofferDetailMapOffice01"),
    JOBOFFER_DETAIL_MAP_OFFICE02("jobofferDetailMapOffice02"),
    JOBOFFER_DETAIL_MAP_OFFICE03("jobofferDetailMapOffice03"),
    JOBOFFER_DETAIL_MAP_BOOKMARK_ADD("galsaNexMapBookmarkAdd"),
    JOBOFFER_DETAIL_MAP_BOOKMARK_REMOVE("galsaNexMapBookmarkRemove"),
    JOBOFFER_DETAIL_MAP_APPLY("galsaNexMapApply"),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM("galsaNexMapApplyConfirm"),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_CANCEL("galsaNexMapApplyConfirmCancel"),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_TERMS("galsaNexMapApplyConfirmTerms"),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_POLICY("galsaNexMapApplyConfirmPolicy"),
    JOBOFFER_DETAIL_MAP_APPLY_COMPLETE("galsaNexMapApplyComplete"),
    JOBOFFER_DETAIL_MAP_APPLY_ERROR("galsaNexMapApplyError"),
    /**
     * The string outPopupClick shares no words with the Java name, so this mapping can only be
     * found by reading the constant.
     */
    EXTRA_APPLY_APPEAL_DIALOG_ONCLICK("outPopupClick"),
    /**
     * Tab constants come in threes for five groups: APPLY_TAB_RECRUIT_INFO,
     * DETAIL_TAB_RECRUIT_INFO and DETAIL_TAB_COMPANY_INFO, 15 in all. The strings follow each
     * group's prefix, so JOBOFFER_DETAIL_TAB_ uses galsaNexTab, while
     * JOBOFFER_APPLY_TAB_RECRUIT_INFO uses jobofferApplyTab.
     */
    JOBOFFER_APPLY_TAB_RECRUIT_INFO("jobofferApplyTabRecruitInfo"),
    JOBOFFER_DETAIL_TAB_RECRUIT_INFO("galsaNexTabRecruitInfo"),
    JOBOFFER_DETAIL_TAB_COMPANY_INFO("galsaNexTabCompanyInfo"),
    SIMILAR_JOBOFFER_APPLY_TAB_RECRUIT_INFO("similarJobofferApplyTabRecruitInfo"),
    SIMILAR_JOBOFFER_DETAIL_TAB_RECRUIT_INFO("similarGalsaNexTabRecruitInfo"),
    SIMILAR_JOBOFFER_DETAIL_TAB_COMPANY_INFO("similarGalsaNexTabCompanyInfo"),
    JOBOFFER_SEARCH_DETAIL_APPLY_TAB_RECRUIT_INFO("jobofferSearchDetailApplyTabRecruitInfo"),
    JOBOFFER_SEARCH_DETAIL_TAB_RECRUIT_INFO("jobofferSearchDetailTabRecruitInfo"),
    JOBOFFER_SEARCH_DETAIL_TAB_COMPANY_INFO("jobofferSearchDetailTabCompanyInfo"),
    UNDER_RECOM_DETAIL_APPLY_TAB_RECRUIT_INFO("underRecomDetailApplyTabRecruitInfo"),
    UNDER_RECOM_DETAIL_TAB_RECRUIT_INFO("underRecomDetailTabRecruitInfo"),
    UNDER_RECOM_DETAIL_TAB_COMPANY_INFO("underRecomDetailTabCompanyInfo"),
    JOBOFFER_HISTORY_APPLY_TAB_RECRUIT_INFO("jobofferHistoryApplyTabRecruitInfo"),
    JOBOFFER_HISTORY_DETAIL_TAB_RECRUIT_INFO("jobofferHistoryDetailTabRecruitInfo"),
    JOBOFFER_HISTORY_DETAIL_TAB_COMPANY_INFO("jobofferHistoryDetailTabCompanyInfo"),
    /**
     * The string searchCorpResultLineRegister has no jobofferSearch or similarJobofferSearch in
     * front of it, unlike the other corp-result strings. It shares its LineRegister ending with
     * the string of JOBOFFER_DETAIL_APPEAL_TO_LINE.
     */
    SEARCH_CORP_RESULT_LINE_REGISTER("searchCorpResultLineRegister"),
    /**
     * This group maps BOOKMARK_2 to Bookmark2 and writes the doubled APPEAL of the last two Java
     * names only once. So JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_SKIP is
     * jobofferBookmarkPostAppealSkip.
     */
    JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_ADD("jobofferBookmarkPostAppealBookmarkAdd"),
    JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_2_ADD("jobofferBookmarkPostAppealBookmark2Add"),
    JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_SKIP("jobofferBookmarkPostAppealSkip"),
    JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_CLOSE("jobofferBookmarkPostAppealClose"),
    /**
     * Bookmark reason and rating each have an event and a cancel for five groups, giving 20
     * constants. They are ordered as reasons, reason cancels, ratings, then rating cancels. The
     * JOBOFFER_RECOMMEND_ entries map to underRecom strings such as underRecomBookmarkReason, and
     * none of these twenty strings contains Detail.
     */
    JOBOFFER_BOOKMARK_REASON("jobofferBookmarkReason"),
    JOBOFFER_SEARCH_BOOKMARK_REASON("jobofferSearchBookmarkReason"),
    SIMILAR_JOBOFFER_BOOKMARK_REASON("similarJobofferBookmarkReason"),
    JOBOFFER_RECOMMEND_BOOKMARK_REASON("underRecomBookmarkReason"),
    JOBOFFER_HISTORY_BOOKMARK_REASON("jobofferHistoryBookmarkReason"),
    JOBOFFER_BOOKMARK_REASON_CANCEL("jobofferBookmarkReasonCancel"),
    JOBOFFER_SEARCH_BOOKMARK_REASON_CANCEL("jobofferSearchBookmarkReasonCancel"),
    SIMILAR_JOBOFFER_BOOKMARK_REASON_CANCEL("similarJobofferBookmarkReasonCancel"),
    JOBOFFER_RECOMMEND_BOOKMARK_REASON_CANCEL("underRecomBookmarkReasonCancel"),
    JOBOFFER_HISTORY_BOOKMARK_REASON_CANCEL("jobofferHistoryBookmarkReasonCancel"),
    JOBOFFER_BOOKMARK_RATING("jobofferBookmarkRating"),
    JOBOFFER_SEARCH_BOOKMARK_RATING("jobofferSearchBookmarkRating"),
    SIMILAR_JOBOFFER_BOOKMARK_RATING("similarJobofferBookmarkRating"),
    JOBOFFER_RECOMMEND_BOOKMARK_RATING("underRecomBookmarkRating"),
    JOBOFFER_HISTORY_BOOKMARK_RATING("jobofferHistoryBookmarkRating"),
    JOBOFFER_BOOKMARK_RATING_CANCEL("jobofferBookmarkRatingCancel"),
    JOBOFFER_SEARCH_BOOKMARK_RATING_CANCEL("jobofferSearchBookmarkRatingCancel"),
    SIMILAR_JOBOFFER_BOOKMARK_RATING_CANCEL("similarJobofferBookmarkRatingCancel"),
    JOBOFFER_RECOMMEND_BOOKMARK_RATING_CANCEL("underRecomBookmarkRatingCancel"),
    JOBOFFER_HISTORY_BOOKMARK_RATING_CANCEL("jobofferHistoryBookmarkRatingCancel"),
    /**
     * Apply-document events come in threes (base event, confirm and cancel) for six groups: the
     * five detail groups plus the map, 18 constants. The strings follow each group's prefix, so
     * the map trio is galsaNexMapApplyDocument, galsaNexMapApplyDocumentConfirm and
     * galsaNexMapApplyDocumentCancel.
     */
    JOBOFFER_DETAIL_APPLY_DOCUMENT("galsaNexApplyDocument"),
    JOBOFFER_DETAIL_APPLY_DOCUMENT_CONFIRM("galsaNexApplyDocumentConfirm"),
    JOBOFFER_DETAIL_APPLY_DOCUMENT_CANCEL("galsaNexApplyDocumentCancel"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT("similarGalsaNexApplyDocument"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT_CONFIRM("similarGalsaNexApplyDocumentConfirm"),
    SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT_CANCEL("similarGalsaNexApplyDocumentCancel"),
    JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT("jobofferSearchDetailApplyDocument"),
    JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT_CONFIRM("jobofferSearchDetailApplyDocumentConfirm"),
    JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT_CANCEL("jobofferSearchDetailApplyDocumentCancel"),
    UNDER_RECOM_DETAIL_APPLY_DOCUMENT("underRecomDetailApplyDocument"),
    UNDER_RECOM_DETAIL_APPLY_DOCUMENT_CONFIRM("underRecomDetailApplyDocumentConfirm"),
    UNDER_RECOM_DETAIL_APPLY_DOCUMENT_CANCEL("underRecomDetailApplyDocumentCancel"),
    JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT("jobofferHistoryDetailApplyDocument"),
    JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT_CONFIRM("jobofferHistoryDetailApplyDocumentConfirm"),
    JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT_CANCEL("jobofferHistoryDetailApplyDocumentCancel"),
    JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT("galsaNexMapApplyDocument"),
    JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT_CONFIRM("galsaNexMapApplyDocumentConfirm"),
    JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT_CANCEL("galsaNexMapApplyDocumentCancel"),
    SETTING_SELECTION_STATUS_PUSH_ON("settingSelectionStatusPushOn"),
    /**
     * The semicolon closes the constant list, so appending a constant here means changing it to a
     * comma. A constant added at the end leaves every existing ordinal() unchanged, while one
     * inserted earlier shifts the ordinal of each constant after it.
     */
    SETTING_SELECTION_STATUS_PUSH_OFF("settingSelectionStatusPushOff");

    /**
     * eventName is public and final, with no getter. The constructor sets it once, and because
     * String is immutable the value cannot change afterwards. LOGIN.eventName gives login, which
     * is the value to use wherever the event string is needed instead of name().
     */
    public final String eventName;

    /**
     * The constructor is implicitly private, so the constants above are the only instances and
     * comparing ActionEvent values with == gives correct results. It performs no checking. Every
     * constant here passes a non-empty string literal, and a null argument would be stored
     * unchanged.
     */
    ActionEvent(String eventName) {
        // The argument is stored as given, with no trimming or case change, so strings keep their
        // exact spelling, such as the two capitals in jobofferFilterUnReadON.
        this.eventName = eventName;
    }

    /**
     * allValues builds and returns a new array on each call, so a caller may reorder or overwrite
     * the result without affecting later calls. The content and order come from the hand-written
     * list below, not from declaration, and are separate from values(). A constant declared above
     * is returned here only once it is also typed into that list.
     */
    public static ActionEvent[] allValues() {
        // New entries go inside these braces, separated by commas. The final name,
        // SETTING_SELECTION_STATUS_PUSH_OFF here, has no comma before the closing brace, so
        // appending means adding a comma after it first.
        return new ActionEvent[]{
                LOGIN, AUTO_LOGIN_ON, AUTO_LOGIN_OFF, FORGOT_PASSWORD, TEMP_PASSWORD_SEND, TEMP_PASSWORD_LOGIN, PASSWORD_SETTING, LINK_PDT, LINK_RAG,
                OPEN_JOBOFFER, OPEN_NEW_JOBOFFER, JOBOFFER_LIST_BOOKMARK_ADD, JOBOFFER_LIST_BOOKMARK_REMOVE, JOBOFFER_CHECK_CLEAR,
                JOBOFFER_POST_APPLY, JOBOFFER_POST_APPLY_CONFIRM, JOBOFFER_POST_APPLY_CONFIRM_CANCEL, JOBOFFER_POST_CASSETTE_APPLY_CONFIRM, JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_CANCEL,
                JOBOFFER_POST_APPLY_COMPLETE, JOBOFFER_POST_APPLY_PARTLY_COMPLETE, JOBOFFER_POST_APPLY_ERROR, JOBOFFER_POST_NO_APPLY, JOBOFFER_DETAIL_APPLY_CONFIRM, JOBOFFER_DETAIL_APPLY_CONFIRM_CANCEL, JOBOFFER_DETAIL_APPLY_COMPLETE, JOBOFFER_DETAIL_APPLY_ERROR,
                JOBOFFER_SEARCH_RESULT_APPLY, JOBOFFER_SEARCH_RESULT_APPLY_CHECK_CLEAR, JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM, JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_CANCEL, JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE, JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE, JOBOFFER_SEARCH_RESULT_APPLY_ERROR,
                JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM, JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_CANCEL, JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE, JOBOFFER_SEARCH_DETAIL_APPLY_ERROR, JOBOFFER_DETAIL_BOOKMARK_ADD, JOBOFFER_DETAIL_BOOKMARK_REMOVE, JOBOFFER_APPLY,
                JOBOFFER_SEARCH_START, JOBOFFER_SEARCH_JOB_LIST_BOOKMARK_ADD, JOBOFFER_SEARCH_JOB_LIST_BOOKMARK_REMOVE,
                JOBOFFER_SEARCH_JOB_LIST_OPEN_DETAIL, JOBOFFER_SEARCH_JOB_LIST_BACK_CONDITION, JOBOFFER_SEARCH_JOB_DETAIL_BOOKMARK_ADD,
                JOBOFFER_SEARCH_JOB_DETAIL_BOOKMARK_REMOVE, JOBOFFER_SEARCH_JOB_DETAIL_APPLY, JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST,
                MAIL_ALL_LIST, MAIL_BOOKMARK_LIST, OPEN_MAIL, OPEN_NEW_MAIL, MAIL_LIST_BOOKMARK_ADD,
                MAIL_LIST_BOOKMARK_REMOVE, MAIL_DETAIL_BOOKMARK_ADD, MAIL_DETAIL_BOOKMARK_REMOVE, MAIL_REPLY,
                SIDE_MENU_JOBOFFER_POST, SIDE_MENU_SCHEDULING, SIDE_MENU_SEMINAR_EVENT, SIDE_MENU_SETTING, SIDE_MENU_LOGOUT, SETTING_PUSH_ON, SETTING_PUSH_OFF, SETTING_INTERVIEW_PUSH_ON, SETTING_INTERVIEW_PUSH_OFF, SETTING_SCOUT_PUSH_ON, SETTING_SCOUT_PUSH_OFF,
                SETTING_PASSCODE_ON, SETTING_PASSCODE_OFF, SETTING_APP_VERSION, SETTING_USER_POLICY, SETTING_PRIVACY_POLICY, SETTING_CANCELLATION, SETTING_OSS_LICENSE, OPEN_SIDE_MENU, JOBOFFER_TAB, MAIL_TAB,
                JOBOFFER_NOAPPLY, MAIL_DETAIL_JOBOFFER_BROWSER_OPEN, MAIL_DETAIL_JOBOFFER_APP_OPEN, JOBOFFER_DETAIL_UNDER_RECOMMEND, JOBOFFER_DETAIL_UNDER_BOOKMARK_ADD, JOBOFFER_DETAIL_UNDER_BOOKMARK_REMOVE, JOBOFFER_SEARCH_DETAIL_UNDER_RECOMMEND, JOBOFFER_SEARCH_DETAIL_UNDER_BOOKMARK_ADD, JOBOFFER_SEARCH_DETAIL_UNDER_BOOKMARK_REMOVE,
                JOBOFFER_RECOMMEND_DETAIL_BACK, JOBOFFER_RECOMMEND_DETAIL_BOOKMARK_ADD, JOBOFFER_RECOMMEND_DETAIL_BOOLMARK_REMOVE, JOBOFFER_RECOMMEND_DETAIL_APPLY,
                JOBOFFER_RECOMMEND_DETAIL_UNDER_RECOMMEND, JOBOFFER_RECOMMEND_DETAIL_UNDER_BOOKMARK_ADD, JOBOFFER_RECOMMEND_DETAIL_UNDER_BOOKMARK_REMOVE, JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM, JOBOFFER_RECOMMEND_DETAIL_APPKY_CONFIRM_CANCEL, JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE, JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR,
                SIDE_MENU_CA_MAIL, SIDE_MENU_JOB_HISTORY, JOB_HISTORY_RE_LOGIN, JOB_HISTORY_MAKING_NEW_COMMON_SAVE, JOB_HISTORY_MAKING_NEW_COMMON_SUBMIT,
                JOB_HISTORY_MAKING_EDIT_COMMON_SAVE, JOB_HISTORY_MAKING_EDIT_COMMON_SUBMIT, JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SUBMIT_IMAGE, JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SAVE, JOB_HISTORY_MAKING_EDIT_COMMON_DETAIL_SAVE,
                JOB_HISTORY_MAKING_NEW_SALES_SAVE, JOB_HISTORY_MAKING_NEW_SALES_SUBMIT, JOB_HISTORY_MAKING_EDIT_SALES_SAVE, JOB_HISTORY_MAKING_EDIT_SALES_SUBMIT,
                JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SUBMIT_IMAGE, JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SAVE, JOB_HISTORY_MAKING_EDIT_SALES_DETAIL_SAVE, JOB_HISTORY_MAKING_NEW_IT_SAVE,
                JOB_HISTORY_MAKING_NEW_IT_SUBMIT, JOB_HISTORY_MAKING_EDIT_IT_SAVE, JOB_HISTORY_MAKING_EDIT_IT_SUBMIT, JOB_HISTORY_MAKING_NEW_IT_DETAIL_SUBMIT_IMAGE, JOB_HISTORY_MAKING_NEW_IT_DETAIL_SAVE, JOB_HISTORY_MAKING_EDIT_IT_DETAIL_SAVE,
                JOB_HISTORY_SAMPLE_SKILL_COMMON_REFLECT, JOB_HISTORY_SAMPLE_WORK_COMMON_REFLECT, JOB_HISTORY_SAMPLE_PR_COMMON_REFLECT, JOB_HISTORY_SAMPLE_ARCH_COMMON_REFLECT,
                JOB_HISTORY_SAMPLE_SKILL_SALES_REFLECT, JOB_HISTORY_SAMPLE_WORK_SALES_REFLECT, JOB_HISTORY_SAMPLE_PR_SALES_REFLECT, JOB_HISTORY_SAMPLE_ARCH_SALES_REFLECT,
                JOB_HISTORY_SAMPLE_SKILL_IT_REFLECT, JOB_HISTORY_SAMPLE_WORK_IT_REFLECT, JOB_HISTORY_SAMPLE_PR_IT_REFLECT, JOB_HISTORY_SAMPLE_ARCH_IT_REFLECT,
                JOB_OFFER_FILTER_APPLY, JOB_OFFER_FILTER_RESET, JOB_OFFER_FILTER_AVAILABLE_ON, JOB_OFFER_FILTER_AVAILABLE_OFF, JOB_OFFER_FILTER_UNREAD_ON, JOB_OFFER_FILTER_UNREAD_OFF,
                JOB_OFFER_FILTER_INTERVIEW_COMMIT_ON, JOB_OFFER_FILTER_INTERVIEW_COMMIT_OFF, JOB_OFFER_FILTER_CORP_SCOUT_ON, JOB_OFFER_FILTER_CORP_SCOUT_OFF,
                JOB_OFFER_FILTER_RA_OFFERED_ON, JOB_OFFER_FILTER_RA_OFFERED_OFF, JOB_OFFER_FILTER_ICHIOSHI_ON, JOB_OFFER_FILTER_ICHIOSHI_OFF,
                JOB_OFFER_FILTER_CA_SELECT_ON, JOB_OFFER_FILTER_CA_SELECT_OFF, JOB_OFFER_FILTER_DOCUMENT_PASS_ON, JOB_OFFER_FILTER_DOCUMENT_PASS_OFF,
                JOB_OFFER_FILTER_INTERVIEW_ON, JOB_OFFER_FILTER_INTERVIEW_OFF, JOB_OFFER_FILTER_PROSPECTIVE_ON, JOB_OFFER_FILTER_PROSPECTIVE_OFF,
                JOB_OFFER_FILTER_SELECTION_END_ON, JOB_OFFER_FILTER_SELECTION_END_OFF, OPINION_CATEGORY_SELECT_CA, OPINION_CATEGORY_SELECT_CONTACT, OPINION_CATEGORY_SELECT_COLLECTION,
                JOB_OFFER_LIST_ONLY_APPLY_COMPLETE, JOB_OFFER_LIST_ONLY_APPLY_PARTLY_COMPLETE, JOB_OFFER_SEARCH_JOB_LIST_ONLY_APPLY_COMPLETE, JOB_OFFER_SEARCH_JOB_LIST_ONLY_APPLY_PARTLY_COMPLETE,
                INTERVIEW_INPUT_BACK, INTERVIEW_INPUT_ANSWER, INTERVIEW_INPUT_CONFIRM_SUBMIT, INTERVIEW_INPUT_CONFIRM_CANCEL, INTERVIEW_DATE_ANSWER_CLICK, AFTER_APPLY_STATUS_ATTENTION, PROSPECTIVE_JOBOFFER_LIST, SELECTION_END_JOBOFFER_LIST, OPEN_APPLIED_JOBOFFER, OPEN_JOBOFFER_SEARCH, SIDE_MENU_HELP, SIDE_MENU_OPINION_COLLECTION,
                JOBOFFER_SEARCH_HISTORY_TAB, JOBOFFER_SEARCH_HISTORY_SEARCH, JOBOFFER_SEARCH_HISTORY_DELETE_MODE, JOBOFFER_SEARCH_TAB,
                JOBOFFER_SEARCH_HISTORY_SEARCH_MODE, JOBOFFER_SEARCH_HISTORY_DELETE, JOBOFFER_SEARCH_HISTORY_DELETE_CLEAR,
                JOBOFFER_SEARCH_HISTORY_DELETE_CONFIRM, JOBOFFER_SEARCH_HISTORY_DELETE_CANCEL, JOBOFFER_SEARCH_CORP_RESULT_CORP, JOBOFFER_SEARCH_CORP_RESULT_DETAIL,
                JOBOFFER_SEARCH_CORP_RESULT_DETAIL_ALL, JOBOFFER_SEARCH_PREFERENCE_OPEN, JOBOFFER_SEARCH_PREFERENCE_CLOSE, MAIL_POST_DELETE, MAIL_DETAIL_DELETE, MAIL_ATTACHMENT_REFERENCE,
                JOBOFFER_DETAIL_SIMILAR_JOBOFFER_SEARCH, UNDER_RECOM_DETAIL_SIMILAR_JOBOFFER_SEARCH,
                SIMILAR_JOBOFFER_DETAIL_BOOKMARK_ADD, SIMILAR_JOBOFFER_DETAIL_BOOKMARK_REMOVE, SIMILAR_JOBOFFER_APPLY,
                SIMILAR_JOBOFFER_DETAIL_SIMILAR_JOBOFFER_SEARCH, SIMILAR_JOBOFFER_DETAIL_BACK, SIMILAR_JOBOFFER_DETAIL_UNDER_RECOM, SIMILAR_JOBOFFER_DETAIL_UNDER_BOOKMARK_ADD, SIMILAR_JOBOFFER_DETAIL_UNDER_BOOKMARK_REMOVE, SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM, SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM_CANCEL, SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE, SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR,
                SIMILAR_JOBOFFER_SEARCH_RESULT_BACK, SIMILAR_JOBOFFER_SEARCH_RESULT_BOOKMARK_ADD, SIMILAR_JOBOFFER_SEARCH_RESULT_BOOKMARK_REMOVE, OPEN_SIMILAR_JOBOFFER_SEARCH_RESULT_DETAIL, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CHECK_CLEAR,
                SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_CORP, SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_DETAIL, SIMILAR_JOBOFFER_SEARCH_SIMILAR_CORP_RESULT_DETAIL_ALL,
                SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_CANCEL, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR,
                JOBOFFER_POST_NO_APPLY_CONFIRM, JOBOFFER_POST_NO_APPLY_CONFIRM_CANCEL, JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE, JOBOFFER_POST_NO_APPLY_ERROR,
                MAIL_DETAIL_REPLY_FIXED_PHASE, JOBOFFER_CARD_START_CHECK_JOB_NOW, JOBOFFER_CARD_START_CHECK_JOB_LATER, JOBOFFER_CARD_DISPLAY, JOBOFFER_CARD_APPLY,
                JOBOFFER_CARD_APPLY_SWIPE, JOBOFFER_CARD_BOOKMARK, JOBOFFER_CARD_BOOKMARK_SWIPE, JOBOFFER_CARD_SKIP, JOBOFFER_CARD_SKIP_SWIPE, JOBOFFER_CARD_BACK,JOBOFFER_CARD_APPLY_CONFIRM, JOBOFFER_CARD_APPLY_CONFIRM_CANCEL,
                JOBOFFER_CARD_FINISH_CHECK_JOB_NOW_BOOKMARK, JOBOFFER_CARD_FINISH_CHECK_JOB_NOW_POST, JOBOFFER_CARD_FINISH_CHECK_JOB_LATER,
                JOBOFFER_CARD_APPLY_ERROR, JOBOFFER_CARD_BOOKMARK_ERROR, JOBOFFER_CARD_APPLY_COMPLETE, JOBOFFER_RESEARCH_PREFERENCE_OPEN,
                JOBOFFER_RESEARCH_PREFERENCE_CLOSE, JOBOFFER_RESEARCH, JOBOFFER_RESEARCH_HISTORY_TAB, JOBOFFER_RESEARCH_BACK, RESEARCH_HISTORY_SEARCH,
                RESEARCH_HISTORY_DELETE_MODE, RESEARCH_JOBOFFER_SEARCH_TAB, RESEARCH_HISTORY_SEARCH_MODE, RESEARCH_HISTORY_DELETE,
                RESEARCH_HISTORY_DELETE_CLEAR, RESEARCH_HISTORY_DELETE_CONFIRM, RESEARCH_HISTORY_DELETE_CANCEL, JOBOFFER_SEARCH_RESULT_RESEARCH,
                SIMILAR_JOBOFFER_SEARCH_RESULT_RESEARCH, JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_ADD, JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_REMOVE,
                JOBOFFER_SEARCH_CORP_RESULT_RESEARCH, SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_ADD, SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_BOOKMARK_REMOVE,
                SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_RESEARCH, TUTORIAL_NEXT, TUTORIAL_CLOSE, TUTORIAL_PAGER, TUTORIAL_RETURN, TUTORIAL_START,JOBOFFER_POST_CASSETTE_APPLY,JOBOFFER_FILTER,
                OPEN_HOME, OPEN_JOBOFFER_BOOKMARK_POST, JOBOFFER_APPLIED_POST_CLICK, JOBOFFER_NO_APPLY_POST_CLICK,
                APPLIED_SEMINAR_JOBOFFER_LIST_CLICK, DOCUMENT_PASS_JOBOFFER_LIST_CLICK, INTERVIEW_JOBOFFER_LIST_CLICK, PROSPECTIVE_JOBOFFER_LIST_CLICK, SELECTION_END_JOBOFFER_LIST_CLICK,
                INFORMATION_CLICK, SCOUT_CLICK, BOOKMARK_CLICK, APPLY_CLICK, DOCUMENT_SUBMIT_CLICK,
                CS_SUBMIT_CLICK, RESUME_SUBMIT_CLICK, APPLIED_SEMINAR_JOBOFFER_LIST_TAB, DOCUMENT_PASS_JOBOFFER_LIST_TAB,
                INTERVIEW_JOBOFFER_LIST, JOBOFFER_DETAIL_BACK_LIST, JOBOFFER_SEARCH_CORP_CHANGE_SORT, SIMILAR_JOBOFFER_SEARCH_CORP_CHANGE_SORT, LINK_LOGIN_PRPL, LINK_MENU_PRPL,
                SETTING_KARTE_PUSH_ON, SETTING_KARTE_PUSH_OFF, JOBOFFER_SEARCH_SAVE_TAB, JOBOFFER_RESEARCH_SAVE_TAB, RESEARCH_JOBOFFER_SEARCH_HISTORY_TAB,
                JOBOFFER_SEARCH_SAVE_SEARCH, JOBOFFER_RESEARCH_SAVE_SEARCH, SEARCH_HISTORY_APP_RECOMMEND_ON, SEARCH_HISTORY_APP_RECOMMEND_OFF,
                RESEARCH_HISTORY_APP_RECOMMEND_ON, RESEARCH_HISTORY_APP_RECOMMEND_OFF, SEARCH_HISTORY_INFORMATION_ALERT, SEARCH_SAVE_DELETE_MODE, SEARCH_SAVE_RECOMMEND_ON,
                SEARCH_SAVE_RECOMMEND_OFF, SEARCH_SAVE_SEARCH_MODE, SEARCH_SAVE_DELETE, SEARCH_SAVE_CLEAR, SEARCH_SAVE_DELETE_CONFIRM,
                SEARCH_SAVE_DELETE_CANCEL, RESEARCH_SAVE_DELETE_MODE, RESEARCH_SAVE_RECOMMEND_ON, RESEARCH_SAVE_RECOMMEND_OFF, RESEARCH_SAVE_SEARCH_MODE,
                RESEARCH_SAVE_DELETE, RESEARCH_SAVE_CLEAR, RESEARCH_SAVE_DELETE_CONFIRM, RESEARCH_SAVE_DELETE_CANCEL, JOBOFFER_SEARCH_CORP_RESULT_SAVE, SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE,
                JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM, JOBOFFER_SEARCH_CORP_RESULT_SAVE_CANCEL, SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM,
                SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CANCEL, JOB_OFFER_SEARCH_CORP_RESULT_CHANGE_CONDITIONS, JOBOFFER_POST_SCOUT_ONCLICK, JOBOFFER_POST_INTERVIEW_ONCLICK,
                JOBOFFER_BOOKMARK_MATCHING_TAB_CLICK, JOBOFFER_BOOKMARK_ALL_TAB_CLICK, JOBOFFER_BOOKMARK_MATCHING_BANNER_CLICK,
                JOBOFFER_BOOKMARK_SCOUT_CLICK, JOBOFFER_BOOKMARK_SEARCH_CLICK, JOBOFFER_BOOKMARK_POST_CLICK, JOBOFFER_POST_OFFER_LABEL_CLICK,
                INTERVIEW_INPUT_POLICY_CLICK, INTERVIEW_INPUT_TERMS_CLICK, JOBOFFER_CARD_APPLY_CONFIRM_POLICY_CLICK, JOBOFFER_CARD_APPLY_CONFIRM_TERMS_CLICK,
                JOBOFFER_DETAIL_APPLY_CONFIRM_POLICY_CLICK, JOBOFFER_DETAIL_APPLY_CONFIRM_TERMS_CLICK, JOBOFFER_POST_APPLY_CONFIRM_POLICY_CLICK,
                JOBOFFER_POST_APPLY_CONFIRM_TERMS_CLICK, JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_POLICY_CLICK, JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_TERMS_CLICK,
                JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_POLICY_CLICK, JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_TERMS_CLICK, JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_POLICY_CLICK,
                JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_TERMS_CLICK, SIMILAR_JOBOFFER_DETAIL_APPLY_POLICY_CLICK, SIMILAR_JOBOFFER_DETAIL_APPLY_TERMS_CLICK,
                SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_POLICY_CLICK, SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_TERMS_CLICK, UNDER_RECOM_DETAIL_APPLY_CONFIRM_POLICY_CLICK, UNDER_RECOM_DETAIL_APPLY_CONFIRM_TERMS_CLICK,
                KARTE_OPEN, KARTE_CLOSE, JOBOFFER_SELECT_OK, SELECTED_AREA_CLICK, CHANGE_AREA_CLICK, SELECT_AREA_CLICK,
                ALL_STATION_ON, ALL_STATION_OFF, JOBOFFER_SEARCH_SALARY_OPEN, JOBOFFER_SEARCH_SALARY_CLOSE, JOBOFFER_SEARCH_EDUCATION_OPEN,
                JOBOFFER_SEARCH_EDUCATION_CLOSE, JOBOFFER_RE_SEARCH_SALARY_OPEN, JOBOFFER_RE_SEARCH_SALARY_CLOSE, JOBOFFER_RE_SEARCH_EDUCATION_OPEN, JOBOFFER_RE_SEARCH_EDUCATION_CLOSE,
                SIMILAR_JOBOFFER_DETAIL_SWIPE_NEXT, SIMILAR_JOBOFFER_DETAIL_SWIPE_BACK, JOBOFFER_DETAIL_SWIPE_NEXT, JOBOFFER_DETAIL_SWIPE_BACK, JOBOFFER_SEARCH_DETAIL_SWIPE_NEXT, JOBOFFER_SEARCH_DETAIL_SWIPE_BACK,
                JOBOFFER_HISTORY_BACK, JOBOFFER_HISTORY_BOOKMARK_ADD, JOBOFFER_HISTORY_BOOKMARK_REMOVE, JOBOFFER_HISTORY_DETAIL, HOME_HISTORY_BOOKMARK_ADD,
                HOME_HISTORY_BOOKMARK_REMOVE, HOME_HISTORY, HOME_JOBOFFER_HISTORY_DETAIL, HOME_JOBOFFER_HISTORY_DETAIL_ALL, JOBOFFER_HISTORY_DETAIL_BACK, JOBOFFER_HISTORY_DETAIL_BOOKMARK_ADD, JOBOFFER_HISTORY_DETAIL_BOOKMARK_REMOVE, JOBOFFER_HISTORY_APPLY, JOBOFFER_HISTORY_DETAIL_SIMILAR_JOBOFFER_SEARCH, JOBOFFER_HISTORY_DETAIL_UNDER_RECOM, JOBOFFER_HISTORY_DETAIL_UNDER_BOOKMARK_ADD, JOBOFFER_HISTORY_DETAIL_UNDER_BOOKMARK_REMOVE, JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM, JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_CANCEL, JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_TERMS_CLICK, JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_POLICY_CLICK, JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE, JOBOFFER_HISTORY_DETAIL_APPLY_ERROR,
                PROFILE_MODAL_CLOSE, PROFILE_MODAL_NEVER, PROFILE_SUB_MENU_OLD_VER_EDIT, PROFILE_SUB_MENU_OPEN_BROWSER, JOBOFFER_LIST_INDIVISUAL_NO_APPLY,
                JOBOFFER_LIST_INDIVISUAL_NO_APPLY_CANCEL, JOBOFFER_LIST_INDIVISUAL_NO_APPLY_REASON, JOBOFFER_LIST_INDIVISUAL_NO_APPLY_CLOSE, JOBOFFER_PROFILE_CASSETTE_CLICK,
                JOBOFFER_SCOUT_BANNER_CLICK, JOBOFFER_SCOUT_BANNER_CLOSE, JOBOFFER_DETAIL_MATCHING_FEEDBACK, PROFILE_POP_UP_CLOSE, PROFILE_POP_UP_OPEN_SUPPORT,
                JOBOFFER_DETAIL_MATCHING_FEEDBACK_DETAIL, JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM, JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
                JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK, JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK, SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM,
                SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL, SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK, SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
                JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM, JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL, JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK, JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
                UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM, UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL, UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK,
                UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK, JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM, JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
                JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK, JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK,
                JOBOFFER_APPLY_SUMMARY, SIMILAR_JOBOFFER_APPLY_SUMMARY, JOBOFFER_SEARCH_DETAIL_APPLY_SUMMARY, JOBOFFER_RECOMMEND_DETAIL_APPLY_SUMMARY, JOBOFFER_HISTORY_APPLY_SUMMARY,
                JOBOFFER_DETAIL_APPEAL_TO_LINE, JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM, JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE, JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE,
                JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD, JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE, JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM,
                JOBOFFER_DETAIL_RECOMMEND_APPLY_CANCEL, JOBOFFER_DETAIL_RECOMMEND_APPLY_TERMS, JOBOFFER_DETAIL_RECOMMEND_APPLY_POLICY,
                JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE, JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE, JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR,
                SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE,
                SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM,
                SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CANCEL, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_TERMS, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_POLICY,
                SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE, SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR,
                JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE,
                JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM,
                JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CANCEL, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_TERMS, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_POLICY,
                JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE, JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR,
                UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE,
                UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM,
                UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CANCEL, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_TERMS, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_POLICY,
                UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE, UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR,
                JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CONFIRM, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CLOSE, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE,
                JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM,
                JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CANCEL, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_TERMS, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_POLICY,
                JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE, JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR,
                JOBOFFER_DETAIL_MAP_SUMMARY, JOBOFFER_DETAIL_MAP_OFFICE01, JOBOFFER_DETAIL_MAP_OFFICE02, JOBOFFER_DETAIL_MAP_OFFICE03,
                JOBOFFER_DETAIL_MAP_BOOKMARK_ADD, JOBOFFER_DETAIL_MAP_BOOKMARK_REMOVE, JOBOFFER_DETAIL_MAP_APPLY, JOBOFFER_DETAIL_MAP_APPLY_CONFIRM,
                JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_CANCEL, JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_TERMS, JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_POLICY,
                JOBOFFER_DETAIL_MAP_APPLY_COMPLETE, JOBOFFER_DETAIL_MAP_APPLY_ERROR, EXTRA_APPLY_APPEAL_DIALOG_ONCLICK,
                JOBOFFER_APPLY_TAB_RECRUIT_INFO, JOBOFFER_DETAIL_TAB_RECRUIT_INFO, JOBOFFER_DETAIL_TAB_COMPANY_INFO,
                SIMILAR_JOBOFFER_APPLY_TAB_RECRUIT_INFO, SIMILAR_JOBOFFER_DETAIL_TAB_RECRUIT_INFO, SIMILAR_JOBOFFER_DETAIL_TAB_COMPANY_INFO,
                JOBOFFER_SEARCH_DETAIL_APPLY_TAB_RECRUIT_INFO, JOBOFFER_SEARCH_DETAIL_TAB_RECRUIT_INFO, JOBOFFER_SEARCH_DETAIL_TAB_COMPANY_INFO,
                UNDER_RECOM_DETAIL_APPLY_TAB_RECRUIT_INFO, UNDER_RECOM_DETAIL_TAB_RECRUIT_INFO, UNDER_RECOM_DETAIL_TAB_COMPANY_INFO,
                JOBOFFER_HISTORY_APPLY_TAB_RECRUIT_INFO, JOBOFFER_HISTORY_DETAIL_TAB_RECRUIT_INFO, JOBOFFER_HISTORY_DETAIL_TAB_COMPANY_INFO,
                SEARCH_CORP_RESULT_LINE_REGISTER, JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_ADD,
                JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_2_ADD, JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_SKIP, JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_CLOSE,
                JOBOFFER_BOOKMARK_REASON, JOBOFFER_SEARCH_BOOKMARK_REASON, SIMILAR_JOBOFFER_BOOKMARK_REASON,
                JOBOFFER_RECOMMEND_BOOKMARK_REASON, JOBOFFER_HISTORY_BOOKMARK_REASON, JOBOFFER_BOOKMARK_REASON_CANCEL,
                JOBOFFER_SEARCH_BOOKMARK_REASON_CANCEL, SIMILAR_JOBOFFER_BOOKMARK_REASON_CANCEL, JOBOFFER_RECOMMEND_BOOKMARK_REASON_CANCEL,
                JOBOFFER_HISTORY_BOOKMARK_REASON_CANCEL, JOBOFFER_BOOKMARK_RATING, JOBOFFER_SEARCH_BOOKMARK_RATING, SIMILAR_JOBOFFER_BOOKMARK_RATING,
                JOBOFFER_RECOMMEND_BOOKMARK_RATING, JOBOFFER_HISTORY_BOOKMARK_RATING, JOBOFFER_BOOKMARK_RATING_CANCEL, JOBOFFER_SEARCH_BOOKMARK_RATING_CANCEL,
                SIMILAR_JOBOFFER_BOOKMARK_RATING_CANCEL, JOBOFFER_RECOMMEND_BOOKMARK_RATING_CANCEL, JOBOFFER_HISTORY_BOOKMARK_RATING_CANCEL,
                JOBOFFER_DETAIL_APPLY_DOCUMENT, JOBOFFER_DETAIL_APPLY_DOCUMENT_CONFIRM, JOBOFFER_DETAIL_APPLY_DOCUMENT_CANCEL,
                SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT, SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT_CONFIRM, SIMILAR_JOBOFFER_DETAIL_APPLY_DOCUMENT_CANCEL,
                JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT, JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT_CONFIRM, JOBOFFER_SEARCH_DETAIL_APPLY_DOCUMENT_CANCEL,
                UNDER_RECOM_DETAIL_APPLY_DOCUMENT, UNDER_RECOM_DETAIL_APPLY_DOCUMENT_CONFIRM, UNDER_RECOM_DETAIL_APPLY_DOCUMENT_CANCEL,
                JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT, JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT_CONFIRM, JOBOFFER_HISTORY_DETAIL_APPLY_DOCUMENT_CANCEL,
                JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT, JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT_CONFIRM, JOBOFFER_DETAIL_MAP_APPLY_DOCUMENT_CANCEL,
                SETTING_SELECTION_STATUS_PUSH_ON, SETTING_SELECTION_STATUS_PUSH_OFF
        };
    }
}
