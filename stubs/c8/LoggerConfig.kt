// Stand-in: the pretty (logcat) format under the hidden name App.kt uses; hands on to the served
// Orhanobut PrettyFormatStrategy.
package c8

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.PrettyFormatStrategy

class LoggerConfig(builder: Builder) : FormatStrategy {
    private val delegate: FormatStrategy = PrettyFormatStrategy.newBuilder()
        .showThreadInfo(builder.showThreadInfo)
        .methodCount(builder.methodCount)
        .methodOffset(builder.methodOffset)
        .logStrategy(builder.strategy)
        .tag(builder.tag)
        .build()

    override fun log(priority: Int, tag: String?, message: String) = delegate.log(priority, tag, message)

    class Builder {
        var showThreadInfo = true
        var methodCount = 2
        var methodOffset = 0
        var tag: String = "PRETTY_LOGGER"
        var strategy: LogStrategy? = null
    }
}
