package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.WrappedResponse;

public final class PostWrappedEventTask extends ApiCallback<WrappedResponse> {
    public PostWrappedEventTask(BaseResponse baseResponse, long requestId) {
        super(baseResponse, requestId);
    }

    @Override
    public final void onCompleted() {
        // Posted as an EventWrapper rather than the raw response, so subscribers must take the
        // wrapper type.
        EventBus.getDefault().post(new EventBusHolder.EventWrapper((WrappedResponse) this.response));
    }
}
