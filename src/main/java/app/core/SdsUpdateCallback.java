package app.core;

import callback.ApiCallback;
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

    /**
     * Updates the repository cache before posting ContactCaEvent, so listeners find the cache
     * already current.
     */
    @Override
    public final void onComplete()
    {
        ContactCaRepository.updateCache(updater, data);
        gf.b_2.b().f(new ContactCaRepository.ContactCaEvent(data));
    }
}
