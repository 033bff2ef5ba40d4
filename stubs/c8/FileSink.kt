// Stand-in: the disk log strategy under the hidden name App.kt uses: appends each line to
// <folder>/logs.csv on the looper it is given.
package c8

import android.os.Handler
import android.os.Looper
import com.orhanobut.logger.LogStrategy
import java.io.File

class FileSink(builder: Builder) : LogStrategy {
    private val handler = Handler(builder.looper)
    private val folder = builder.folder

    override fun log(priority: Int, tag: String?, message: String) {
        handler.post {
            File(folder).mkdirs()
            // Unlike Orhanobut's DiskLogStrategy, writes one unbounded file, never rolling over.
            File(folder, "logs.csv").appendText(message)
        }
    }

    class Builder(val looper: Looper, val folder: String)
}
