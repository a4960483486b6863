/*
 * Formats nanosecond durations as fixed-width text and writes per-task log lines at fine level.
 */
package app.core

object LogHelper {

    // Rounds to the nearest s, ms or µs and pads the result to a fixed width.
    @JvmStatic
    fun formatDuration(l: Long): String {
        val size = 6
        val strTime: String

        // Input is nanoseconds, rounded half away from zero: 1_499 gives (1499+500)/1000 = 1 µs,
        // and 999_500 switches to ms as (999500+500000)/1000000 = 1 ms.
        strTime = if (l <= -999_500_000) "${(l - 500000_000) / 1000_000_000} s "
        else if (l <= -999500) "${(l - 500000) / 1000000} ms"
        else if (l <= 0) "${(l - 500) / 1000} \u00b5s"
        else if (l < 999500) "${(l + 500) / 1000} \u00b5s"
        else if (l < 999500000) "${(l + 500000) / 1000000} ms"
        else "${(l + 500000_000) / 1000_000_000} s "

        // Strings longer than six characters are not cut.
        return String.format("%${size}s", strTime)
    }

    @JvmStatic
    fun log(task2: Task2, logSource: LogSource, s: String) {
        logEntry(task2, logSource, s)
    }

    @JvmStatic
    fun logEntry(task: Task2, logSource: LogSource, s: String) =
        LoggerRegistry.logger().fine("${logSource.name()} ${("%-" + (22) + "s").format(s)}: ${task.name()}")

}
