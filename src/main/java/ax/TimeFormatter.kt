package ax

/** Exam time texts. */
object TimeFormatter {

    /** e.g. "12分05秒". */
    fun formatDuration(ms: Long): String {
        val seconds = ms.coerceAtLeast(0) / 1000
        return "%d分%02d秒".format(seconds / 60, seconds % 60)
    }

    /** The time left, max(0, duration - elapsed), as "mm:ss". */
    fun formatRemaining(durationMs: Long, elapsedMs: Long): String {
        val seconds = (durationMs - elapsedMs).coerceAtLeast(0) / 1000
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
