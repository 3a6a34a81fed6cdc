// Stand-in for Flutter's platform channels: the messenger holds each channel's handler under its name, and
// the Dart side calls that handler directly, with no codec and no threads.
package io.flutter.plugin.common

/**
 * A plain handler map, unlike Flutter's BinaryMessenger interface.
 */
class BinaryMessenger { val handlers = mutableMapOf<String, Any?>() }

class MethodCall(val method: String, private val arguments: Map<String, Any?>?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = arguments?.get(key) as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.handlers[name] = handler
    }
}

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    /**
     * Only success here; Flutter's EventSink also has error and endOfStream.
     */
    interface EventSink { fun success(event: Any?) }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }

    fun setStreamHandler(handler: StreamHandler?) {
        messenger.handlers[name] = handler
    }
}
