/*
 * Reads the ViewModelStoreOwner that a view holds in its view-tree tag slot, as a function value
 * usable wherever a (View) -> owner is expected.
 */
package androidx.lifecycle

import android.view.View
import jp.co.solnevan.agent.pdt.android.R

internal object ViewModelStoreOwnerTagLookup : (View) -> ViewModelStoreOwner? {
    override fun invoke(view: View): ViewModelStoreOwner? {
        // Returns null when the tag is unset or is not a ViewModelStoreOwner.
        return view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
    }
}
