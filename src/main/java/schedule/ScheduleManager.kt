package schedule

import android.content.Context

/** Background/reminder schedule: four switches and a daily window from hh:mm to hh:mm. */
class ScheduleManager private constructor() {
    private val switches = BooleanArray(4)
    private val window = IntArray(4)

    fun configure(a: Boolean, b: Boolean, c: Boolean, d: Boolean,
                  fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) {
        booleanArrayOf(a, b, c, d).copyInto(switches)
        intArrayOf(fromHour, fromMinute, toHour, toMinute).copyInto(window)
    }

    /** No background work is scheduled in this build. */
    fun start() {}

    companion object {
        private val instance = ScheduleManager()

        @JvmStatic
        fun with(context: Context): ScheduleManager = instance
    }
}
