// Stand-in for the Adobe Experience Platform Mobile SDK (not served): a callback that takes one value.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
