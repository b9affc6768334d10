package com.tool.supertalent.utils

import java.math.BigDecimal
import java.math.RoundingMode

// At most two decimals, trailing zeros stripped: 1.5 -> "1.5", 2.0 -> "2"
fun Double.retainDecimal(): String {
    return BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

// Cents to yuan text, e.g. 150 -> "1.5"
fun convertRmb(cents: Int): String = (cents / 100.0).retainDecimal()
