package scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** 画面 (Fragment・Activity) のライフサイクルに結んだコルーチンのスコープ。 */
object LifecycleScopes {
    /** owner が破棄されると止まるスコープ。 */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
