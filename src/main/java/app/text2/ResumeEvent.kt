/*
 * A screen-view event. The private primary constructor sets the identifying fields, and the
 * secondary constructors set the mutable flags. Each public constructor fills a different subset:
 * level events leave screenType null, params events have type RESUME and no level, condition
 * screen events set isSubActivity, and matching list events set screenType and count.
 */
package app.text2

/**
 * Screen-view event posted on the EventBus when a screen or section is shown ([EventType.RESUME])
 * or left ([EventType.PAUSE]), with the values the analytics tracker records for it.
 */
class ResumeEvent private constructor(
    @JvmField val level: EventLevel?,
    @JvmField val type: EventType?,
    @JvmField val screenType: ScreenType?,
    @JvmField val params: Map<String, String>,
) {
    /**
     * These JvmField vars are plain Java fields, still writable after construction. Constructors
     * that do not set them leave them false or null.
     */
    @JvmField var isSubActivity = false
    @JvmField var isDeleteConditionShowing = false
    @JvmField var isFlagOfSummary = false
    @JvmField var isScreenPending = false
    @JvmField var count: String? = null

    /**
     * For every constructor except the params one, params is an empty map, not null.
     */
    constructor(level: EventLevel, type: EventType) : this(level, type, null, emptyMap())

    /** A roadmap item event carrying its own tracking values. */
    constructor(params: Map<String, String>) : this(null, EventType.RESUME, null, params)

    /** The job search condition screen, shown on its own or inside the search sub-activity. */
    constructor(type: EventType, isSubActivity: Boolean) : this(null, type, null, emptyMap()) {
        // Set in the body because the primary constructor does not take the flags.
        this.isSubActivity = isSubActivity
    }

    /**
     * Delegates to the two-argument constructor, so type and isSubActivity are set before
     * isDeleteConditionShowing.
     */
    constructor(type: EventType, isSubActivity: Boolean, isDeleteConditionShowing: Boolean) :
        this(type, isSubActivity) {
        this.isDeleteConditionShowing = isDeleteConditionShowing
    }

    /** The matching list, with the number of rows shown. */
    constructor(screenType: ScreenType, isFlagOfSummary: Boolean, isScreenPending: Boolean, count: String) :
        this(null, EventType.RESUME, screenType, emptyMap()) {
        // Events built this way always have type RESUME, since the constructor passes it in.
        this.isFlagOfSummary = isFlagOfSummary
        this.isScreenPending = isScreenPending
        this.count = count
    }

    enum class EventType { RESUME, PAUSE }

    enum class EventLevel {
        HOME, INFORMATION, INTERVIEW_REMIND, ROADMAP, CS_SUBMIT, DOCUMENT_SUBMIT, RESUME_SUBMIT, SCOUT,
        BOOKMARK, APPLY, TUTORIAL, MAIL_LIST, JOBOFFER_LIST, JOBOFFER_LIST_SCOUT_INFORMATION, JOBOFFER_LIST_INTERVIEW_GUIDANCE, JOBOFFER_NOT_APPLY_LIST,
        JOBOFFER_BOOKMARK_LIST, JOBOFFER_BOOKMARK_LIST_POST, JOBOFFER_BOOKMARK_LIST_SEARCH
    }

    enum class ScreenType {
        JOBOFFER_MATCHING_LIST, JOBOFFER_MATCHING_LIST_POST, JOBOFFER_MATCHING_LIST_SCOUT_INFORMATION,
        JOBOFFER_MATCHING_LIST_SEARCH
    }
}
