package util

object StringUtils {

    /** True when [s] has a non-blank character. */
    @JvmStatic
    fun hasText(s: String?): Boolean = !s.isNullOrBlank()
}
