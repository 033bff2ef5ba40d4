// Stand-in: the disk log adapter under the hidden name App.kt uses; hands on to the served
// Orhanobut DiskLogAdapter.
package c8

import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.FormatStrategy

class FormattedPrinter(strategy: FormatStrategy) : DiskLogAdapter(strategy)
