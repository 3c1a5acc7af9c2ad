/*
 * Maps an answer type code to its display name; codes with no entry, 8 to 14 included, give an
 * empty string.
 */
package answer

object AnswerTypeNames {

    @JvmStatic
    fun nameOf(type: Int): String = when (type) {
        0 -> "顺序练习"
        1 -> "随机练习"
        2 -> "模拟考试"
        3 -> "真题演练"
        4 -> "强化练习"
        5 -> "错题"
        6 -> "收藏"
        7 -> "专项练习"
        15 -> "精练题库"
        else -> ""
    }
}
