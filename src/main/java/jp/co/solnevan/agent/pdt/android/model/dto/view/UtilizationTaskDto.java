/*
 * Describes one utilization task (type, status, texts, priority, duration, assignee, display order
 * and score) and passes it through Parcels. UtilizationTaskViewDto keeps a list of these and
 * parcels it with writeTypedList and this CREATOR.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.os.Parcel;
import android.os.Parcelable;

public class UtilizationTaskDto implements Parcelable {
    public int taskType;
    public int taskStatus;
    public String taskTitle;
    public String taskDescription;
    public int priority;
    public int durationMinutes;
    public String assignee;
    public int displayOrder;
    public float score;

    /**
     * Takes the numeric attributes and the assignee from the arguments, and fixes taskStatus at 0
     * with a null title and description. Those three are filled later, by direct assignment or
     * from a parcel.
     */
    public UtilizationTaskDto(int taskType, int priority, String assignee, int durationMinutes, float score, int displayOrder) {
        this.taskType = taskType;
        this.taskStatus = 0;
        this.taskTitle = null;
        this.taskDescription = null;
        this.priority = priority;
        this.durationMinutes = durationMinutes;
        this.assignee = assignee;
        this.score = score;
        this.displayOrder = displayOrder;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(taskType);
        dest.writeInt(taskStatus);
        dest.writeString(taskTitle);
        dest.writeString(taskDescription);
        dest.writeInt(priority);
        dest.writeInt(durationMinutes);
        dest.writeString(assignee);
        dest.writeInt(displayOrder);
        dest.writeFloat(score);
    }

    public static final Parcelable.Creator<UtilizationTaskDto> CREATOR = new Parcelable.Creator<>() {
        @Override
        public UtilizationTaskDto createFromParcel(final Parcel source) {
            final UtilizationTaskDto dto = new UtilizationTaskDto();
            dto.taskType = source.readInt();
            dto.taskStatus = source.readInt();
            dto.taskTitle = source.readString();
            dto.taskDescription = source.readString();
            dto.priority = source.readInt();
            dto.durationMinutes = source.readInt();
            dto.assignee = source.readString();
            dto.displayOrder = source.readInt();
            dto.score = source.readFloat();
            return dto;
        }

        @Override
        public UtilizationTaskDto[] newArray(final int size) {
            return new UtilizationTaskDto[size];
        }
    };

    /**
     * CREATOR needs this to make an empty instance before reading; all fields start at their
     * defaults.
     */
    public UtilizationTaskDto() {}
}
