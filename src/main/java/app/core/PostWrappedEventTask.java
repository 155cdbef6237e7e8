/*
 * Callback for a job offer list call that wraps its response in EventBusHolder.EventWrapper before
 * posting. Subscribers to the wrapper type receive it, not subscribers to the bare response type.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.JobOfferListResponse;

public final class PostWrappedEventTask extends ApiCallback<JobOfferListResponse> {
    public PostWrappedEventTask(BaseResponse baseResponse, long requestId) {
        super(baseResponse, requestId);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(new EventBusHolder.EventWrapper((JobOfferListResponse) this.response));
    }
}
