/*
 * get reads module.mContext on every call and returns whatever the module holds at that moment.
 */
package contextual

import android.content.Context
import di.ContextModule
import javax.inject.Provider

/**
 * Hands out the application Context the module carries.
 */
class ContextBinding(private val module: ContextModule) : Provider<Context> {
    override fun get(): Context = module.mContext
}
