/*
 * Gives the receiver, or other when the receiver is null.
 */
package io.channel.plugin.android.extension

fun <T> T?.orElse(other: T): T = this ?: other
