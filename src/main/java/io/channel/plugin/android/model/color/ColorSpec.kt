/*
 * Sealed color description whose only case wraps an Int color resource.
 */
package io.channel.plugin.android.model.color

sealed class ColorSpec {
    data class Semantic(val colorRes: Int) : ColorSpec()
}
