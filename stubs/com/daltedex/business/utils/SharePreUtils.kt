// Stand-in for the maker's unpublished business base layer (com.daltedex.business.utils): long values in the
// library's own SharedPreferences file of the app context, apart from PrefUtil's (the app's hidden keys would
// overwrite these).
package com.daltedex.business.utils

import android.content.Context
import android.content.SharedPreferences
import com.tool.componentbase.ComponentEntry

class SharePreUtils private constructor() {

    private fun prefs(): SharedPreferences =
        ComponentEntry.getAdapter().appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getLong(key: String, def: Long): Long = prefs().getLong(key, def)

    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    companion object {
        private const val PREF_NAME = "bbase_pref"

        private val instance = SharePreUtils()

        @JvmStatic
        fun getInstance(): SharePreUtils = instance
    }
}
