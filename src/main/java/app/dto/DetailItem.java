/*
 * Wraps a job offer list item and turns its flag strings into booleans once, at construction.
 * Later changes to info do not reach these final fields.
 */
package app.dto;

import app.contracts.JobofferListResponse;
import app.net.StringUtils;

public final class DetailItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public final boolean interviewCommit;
    public final boolean teMatch;
    public final boolean ichiosi;
    public final boolean newItem;
    public final boolean corpScout;
    public final boolean offered;

    public final boolean locked;
    public final JobofferListResponse.JobofferItem info;
    public final boolean enabled;
    /**
     * Unlike the flags, this field is not final; it starts false.
     */
    public boolean selected = false;

    /**
     * info must not be null. A flag is true only when StringUtils.isEqual finds its field equal to
     * "1". enabled starts true and locked starts false.
     */
    public DetailItem(JobofferListResponse.JobofferItem info) {
        this.enabled = true;
        this.info = info;
        this.interviewCommit = StringUtils.isEqual("1", info.interviewCommitFlag);
        this.teMatch = StringUtils.isEqual("1", info.teMatchFlag);
        this.ichiosi = StringUtils.isEqual("1", info.ichiosiFlag);
        this.newItem = StringUtils.isEqual("1", info.newFlag);
        this.corpScout = StringUtils.isEqual("1", info.corpScoutFlag);
        this.offered = StringUtils.isEqual("1", info.offeredFlag);
        StringUtils.isEqual("1", info.expNoneSpecifFlag);
        StringUtils.isEqual("1", info.industryNoneSpecifFlag);
        this.locked = false;
    }
}
