/*
 * Empty class with no members, marked only with TargetApi level 4.
 */
package app.net;

import android.annotation.TargetApi;

@TargetApi(4)
public final class ApiLevelMarker {

}
