/*
 * Callback typed for ResumeInfo that, when the call completes, posts the response it was built
 * with to the default EventBus unchanged.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.ResumeInfo;

public final class PostMessageTask extends ApiCallback<ResumeInfo> {
    public PostMessageTask(BaseResponse baseResponse, long requestId) {
        super(baseResponse, requestId);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(this.response);
    }
}
