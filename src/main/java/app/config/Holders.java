/*
 * Process-wide singleton holding one object of each of five response types. The static initializer
 * creates all five empty, so the fields are non-null until they are reassigned. The fields are
 * public and unsynchronized.
 */
package app.config;

import app.contracts.ApplicationStatusResponse;
import app.contracts.CareerSheetStatusResponse;
import app.contracts.ImageListResponse;
import app.contracts.InterviewInfo;
import app.contracts.RecommendSettingsResponse;

public final class Holders {
    public static final Holders instance;
    public ApplicationStatusResponse menuHolder;
    public InterviewInfo cacheHolder;
    public ImageListResponse sessionHolder;
    public RecommendSettingsResponse prefsHolder;
    public CareerSheetStatusResponse settingsHolder;

    static {
        instance = new Holders();
        instance.prefsHolder = new RecommendSettingsResponse();
        instance.settingsHolder = new CareerSheetStatusResponse();
        instance.sessionHolder = new ImageListResponse();
        instance.menuHolder = new ApplicationStatusResponse();
        instance.cacheHolder = new InterviewInfo();
    }
}
