package options

/** Options handed to the community config builder; the defaults serve this app. */
class CommunityOptions private constructor() {
    companion object {
        @JvmStatic
        fun create(): CommunityOptions = CommunityOptions()
    }
}
