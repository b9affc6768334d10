package com.tool.supertalent.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtil {
    // Two decimals at most, trailing zeros stripped: 0.5f -> "0.5", 3f -> "3"
    @JvmStatic
    fun getRoundingNum(num: Float): String {
        return BigDecimal(num.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
