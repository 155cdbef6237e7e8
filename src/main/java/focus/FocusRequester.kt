package focus

import collection.ItemVector
import focustransactions.requestFocus

class FocusRequester {

    /**
     * The requester nodes attached to this requester.
     */
    @JvmField
    val focusTargets: ItemVector<FocusRequesterNode> = ItemVector(arrayOfNulls(16), 0)


    /**
     * Requests focus for the first focus target of every attached requester node.
     */
    fun requestFocus() {
        val focusTargets = focusTargets
        // Requesting focus before any requester node is attached fails immediately instead of
        // doing nothing.
        if (!focusTargets.isAttached()) {
            error(
                """
   FocusRequester is not initialized. Here are some possible fixes:

   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }
   2. Did you forget to add a Modifier.focusRequester() ?
   3. Are you attempting to request focus during composition? Focus requests should be made in
   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }
"""
            )
        }

        // Each attached node requests focus in turn, so with several nodes the last successful
        // request decides where focus ends up.
        focusTargets.forEach { requesterNode ->
            requesterNode.findFirstFocusTarget()?.requestFocus()
        }
    }

    /**
     * Returns the requested target that comes first in layout-tree order, or null when the node
     * has no requested targets.
     */
    private fun FocusRequesterNode.findFirstFocusTarget(): FocusTargetNode? {
        var target: FocusTargetNode? = null
        requestedFocusTargets.forEach { candidate ->
            val targetNode = target?.coordinator?.layoutNode
            if (targetNode != null) {
                // a candidate without a layout node never replaces the current target
                val candidateNode = candidate.coordinator?.layoutNode ?: return@forEach
                // Example: a target at depth 4 and a candidate at depth 2 first climb two levels
                // on the target side only.
                var first = targetNode
                var second = candidateNode
                // bring both nodes to the same depth, then climb until they share a parent
                while (first.depth > second.depth) {
                    first = first.parent!!
                }
                while (second.depth > first.depth) {
                    second = second.parent!!
                }
                // Both nodes must share a root; otherwise climbing runs past the root and parent!!
                // throws.
                while (first.parent != second.parent) {
                    first = first.parent!!
                    second = second.parent!!
                }
                // If one node is an ancestor of the other, or both are the same, both indexes are
                // equal, so the later candidate wins.
                val siblings = first.parent!!.children
                // the current target stays when it comes earlier among the shared parent's children
                if (siblings.indexOf(first) < siblings.indexOf(second)) return@forEach
            }
            // Reached when there is no target yet, the target has no layout node, or the candidate
            // comes earlier.
            target = candidate
        }
        return target
    }

    companion object {
        /** A shared default [FocusRequester]. */
        @JvmField
        val Default = FocusRequester()
    }
}
