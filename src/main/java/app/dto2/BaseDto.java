package app.dto2;

import java.io.Serializable;

/**
 * A screen's list as it is saved (Gson JSON) while the screen is recreated.
 */
public abstract class BaseDto implements Serializable {
}
