// Stand-in for the Adobe Mobile SDK (not served): thrown when an extension cannot be registered.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException() {
    }

    public InvalidInitException(String message) {
        super(message);
    }
}
