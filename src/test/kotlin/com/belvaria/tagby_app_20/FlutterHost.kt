/*
 * Manual run of one sign-in against MainActivity, with login values taken from system properties,
 * printing what the Dart side receives.
 */
package com.belvaria.tagby_app_20

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start (see the README): one sign-in, printing what Dart gets. */
@RunWith(RobolectricTestRunner::class)
class FlutterHost {
    @Test
    fun signIn() {
        val dart = DartSide().apply { listen() }
        // System.getProperty gives null for an unset property, so the login arguments may hold
        // nulls.
        val pending = dart.call("login", listOf("clientKey", "scope", "state", "redirectUri").associateWith { System.getProperty(it) })
        println("\nauthorization request: ${dart.sentRequest()}")
        dart.redirect(System.getProperty("redirect", ""))
        println("\npending call got: ${pending.got}\nevent stream got: ${dart.events.got}")
        println("codeVerify gives: ${dart.call("codeVerify").got}")
    }
}
