/*
 * Finds the ink directory under the app's private files. The result of mkdirs is not checked, so
 * the File is returned either way.
 */
package com.evtatec.iink.module.data

import android.content.Context
import java.io.File

/** Where the handwriting content lives on the device. */
interface IContentRepository {
    companion object {
        /** The app's directory for ink packages and images made from ink, created when missing. */
        @JvmStatic
        fun getIinkDir(context: Context): File = File(context.filesDir, "iink").apply { mkdirs() }
    }
}
