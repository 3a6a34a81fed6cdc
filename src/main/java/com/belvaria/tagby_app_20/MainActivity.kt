/*
 * Starts an authorization login requested from Dart and passes the result of the redirect back to
 * it. Dart's "login" call saves a new code verifier and the redirect URI in shared preferences,
 * parks the call's Result in pendingResult and hands a request to authApi. Each intent received in
 * onCreate or onNewIntent goes to handleIntent, which rereads those saved values and lets
 * authApi.c read the intent. A non-null response answers pendingResult and is also sent to any
 * event channel listener, while "codeVerify" lets Dart read the saved verifier at any time.
 */
package com.belvaria.tagby_app_20

import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity(), EventChannel.StreamHandler {
    private lateinit var authApi: pf.a_2
    /**
     * At most one login call waits here: a newer login fails the older one with "cancelled", and
     * handleIntent clears it once it has been answered.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Non-null only while Dart listens on the event channel; a response that arrives with neither
     * a listener nor a pendingResult reaches no one.
     */
    private var eventSink: EventChannel.EventSink? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        EventChannel(flutterEngine.dartExecutor.binaryMessenger, EVENT_NAME).setStreamHandler(this)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
                .setMethodCallHandler { methodCall, result ->
                    handleMethodCall(methodCall, result)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // authApi is lateinit, so it has to be assigned before handleIntent reads it on the next
        // line.
        authApi = pf.a_2(this)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    private fun handleMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            "login" -> {
                // Missing arguments become empty strings instead of failing the call.
                val scope: String = methodCall.argument<String>("scope") ?: ""
                val state: String = methodCall.argument<String>("state") ?: ""
                val clientKey: String = methodCall.argument<String>("clientKey") ?: ""
                val redirectUri: String = methodCall.argument<String>("redirectUri")?: ""

                val sharedPreferences = getSharedPreferences("key_code_verifier", MODE_PRIVATE)

                val editor = sharedPreferences.edit()
                // New code verifier for this login, kept until the redirect comes back
                val codeVerifier = qf.a_2.a_5.b()
                editor.putString("key_code_verifier", codeVerifier)

                editor.putString("key_redirect_uri", redirectUri)

                editor.apply()

                pendingResult?.error("cancelled", "Replaced by a new login", null)
                pendingResult = result

                // apply() updates the in-memory preferences at once, so this read returns the
                // verifier just stored.
                val storedCodeVerifier = sharedPreferences.getString("key_code_verifier", "").toString()
                authApi.a(pf.b_2(clientKey, scope, redirectUri, storedCodeVerifier, false, state), pf.a_2.a_3.TikTokApp)


            }
            "codeVerify" -> {
                val sharedPreferences = getSharedPreferences("key_code_verifier", MODE_PRIVATE)
                val codeVerifier = sharedPreferences.getString("key_code_verifier", "").toString()
                // Gives an empty string when no login has stored a verifier yet.
                result.success(mapOf("codeVerifier" to codeVerifier))
            }
            else ->  result.notImplemented()
        }
    }

    private fun handleIntent(intent: Intent) {
        print("intent: $intent")

        val sharedPreferences = getSharedPreferences("key_code_verifier", MODE_PRIVATE)
        val codeVerifier = sharedPreferences.getString("key_code_verifier", "").toString()
        val redirectUri = sharedPreferences.getString("key_redirect_uri", "").toString()
        // A null response changes nothing, so a waiting login call stays open until some later
        // intent yields one.
        val authResponse = authApi.c(intent, redirectUri)
        if (authResponse != null) {
            if (authResponse.b()) {
                val resultMap = mapOf(
                    "authCode" to authResponse.c(),
                    "state" to authResponse.g(),
                    "grantedPermissions" to authResponse.f(),
                    "codeVerifier" to codeVerifier
                )
                pendingResult?.success(resultMap)
                eventSink?.success(resultMap)
            } else {
                // Failure
                pendingResult?.error(authResponse.a().toString(), authResponse.d(), null)
                // Failures reach the stream as ordinary events keyed code, message and details,
                // not as stream errors, so listeners tell the two cases apart by their keys.
                eventSink?.success(
                    mapOf(
                        "code" to authResponse.a().toString(),
                        "message" to authResponse.d(),
                        "details" to null
                    ))
            }
            // A call is answered once; later redirects reach only the stream.
            pendingResult = null
        }
    }


    companion object {
        /**
         * These names must match the ones used on the Dart side, or calls and events never arrive.
         */
        private const val CHANNEL_NAME = "com.belvaria.tagby_app_20/tiktok"
        private const val EVENT_NAME = "com.belvaria.tagby_app_20/event/tiktok"
    }
}
