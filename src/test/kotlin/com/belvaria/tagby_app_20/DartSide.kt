/*
 * Drives a Robolectric-built MainActivity as Flutter's Dart side would, by taking the handlers the
 * activity registered on its engine's messenger and calling them directly. Method results and
 * stream events land in Replies objects, which record every answer in the order it arrives.
 */
package com.belvaria.tagby_app_20

import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side of the app: builds MainActivity as Android does and reaches its channels. */
class DartSide {
    /**
     * setup runs create through resume, so onCreate has registered the channel handlers before the
     * next field reads the map.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val handlers = controller.get().flutterEngine.dartExecutor.binaryMessenger.handlers
    private val stream get() = handlers["com.belvaria.tagby_app_20/event/tiktok"] as EventChannel.StreamHandler
    val events = Replies()

    fun listen() = stream.onListen(null, events)

    fun cancel() = stream.onCancel(null)

    /**
     * Each call gets a fresh Replies that the test can keep, so answers arriving later, such as a
     * login result delivered on redirect, still show up in it.
     */
    fun call(method: String, arguments: Map<String, Any?>? = null) = Replies().also {
        (handlers["com.belvaria.tagby_app_20/tiktok"] as MethodChannel.MethodCallHandler).onMethodCall(MethodCall(method, arguments), it)
    }

    /** The query of the last login's request. */
    fun sentRequest() = shadowOf(controller.get()).nextStartedActivity.data!!.let { uri ->
        uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
    }

    fun redirect(uri: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

class Replies : MethodChannel.Result, EventChannel.EventSink {
    val got = mutableListOf<Any?>()

    override fun success(result: Any?) { got.add(result) }

    /**
     * An error is recorded as the list of code, message and details, so tests compare it with
     * listOf.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got.add(listOf(errorCode, errorMessage, errorDetails)) }

    override fun notImplemented() { got.add("notImplemented") }
}
