package careersheet

/**
 * The career sheet's section [headline] (e.g. "JOB_HISTORY_CURRENT_DETAIL") was refreshed.
 */
class RefreshEvent(val headline: String)
