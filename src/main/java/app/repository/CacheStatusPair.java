/*
 * Groups an access token store with the CA interview repository so interview info can be fetched
 * with the current token. Both public fields start unset, and fetchCaInterviewInfo needs both
 * assigned first.
 */
package app.repository;

import app.contracts.InterviewInfo;
import app.core.AccessTokenStore;
import app.core.CaInterviewRepository;

public final class CacheStatusPair {
    public AccessTokenStore primaryStatus;
    public CaInterviewRepository secondaryStatus;

    /** The CA interview info read with the current access token. */
    public InterviewInfo fetchCaInterviewInfo() {
        return secondaryStatus.fetchInfo(primaryStatus.getAccessToken());
    }

    public CaInterviewRepository getInterviewModel() {
        return secondaryStatus;
    }

    public AccessTokenStore getLoginStateModel() {
        return primaryStatus;
    }
}
