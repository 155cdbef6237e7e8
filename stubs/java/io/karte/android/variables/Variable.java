// Stand-in for the KARTE variables SDK (not served): one variable and the campaign that set it.
package io.karte.android.variables;

public class Variable {
    private final String campaignId;
    private final String shortenId;
    private final String value;

    Variable(String campaignId, String shortenId, String value) {
        this.campaignId = campaignId;
        this.shortenId = shortenId;
        this.value = value;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getShortenId() {
        return shortenId;
    }

    public String getString(String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
