/*
 * Exercises MainActivity's login channel through DartSide: the request it starts, how success and
 * failure redirects reach both the pending call and the event stream, and which intents deliver
 * nothing.
 */
package com.belvaria.tagby_app_20

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val login = mapOf("clientKey" to "ck", "scope" to "user.info", "state" to "s1", "redirectUri" to "app://auth")

    /**
     * Returns a listening DartSide paired with the Replies of a login call, so a redirect's answer
     * can be checked on both.
     */
    private fun loggedIn() = DartSide().apply { listen() }.let { it to it.call("login", login) }

    @Test
    fun loginThenSuccessRedirectReachesCallAndStream() {
        val dart = DartSide().apply { listen() }
        assertEquals(listOf(mapOf("codeVerifier" to "")), dart.call("codeVerify").got)
        val pending = dart.call("login", login)
        val request = dart.sentRequest()
        // The verifier is random, so it is read from the sent request and reused in every expected
        // map.
        val verifier = request["code_verifier"]!!
        assertEquals(mapOf("client_key" to "ck", "scope" to "user.info", "redirect_uri" to "app://auth", "code_verifier" to verifier, "state" to "s1"), request)

        dart.redirect("app://auth?code=c1&state=s1&scopes=user.info")
        val answer = mapOf("authCode" to "c1", "state" to "s1", "grantedPermissions" to "user.info", "codeVerifier" to verifier)
        assertEquals(listOf(answer), pending.got)
        assertEquals(listOf(answer), dart.events.got)
        assertEquals(listOf(mapOf("codeVerifier" to verifier)), dart.call("codeVerify").got)
    }

    @Test
    fun failureRedirectGivesErrorOnCallAndFailureMapOnStream() {
        val (dart, pending) = loggedIn()
        dart.redirect("app://auth?error_code=10&error_description=denied")
        assertEquals(listOf(listOf("10", "denied", null)), pending.got)
        assertEquals(listOf(mapOf("code" to "10", "message" to "denied", "details" to null)), dart.events.got)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals(listOf("notImplemented"), DartSide().call("logout").got)
    }

    @Test
    fun intentThatIsNoRedirectOrStreamAfterCancelOrCallAnsweredGetsNothing() {
        val (dart, pending) = loggedIn()
        // A URI that does not start with the login's redirectUri delivers nothing to either side.
        dart.redirect("other://auth?code=c1")
        assertEquals(emptyList<Any>(), pending.got + dart.events.got)
        dart.cancel()
        // The first redirect still answers the pending call; the second adds nothing because the
        // call is answered once, and the cancelled stream gets neither.
        repeat(2) { dart.redirect("app://auth?code=c1") }
        assertEquals(1, pending.got.size)
        assertEquals(emptyList<Any>(), dart.events.got)
    }
}
