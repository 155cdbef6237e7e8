/*
 * Holds a Fragment and returns that same instance, typed as Any, when invoked.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
