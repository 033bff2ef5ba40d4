// Stand-in: the CSV (file) format under the hidden name App.kt uses; hands on to the served
// Orhanobut CsvFormatStrategy, writing through the sink it is given.
package c8

import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogStrategy
import java.text.SimpleDateFormat
import java.util.Date

class LogFormatter(builder: Builder) : FormatStrategy {
    private val delegate: FormatStrategy = CsvFormatStrategy.newBuilder()
        .date(builder.date)
        .dateFormat(builder.dateFormat)
        .logStrategy(builder.sink)
        .tag(builder.tag)
        .build()

    override fun log(priority: Int, tag: String?, message: String) = delegate.log(priority, tag, message)

    class Builder {
        var tag: String = "PRETTY_LOGGER"
        var sink: LogStrategy? = null
        var date: Date? = null
        var dateFormat: SimpleDateFormat? = null
    }
}
