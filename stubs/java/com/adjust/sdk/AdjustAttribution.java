// Stand-in for the Adjust SDK (not served): the attribution values of an install.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerName;
    public String campaign;
    public String adgroup;
    public String creative;
}
