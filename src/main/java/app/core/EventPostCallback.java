/*
 * When its call completes, posts the callback's response object unchanged on the default EventBus,
 * so subscribers to that response type receive it.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.EmptyResponse;

public final class EventPostCallback extends ApiCallback<EmptyResponse>
{

    public EventPostCallback(BaseResponse baseresponse, long l)
    {
        super(baseresponse, l);
    }

    @Override
    public final void onCompleted()
    {
        EventBus.getDefault().post(response);
    }
}
