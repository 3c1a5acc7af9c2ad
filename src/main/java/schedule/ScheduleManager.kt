package schedule

import android.content.Context

/** Background/reminder schedule. No background work is scheduled in this build. */
class ScheduleManager private constructor() {

    /** Four switches and a daily window from hh:mm to hh:mm; nothing runs, so they are not kept. */
    fun configure(a: Boolean, b: Boolean, c: Boolean, d: Boolean,
                  fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) {}

    fun start() {}

    companion object {
        private val instance = ScheduleManager()

        @JvmStatic
        fun with(context: Context): ScheduleManager = instance
    }
}
