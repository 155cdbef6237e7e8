/*
 * ApiCallback for a ReloginResponse call. onCompleted posts the stored response object itself to
 * the default EventBus, which delivers it by its runtime type.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.ReloginResponse;


public final class FetchResultTask extends ApiCallback<ReloginResponse> {
    public FetchResultTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(response);
    }
}
