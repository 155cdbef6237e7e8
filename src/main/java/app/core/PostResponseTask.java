/*
 * Callback typed for UnreadCountResponse. On completion the held response is posted as-is to the
 * default EventBus, which delivers it by its runtime class.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.UnreadCountResponse;

public final class PostResponseTask extends ApiCallback<UnreadCountResponse> {
    public PostResponseTask(BaseResponse baseResponse, long requestId) {
        super(baseResponse, requestId);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(this.response);
    }
}
