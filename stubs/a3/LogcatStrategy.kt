// Stand-in: the logcat log strategy under the hidden name App.kt uses; hands on to the served
// Orhanobut LogcatLogStrategy.
package a3

import com.orhanobut.logger.LogcatLogStrategy

class LogcatStrategy : com.orhanobut.logger.LogStrategy by LogcatLogStrategy()
