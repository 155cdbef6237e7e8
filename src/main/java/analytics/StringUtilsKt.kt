/*
 * Inline string helpers for labels and joined text, plus a null check on a Modifier followed by
 * starting a Composer group.
 */
@file:JvmName("StringUtilsKt")
package analytics

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Intrinsics

/**
 * Each label is one less than p, so 1 gives "0" and 4 gives "3"; other values throw
 * NullPointerException.
 */
public inline fun indexToLabel(p: Int): String {
    return when (p) {
        1 -> "0"
        2 -> "1"
        3 -> "2"
        4 -> "3"
        else -> throw NullPointerException()
    }
}

public inline fun joinWithSeparators(
    namePrefix: String,
    cleanIndex: Int,
    callSymbol: String,
    lineNumber: Int
): String {
    val sep = callSymbol
    // With ("item", 3, ":", 12) the result is "item3:12".
    val sb = StringBuilder(namePrefix).append(cleanIndex)
    sb.append(sep)
    sb.append(lineNumber)
    return sb.toString()
}

public inline fun newStringBuilder(namePrefix: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(namePrefix)
    return sb
}

/**
 * Checks that [modifier] is not null, reporting it under the parameter name [result],
 * and starts a group with the key [parentComposition].
 */
public inline fun invokeWithComposer(
    changed: Number,
    modifier: Modifier?,
    result: String,
    it: Composer,
    parentComposition: Int
) {
    changed.toInt()
    Intrinsics.checkNotNullParameter(modifier, result)
    // The null check runs first, so a null modifier throws before any group is started.
    it.startReplaceableGroup(parentComposition)
}
