/*
 * A mutable set of eleven boolean filter switches, all false until set, kept Serializable so the
 * whole set can travel as one value.
 */
package app.joboffer.detail

import java.io.Serializable

/**
 * 求人一覧フィルタ設定画面で編集中の条件 (適用前)。適用時に FolderTypeFlags へ写される
 */
class JobOfferFilterState : Serializable {
    var firstType: Boolean = false
    var secondType: Boolean = false
    var isFlagZero: Boolean = false
    var isFlagOne: Boolean = false
    var isFlagTwo: Boolean = false
    var isFlagThree: Boolean = false
    var isFlagFour: Boolean = false
    var isFlagN: Boolean = false
    var isFlagO: Boolean = false
    var isFlagP: Boolean = false
    var isFlagQ: Boolean = false

    companion object {
        /**
         * Fixed at 1; Java serialization compares this number when it reads a stored state back.
         */
        private const val serialVersionUID: Long = 1
    }
}
