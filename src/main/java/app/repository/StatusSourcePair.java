/*
 * Groups an access token store with the wish list repository so the wish list can be fetched with
 * the current token. Both public fields start unset and must be assigned before fetchTasks is
 * called.
 */
package app.repository;

import app.contracts.RecommendSettingsResponse;
import app.core.AccessTokenStore;
import app.core.WishListRepository;

public final class StatusSourcePair {
    public AccessTokenStore resultStatus;
    public WishListRepository sourceStatus;

    /** The wish list (recommend settings) read with the current access token. */
    public RecommendSettingsResponse fetchTasks() {
        return sourceStatus.fetchWishList(resultStatus.getAccessToken());
    }

    public WishListRepository getWishCallModel() {
        return sourceStatus;
    }

    public AccessTokenStore getLoginStateModel() {
        return resultStatus;
    }
}
