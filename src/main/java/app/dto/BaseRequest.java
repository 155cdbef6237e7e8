/*
 * Serializable base for requests; each subclass fixes its code string through the constructor.
 */
package app.dto;

import java.io.Serializable;

public abstract class BaseRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String code;

    public BaseRequest(String code) {
        this.code = code;
    }
}
