/*
 * Supplies a remembered FocusRequesterNode as the modifier for a requester, keeping the stored
 * node across recompositions and building a new one only when the requester changes.
 */
package focus

import runtime.Composer
import ui.Modifier

/**
 * Composed factory that remembers a [FocusRequesterNode] for [requester].
 */
internal class FocusRequesterModifier(val requester: FocusRequester) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changedFlags: Int): Modifier = with(composer) {
        startReplaceableGroup(-307396750)
        startReplaceableGroup(1157296644)
        val invalid = changed(requester)
        var node = rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet, so the first composition also
        // builds a node.
        if (invalid || node === Composer.Empty) {
            node = FocusRequesterNode(requester)
            updateRememberedValue(node)
        }
        // The inner group closes before the outer one, keeping the start and end calls nested in
        // matching pairs.
        endReplaceableGroup()
        val result = node as FocusRequesterNode
        endReplaceableGroup()
        result
    }
}
