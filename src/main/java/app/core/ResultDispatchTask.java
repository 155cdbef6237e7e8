/*
 * ApiCallback for a QuestionWordsResponse call. onCompleted wraps the response in
 * ResultEventHolder.ResultEvent before posting it to the default EventBus, so subscribers listen
 * for ResultEvent.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.QuestionWordsResponse;


public final class ResultDispatchTask extends ApiCallback<QuestionWordsResponse> {
    public ResultDispatchTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(new ResultEventHolder.ResultEvent(this.response));
    }
}
