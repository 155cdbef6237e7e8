package app.core;

import app.api.ApiResultTask;
import app.contracts.BaseResponse;
import app.contracts.QuestionWordsResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the response wrapped in a ResultEvent, not as a bare response.
 */
public final class ResultDispatchTask extends ApiResultTask<QuestionWordsResponse> {
    public ResultDispatchTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void dispatch() {
        EventBus.getDefault().post(new ResultEventHolder.ResultEvent(this.response));
    }
}
