/*
 * Holds a single Android Context, exposed under the property name mContext.
 */
package di

import android.content.Context

class ContextModule(val mContext: Context)
