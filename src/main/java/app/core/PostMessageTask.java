package app.core;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.ResumeInfo;
import app.events.EventDispatcher;

public final class PostMessageTask extends ApiCallback<ResumeInfo> {
    public PostMessageTask(BaseResponse baseResponse, long requestId) {
        super(baseResponse, requestId);
    }

    @Override
    public final void onCompleted() {
        // Posts the response without checking its status.
        EventDispatcher.getDefault().post(this.response);
    }
}
