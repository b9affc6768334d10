// Stand-in for Anko's dimension helper (org.jetbrains.anko, not served by Maven Central): dp to px.
package org.jetbrains.anko

import android.view.View

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
