/*
 * Holds folder type flags as mutable, Serializable fields. The three-argument constructor sets
 * them from explicit clip, unhide and comma-separated type codes. It falls back to folderTypeCode
 * only when all three of those are null or empty. The two-argument constructor derives the flags
 * from a code and a flag alone.
 */
package app.dto

import java.io.Serializable

class FolderTypeFlags : Serializable {
    var lastUpdated: Long = 0
    var isFlagN: Boolean = false
    var isFlagO: Boolean = false
    var isFlagP: Boolean = false
    var isFlagQ: Boolean = false
    /**
     * These string flags default to "0", and the constructors only ever change them to "1".
     */
    var firstType: String = "0"
    var secondType: String = "0"
    var typeCodes: String = ""

    var folderTypeCode: String? = null

    var isFlagFour: Boolean = false
    var isFlagThree: Boolean = false
    var isFlagTwo: Boolean = false
    var isFlagOne: Boolean = false
    var isFlagZero: Boolean = false

    var typeName: String = ""

    constructor() {
    }

    constructor(
        folderTypeCode: String,
        clippedType: String?,
        unhideType: String?,
        typeCodes: String?
    ) {
        this.folderTypeCode = folderTypeCode
        // If any of the three inputs is non-empty, this branch runs and returns, so the
        // folderTypeCode fallback below is skipped.
        if (!(clippedType == null || clippedType.length == 0) ||
            !(unhideType == null || unhideType.length == 0) ||
            !(typeCodes == null || typeCodes.length == 0)
        ) {
            if ("1" == clippedType) {
                this.firstType = "1"
            }
            if ("1" == unhideType) {
                this.secondType = "1"
            }
            if (typeCodes != null) {
                // Trailing empty pieces are dropped and codes outside 0 to 4 are ignored. Example:
                // "0,3,7" sets only isFlagZero and isFlagThree.
                val strArr = typeCodes.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (str in strArr) {
                    when (str) {
                        "0" -> this.isFlagZero = true
                        "1" -> this.isFlagOne = true
                        "2" -> this.isFlagTwo = true
                        "3" -> this.isFlagThree = true
                        "4" -> this.isFlagFour = true
                    }
                }
                // Stored unchanged, including codes that set no flag.
                this.typeCodes = typeCodes
            }
            return
        }
        // Reached only when all three inputs are null or empty; folder codes "0" and "1" then set
        // firstType.
        if (folderTypeCode == "0" || folderTypeCode == "1") {
            this.firstType = "1"
        }
    }

    constructor(code: String?, flag: Boolean) {
        // firstType is set for code "0" or "1" whatever the flag is.
        if ("0" == code || "1" == code) {
            this.firstType = "1"
        }
        val clippedType: String?
        clippedType = if (("1" == code && flag)) {
            "1M"
        } else {
            code
        }
        this.folderTypeCode = code
        // Example: code "1" with flag true gives "1M", so typeCodes becomes "1" and isFlagOne is
        // set. With flag false, only firstType changes.
        if (clippedType == "1M") {
            this.typeCodes = "1"
            this.isFlagOne = true
        }
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
