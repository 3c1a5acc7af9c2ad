/*
 * Collection helpers that treat null as empty, so size(null) is 0.
 */
package util

object CollectionUtils {

    @JvmStatic
    fun isEmpty(c: Collection<*>?): Boolean = c == null || c.isEmpty()

    @JvmStatic
    fun isNotEmpty(c: Collection<*>?): Boolean = !isEmpty(c)

    @JvmStatic
    fun size(c: Collection<*>?): Int = c?.size ?: 0
}
