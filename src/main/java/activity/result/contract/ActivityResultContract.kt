/*
 * Defines a typed contract that builds an Intent from an input, may give an immediate result
 * instead, and parses a returned code and Intent into an output.
 */
package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I : Any?, O> {
    abstract fun createIntent(input: I, context: ComponentActivity): Intent

    open fun getSynchronousResult(
        input: I,
        context: ComponentActivity
    ): SynchronousResult<O>? {
        // The default gives no immediate result; subclasses override to supply one.
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * A result that [getSynchronousResult] can return right away.
     */
    class SynchronousResult<T>(val value: T)

}
