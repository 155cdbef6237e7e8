/*
 * Top-level helpers that store a nullable Size or SizeF in a Bundle under the given key by calling
 * the Bundle's matching typed putter.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

public fun putSize(bundle: Bundle, key: String, value: Size?) {
    bundle.putSize(key, value)
}

public fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    bundle.putSizeF(key, value)
}
