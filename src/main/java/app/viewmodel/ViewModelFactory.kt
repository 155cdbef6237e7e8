/*
 * Creates ViewModels by finding the initializer whose clazz exactly equals the requested class and
 * running it with the extras. Every initializer is scanned, so with duplicates the last match
 * wins. If nothing matches, or the last match returns something other than a ViewModel,
 * IllegalArgumentException is thrown.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var model: ViewModel? = null
        initializers.forEach {
            if (it.clazz == modelClass) {
                model = it.initializer(extras) as? ViewModel
            }
        }
        return model as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
