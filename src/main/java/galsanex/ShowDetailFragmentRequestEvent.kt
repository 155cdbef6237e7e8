/*
 * Immutable event carrying a fragment to show, together with its tag and id strings.
 */
package galsanex

import androidx.fragment.app.Fragment

data class ShowDetailFragmentRequestEvent(
    val mNextFragment: Fragment,
    val mFragmentTag: String,
    val mFragmentId: String)
