// Stand-in: the logcat log adapter under the hidden name App.kt uses; hands on to the served
// Orhanobut AndroidLogAdapter.
package l8

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

class LogcatPrinter(strategy: FormatStrategy) : AndroidLogAdapter(strategy)
