package careersheet

/** 経歴書の全項目を描き直す. */
class RefreshAllEvent
