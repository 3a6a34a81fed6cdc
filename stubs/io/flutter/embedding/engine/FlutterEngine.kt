// Stand-in for the Flutter engine: no Dart runs here, it holds the messenger the Dart side uses.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

/**
 * Takes no Context, unlike Flutter's FlutterEngine constructor.
 */
class FlutterEngine { val dartExecutor = DartExecutor() }

class DartExecutor { val binaryMessenger = BinaryMessenger() }
