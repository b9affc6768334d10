package com.tool.supertalent

import android.os.Looper
import gameserver.GameServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The game server stand-in on 127.0.0.1, started once per test JVM; the app reaches it through the setting. */
object TestServer {
    val server: GameServer by lazy {
        GameServer.start().also { System.setProperty("supertalent.server", it.url()) }
    }

    fun start(): GameServer = server
}

/** Runs the main looper until [condition] holds: network answers arrive on background threads. */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
    }
}
