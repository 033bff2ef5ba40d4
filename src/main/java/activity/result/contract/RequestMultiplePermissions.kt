/*
 * Requests a set of runtime permissions and reports a granted flag per permission. The names go
 * out in an Intent extra. When every one is already held, getSynchronousResult answers without a
 * request; otherwise parseResult pairs the returned names with their grant codes.
 */
package activity.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String,Boolean>>() {

    override fun createIntent(input: Array<String>, context: ComponentActivity): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        input: Array<String>,
        context: ComponentActivity
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        // Example: CAMERA and RECORD_AUDIO both granted gives {CAMERA=true, RECORD_AUDIO=true}. If
        // either is denied, the result is null.
        if (allGranted) return SynchronousResult(input.associateWith { true })
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed result gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter of names and flags, so unmatched entries are dropped, and toMap
        // keeps the last value for a repeated name.
        return permissions.filterNotNull().zip(result).toMap()
    }
}
