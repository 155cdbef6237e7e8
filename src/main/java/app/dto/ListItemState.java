/*
 * Serializable state of one list entry holding a job offer item. Its private fields have fixed
 * Gson names and are read and written through getters and setters. Defaults are an empty message,
 * canBookmarkExecute and isEnableSelect set to true, and zero, false or null for the rest.
 */
package app.dto;

import java.io.Serializable;

import app.contracts.JobofferListResponse;
import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members, and
 * any change to them makes earlier serialized forms unreadable.
 */
public abstract class ListItemState implements Serializable {
    @SerializedName(value = "dataType")
    private int dataType;
    /**
     * This field has a getter but no setter, so it changes only when a serializer such as Gson or
     * Java serialization writes it directly.
     */
    @SerializedName(value = "dateVisibility")
    private int dateVisibility;
    @SerializedName(value = "listDto")
    private JobofferListResponse.JobofferItem listDto;
    /**
     * Starts as an empty string rather than null, though setMessage can still store null.
     */
    @SerializedName(value = "message")
    private String message = "";
    @SerializedName(value = "visibility")
    private int visibility;
    @SerializedName(value = "canBookmarkExecute")
    private boolean canBookmarkExecute = true;
    @SerializedName(value = "isBookmarkExecuting")
    private boolean isBookmarkExecuting;
    @SerializedName(value = "isEnableSelect")
    private boolean isEnableSelect = true;
    @SerializedName(value = "isSelectDate")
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
