package community

import android.app.Application
import cn.callalin.android.saturn.sdk.config.SaturnConfig

/** Holds the community (saturn) config from start-up; start() runs once the core config is ready. */
class CommunityManager private constructor() {
    private var config: SaturnConfig? = null
    var isStarted = false
        private set

    fun init(app: Application, config: SaturnConfig) {
        this.config = config
    }

    fun start(app: Application) {
        isStarted = config != null
    }

    companion object {
        private val instance = CommunityManager()

        @JvmStatic
        fun getInstance(): CommunityManager = instance
    }
}
