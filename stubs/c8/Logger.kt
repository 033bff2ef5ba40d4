// Stand-in: the logger set-up that App.kt calls under its hidden (R8) names, handing on to the
// served Orhanobut logger (com.orhanobut:logger). Printers added to the hub become its log adapters.
package c8

import com.orhanobut.logger.LogAdapter

object Logger {
    @JvmField
    val hub = Hub()

    class Hub {
        val printers: MutableList<LogAdapter> = object : ArrayList<LogAdapter>() {
            override fun add(element: LogAdapter): Boolean {
                com.orhanobut.logger.Logger.addLogAdapter(element)
                return super.add(element)
            }
        }
    }
}
