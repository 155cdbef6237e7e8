/*
 * When its call completes, hands the response to ContactCaRepository.updateCache with the stored
 * repository, then posts a ContactCaEvent wrapping that response.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import request.ContactCARequest;
import app.contracts.ContactAgentResponse;

public final class SdsUpdateCallback extends ApiCallback<ContactAgentResponse>
{

    public final ContactCaRepository updater;

    public SdsUpdateCallback(ContactCaRepository contactcarepository, ContactAgentResponse contactagentresponse, long l, ContactCARequest contactcarequest)
    {
        super(contactagentresponse, l);
        updater = contactcarepository;
    }

    @Override
    public final void onCompleted()
    {
        // The update comes first, so event subscribers run after updateCache has returned.
        ContactCaRepository.updateCache(updater, response);
        EventBus.getDefault().post(new ContactCaRepository.ContactCaEvent(response));
    }
}
