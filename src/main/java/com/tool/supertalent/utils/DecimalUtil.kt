package com.tool.supertalent.utils

// Plain form of Double.retainDecimal() (NumberExt.kt); a separate file, as both compile to retainDecimal(double)
fun retainDecimal(value: Double): String = value.retainDecimal()
