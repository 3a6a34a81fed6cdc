/*
 * Maps a color name found in data to a link button's text color and popup background resources,
 * with Unknown as the fallback.
 */
package com.dordavel.channel.plugin.android.enumerate

import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.color.ColorSpec.Semantic
import java.util.Locale

enum class LinkButtonColor(
    private val colorVariant: String?,
    val textColorSpec: ColorSpec,
    val popupBackgroundRes: Int
) {

    Cobalt("cobalt", Semantic(R.color.ch_bgtxt_cobalt_normal), R.color.ch_link_button_popup_cobalt_background_selector),
    Green("green", Semantic(R.color.ch_bgtxt_green_normal), R.color.ch_link_button_popup_green_background_selector),
    Orange("orange", Semantic(R.color.ch_bgtxt_orange_normal), R.color.ch_link_button_popup_orange_background_selector),
    Red("red", Semantic(R.color.ch_bgtxt_red_normal), R.color.ch_link_button_popup_red_background_selector),
    Pink("pink", Semantic(R.color.ch_bgtxt_pink_normal), R.color.ch_link_button_popup_pink_background_selector),
    Purple("purple", Semantic(R.color.ch_bgtxt_purple_normal), R.color.ch_link_button_popup_purple_background_selector),
    Black("black", Semantic(R.color.ch_bgtxt_absolute_black_dark), R.color.ch_link_button_popup_black_background_selector),
    Unknown(null, Semantic(R.color.ch_txt_black_darker), R.color.ch_link_button_popup_grey_background_selector);

    companion object {
        /**
         * Matching ignores case by lowercasing with Locale.ROOT, so "GREEN" gives Green under any
         * device locale. Null matches Unknown directly, since its colorVariant is the only null
         * one, and an unmatched name such as "teal" makes firstOrNull yield null, which goes to
         * orElse with Unknown.
         */
        @JvmStatic
        fun fromString(colorString: String?) = values().firstOrNull {
            it.colorVariant == colorString?.toLowerCase(Locale.ROOT)
        }.orElse(Unknown)
    }
}
