/*
 * Top-level inline helpers, compiled into the FragmentHelperKt class, that map event numbers to
 * event names, fill maps and lists, add and commit an SDSCheckFragment, and pass four flags to a
 * Composer. They share no state; each acts only on its arguments.
 */
@file:JvmName("FragmentHelperKt")

package analytics

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentTransaction
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import kotlin.jvm.internal.Intrinsics

/**
 * Accepts 1 through 17: for example, 4 gives "onclick" and 9 gives "deeplinkOpenApp", while 0 or
 * 18 throws NullPointerException.
 */
public inline fun eventName(type: Int): String {
    return when (type) {
        1 -> "homeOpenApp"
        2 -> "pushOpenApp"
        3 -> "silentPushOpenApp"
        4 -> "onclick"
        5 -> "display"
        6 -> "getUserSegment"
        7 -> "getAdInfo"
        8 -> "deepLinkOpen"
        9 -> "deeplinkOpenApp"
        10 -> "getPushConfig"
        11 -> "pushReceive"
        12 -> "getKarteServiceId"
        13 -> "selectHitZero"
        14 -> "selectOverLimit"
        15 -> "getDocumentStatus"
        16 -> "getJobHistoryData"
        17 -> "getJobofferRecommend"
        else -> throw NullPointerException()
    }
}

public inline fun putIntPair(
    firstValue: Int,
    target: HashMap<String, Int>,
    firstColumn: String,
    secondValue: Int,
    secondColumn: String
) {
    // If firstColumn equals secondColumn, the second put overwrites the first, so the map keeps
    // only secondValue.
    target.put(firstColumn, firstValue)
    target.put(secondColumn, secondValue)
}

public inline fun addStringResource(
    context: Context,
    resId: Int,
    expression: String,
    list: ArrayList<String>
) {
    val text = context.getString(resId)
    // Throws NullPointerException naming expression if getString yields null; otherwise the text
    // is appended, duplicates included.
    Intrinsics.checkNotNullExpressionValue(text, expression)
    list.add(text)
}

public inline fun addSdsCheckFragment(
    transaction: FragmentTransaction,
    containerViewId: Int,
    tag: String?,
    operation: Int,
    allowStateLoss: Boolean
) {
    // A new SDSCheckFragment is created on every call; operation 1 is an add.
    transaction.add(containerViewId, SDSCheckFragment(), tag)
    // commit() throws IllegalStateException once the host's state is saved;
    // commitAllowingStateLoss() avoids that, but the change can be lost on restore.
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

public inline fun setBooleanFlags(
    composer: Composer,
    first: Boolean,
    second: Boolean,
    third: Boolean,
    fourth: Boolean
) {
    composer.changed(first)
    composer.changed(second)
    composer.changed(third)
    composer.changed(fourth)
}

/** putIntPair for a parameter map of any values (analytics parameters) */
@JvmName("putIntPairAny")
public fun putIntPair(
    firstValue: Int,
    target: HashMap<String, Any?>,
    firstColumn: String,
    secondValue: Int,
    secondColumn: String
) {
    target.put(firstColumn, firstValue)
    target.put(secondColumn, secondValue)
}
