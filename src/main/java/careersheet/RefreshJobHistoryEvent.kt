package careersheet

/** 職務経歴の一覧を描き直す. */
class RefreshJobHistoryEvent
