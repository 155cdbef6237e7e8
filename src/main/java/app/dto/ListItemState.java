package app.dto;

import java.io.Serializable;

import app.contracts.JobofferListResponse;
import q9.b_2;

/**
 * Per-row state for a list item, with mutable flags.
 */
public abstract class ListItemState implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Changing fields
     * breaks reading previously serialized instances.
     */
    @b_2(value = "dataType")
    private int dataType;
    @b_2(value = "dateVisibility")
    private int dateVisibility;
    @b_2(value = "listDto")
    private JobofferListResponse.JobofferItem listDto;
    /**
     * message starts as "", canBookmarkExecute and isEnableSelect start true, and the other fields
     * start at 0, false or null.
     */
    @b_2(value = "message")
    private String message = "";
    @b_2(value = "visibility")
    private int visibility;
    @b_2(value = "canBookmarkExecute")
    private boolean canBookmarkExecute = true;
    @b_2(value = "isBookmarkExecuting")
    private boolean isBookmarkExecuting;
    @b_2(value = "isEnableSelect")
    private boolean isEnableSelect = true;
    @b_2(value = "isSelectDate")
    private boolean isSelectDate;

    public final boolean isCanBookmarkExecute() {
        return this.canBookmarkExecute;
    }

    public final int getDataType() {
        return this.dataType;
    }

    public final int getDateVisibility() {
        return this.dateVisibility;
    }

    public final JobofferListResponse.JobofferItem getListDto() {
        return this.listDto;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final boolean isBookmarkExecuting() {
        return this.isBookmarkExecuting;
    }

    public final boolean isEnableSelect() {
        return this.isEnableSelect;
    }

    public final boolean isSelectDate() {
        return this.isSelectDate;
    }

    /**
     * Sets only isBookmarkExecuting. canBookmarkExecute is set separately and is never derived
     * from it.
     */
    public final void setBookmarkExecuting(boolean bookmarkExecuting) {
        this.isBookmarkExecuting = bookmarkExecuting;
    }

    public final void setCanBookmarkExecute(boolean canBookmarkExecute) {
        this.canBookmarkExecute = canBookmarkExecute;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setEnableSelect(boolean enableSelect) {
        this.isEnableSelect = enableSelect;
    }

    public final void setListDto(JobofferListResponse.JobofferItem listDto) {
        this.listDto = listDto;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSelectDate(boolean selectDate) {
        this.isSelectDate = selectDate;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
