/*
 * Prints, for each command-line name, the LinkButtonColor it maps to with that color's text color
 * spec and popup background resource, then the HomeBundle built from chats with those names as
 * ids.
 */
package com.dordavel.channel.plugin.android

import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.model.bundle.HomeBundle
import com.dordavel.channel.plugin.android.model.repo.*
import com.dordavel.channel.plugin.android.model.rest.UserChat

/** Start (see the README): what the library parts make of the arguments. */
fun main(args: Array<String>) {
    for (name in args) {
        val color = LinkButtonColor.fromString(name)
        println("$name: $color ${color.textColorSpec} ${color.popupBackgroundRes}")
    }
    val chats = UserChatsRepo(args.map { UserChat(it) }, null, null, null, null)
    // args.first() throws NoSuchElementException when no argument is given.
    val repo = UserChatRepo(UserChat(args.first()), null, null, null, null)
    println(HomeBundle.newInstance(LoungeRepo(listOf("image", "video")), chats, repo))
}
