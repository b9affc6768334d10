// Stand-in for the maker's unpublished business base layer (com.daltedex.business.func.noah.eden): the activation
// id, null until one is stored in PrefUtil under "activate_uuid" (the stand-in has no activation service).
package com.daltedex.business.func.noah.eden

import android.content.Context
import com.daltedex.dialer.base.pref.PrefUtil

class Activator private constructor() {

    val activateUUid: String?
        get() = PrefUtil.getKeyString(KEY_ACTIVATE_UUID, "").ifEmpty { null }

    companion object {
        private const val KEY_ACTIVATE_UUID = "activate_uuid"

        private val instance = Activator()

        // The context is the library's; PrefUtil already holds the app context.
        @JvmStatic
        fun getInstance(context: Context): Activator = instance
    }
}
