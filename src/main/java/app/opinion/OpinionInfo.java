/*
 * The constructor sets only the rating, text and extra items; the app and device fields stay null
 * until assigned through their public fields.
 */
package app.opinion;

import java.io.Serializable;
import java.util.Map;

/**
 * One opinion to send to the SDS system: the text, an optional rating and extra items, and the
 * app and device fields OpinionUploader fills in before sending. Kept in the opinion file until sent.
 */
public final class OpinionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer rate;
    public String opinionInfo;
    /**
     * Serializing works only when the map passed in is itself Serializable, such as a HashMap.
     */
    public Map<String, String> exItems;
    public String appKey;
    public String appIdText;
    public String versionName;
    public String deviceId;
    public String osVersion;
    public String deviceName;
    public String modelName;

    public OpinionInfo(Integer rate, String opinionInfo, Map<String, String> exItems) {
        this.rate = rate;
        this.opinionInfo = opinionInfo;
        this.exItems = exItems;
    }
}
