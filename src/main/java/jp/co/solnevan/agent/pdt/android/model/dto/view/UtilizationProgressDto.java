/*
 * Carries six integer counters for a utilization progress display between components as a
 * Parcelable. writeToParcel and CREATOR handle them in one fixed order, so the two must be changed
 * together. Nothing here computes one counter from another; the code that fills the object decides
 * how remainingCount or progressPercent relate to the rest.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.os.Parcel;
import android.os.Parcelable;

public class UtilizationProgressDto implements Parcelable {
    public int completedCount;
    public int totalCount;
    public int remainingCount;
    public int progressPercent;
    public int elapsedDays;
    public int targetDays;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(completedCount);
        dest.writeInt(totalCount);
        dest.writeInt(remainingCount);
        dest.writeInt(progressPercent);
        dest.writeInt(elapsedDays);
        dest.writeInt(targetDays);
    }

    public static final Creator<UtilizationProgressDto> CREATOR = new Creator<>() {
        @Override
        public UtilizationProgressDto createFromParcel(final Parcel source) {
            // Relies on the implicit default constructor, since the class declares none.
            final UtilizationProgressDto dto = new UtilizationProgressDto();
            dto.completedCount = source.readInt();
            dto.totalCount = source.readInt();
            dto.remainingCount = source.readInt();
            dto.progressPercent = source.readInt();
            dto.elapsedDays = source.readInt();
            dto.targetDays = source.readInt();
            return dto;
        }

        @Override
        public UtilizationProgressDto[] newArray(final int size) {
            return new UtilizationProgressDto[size];
        }
    };
}
