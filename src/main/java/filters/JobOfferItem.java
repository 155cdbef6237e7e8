/*
 * An RxJava Predicate for filter(): an item passes when its taskType equals task.value.
 */
package filters;

import app.config.UtilizationTask;
import io.reactivex.functions.Predicate;
import jp.co.solnevan.agent.pdt.android.model.dto.view.UtilizationTaskDto;

/**
 * 活用タスクの一覧から, 指定した種別 (UtilizationTask.value) のタスクだけを通す.
 */
public final class JobOfferItem implements Predicate<Object> {
    public final UtilizationTask task;

    public JobOfferItem(UtilizationTask task) {
        this.task = task;
    }

    @Override
    public boolean test(Object item) {
        // Every item must be a UtilizationTaskDto; any other type throws ClassCastException.
        return ((UtilizationTaskDto) item).taskType == task.value;
    }
}
