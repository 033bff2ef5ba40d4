/*
 * Passes a caller-built Intent through unchanged and wraps the returned code and data Intent in an
 * ActivityResult, with no immediate-result shortcut.
 */
package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(input: Intent, context: ComponentActivity): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
