package app.repository;

import app.core.AccessTokenStore;
import app.core.CaInterviewRepository;

/**
 * Plain mutable holder pairing an AccessTokenStore with a CaInterviewRepository.
 */
public final class CacheStatusPair {
    public AccessTokenStore primaryStatus;
    public CaInterviewRepository secondaryStatus;
}
