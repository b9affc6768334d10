// Stand-in for the maker's unpublished business base layer (com.daltedex.business.config): every module is served
// by the one server named in the Java system property `supertalent.server`.
package com.daltedex.business.config

object BBaseServerAddressManager {

    private const val SERVER_PROPERTY = "supertalent.server"

    enum class Module { DAU }

    @JvmStatic
    fun getServerAddress(module: Module): String {
        return System.getProperty(SERVER_PROPERTY)
            ?: throw IllegalStateException("system property $SERVER_PROPERTY is not set (server for $module)")
    }
}
