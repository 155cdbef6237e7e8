/*
 * Holds a list of utilization tasks and picks one of them by matching it against a UtilizationTask
 * through an RxJava filter. Only tasks is written to the parcel. selectedTask and the two response
 * fields are therefore null in an instance rebuilt by CREATOR, which creates it through the int
 * constructor.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.os.Parcel;
import android.os.Parcelable;

import app.contracts.CareerSheetStatusResponse;
import app.contracts.ImageListResponse;

import java.util.List;

import app.config.UtilizationTask;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class UtilizationTaskViewDto implements Parcelable {
    public List<UtilizationTaskDto> tasks;
    public UtilizationTaskDto selectedTask;

    public UtilizationTaskViewDto() {
        throw null;
    }

    /**
     * Resets selectedTask, then streams tasks through the filter built from utilizationTask. With
     * no scheduler, fromIterable emits on the calling thread, so onNext has run for every match
     * before subscribe returns. The method thus returns the last matching task, or null when none
     * matches. An error goes to the empty onError and leaves whatever value was set last.
     */
    public final UtilizationTaskDto selectTask(UtilizationTask utilizationTask) {
        selectedTask = null;
        Observable.fromIterable(tasks)
                .filter(new filters.JobOfferItem(utilizationTask))
                .subscribe(new Observer() {
                    @Override
                    public final void onComplete() {}
                    @Override
                    public final void onError(final Throwable throwable) {}
                    @Override
                    public final void onSubscribe(final Disposable disposable) {}
                    @Override
                    public final void onNext(final Object value) {
                        final UtilizationTaskDto taskDto = (UtilizationTaskDto) value;
                        selectedTask = taskDto;
                    }
                });
        return selectedTask;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // writeTypedList writes each element through UtilizationTaskDto.writeToParcel;
        // createTypedArrayList reads them back with UtilizationTaskDto.CREATOR.
        dest.writeTypedList(tasks);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<>() {
        @Override
        public UtilizationTaskViewDto createFromParcel(final Parcel source) {
            // The int constructor is used here; it leaves every field unset until tasks is read.
            final UtilizationTaskViewDto dto = new UtilizationTaskViewDto(0);
            dto.tasks = source.createTypedArrayList(UtilizationTaskDto.CREATOR);
            return dto;
        }

        @Override
        public UtilizationTaskViewDto[] newArray(final int size) {
            return new UtilizationTaskViewDto[size];
        }
    };


    public CareerSheetStatusResponse taskDisposable;
    public ImageListResponse taskCallback;

    public UtilizationTaskViewDto(int i) {}
}
