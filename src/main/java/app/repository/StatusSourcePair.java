package app.repository;

import app.core.AccessTokenStore;
import app.core.WishListRepository;

/**
 * Plain mutable holder pairing an AccessTokenStore with a WishListRepository.
 */
public final class StatusSourcePair {
    public AccessTokenStore resultStatus;
    public WishListRepository sourceStatus;
}
