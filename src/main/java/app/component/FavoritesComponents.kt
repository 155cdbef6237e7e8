/*
 * Wraps one FavoritesStore, built once from the given activity.
 */
package app.component

import android.app.Activity
import app.usecase.delegate.FavoritesStore

class FavoritesComponents(context: Activity) {

    val favoritesStore: FavoritesStore = FavoritesStore(context)
}
