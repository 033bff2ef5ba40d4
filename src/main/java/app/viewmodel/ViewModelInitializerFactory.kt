@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * A [ViewModelProvider.Factory] that creates [ViewModel]s from a set of
 * [initializers], using the last one registered for the requested class.
 *
 * @param initializers A set of [ViewModelInitializer]s used to create
 *  [ViewModel]s. An initializer must be set for each class created
 *  with this Factory.
 */
class ViewModelInitializerFactory(
    vararg initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    @JvmField
    val initializers = initializers

    /**
     * Always throws, so callers must use the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = throw UnsupportedOperationException("Factory.create(String)" +
            " is unsupported.  This Factory requires `CreationExtras` to be passed into " +
            "`create` method.")

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null

        // Every matching initializer runs, and each result overwrites the previous one, so the
        // last match decides. A result that is not a ViewModel becomes null and leads to the
        // exception below, even if an earlier match succeeded.
        initializers
            .filter { it.clazz == modelClass }
            .map { it.initializer.invoke(extras) as? ViewModel }
            .forEach { viewModel = it }

        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}",
        )
    }
}
