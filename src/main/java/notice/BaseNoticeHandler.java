/*
 * A public mutable field that stays null until a subclass or caller sets it.
 */
package notice;

import android.content.Context;

/**
 * Base of the handlers that turn check results into notices: holds the context they are shown in.
 */
public abstract class BaseNoticeHandler
{
    public Context context;
}
