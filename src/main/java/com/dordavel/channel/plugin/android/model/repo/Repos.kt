/*
 * Plain data holders for chat responses: UserChatsRepo carries nullable lists of each entity,
 * UserChatRepo one chat with its optional related items, and LoungeRepo the lounge media type
 * names.
 */
package com.dordavel.channel.plugin.android.model.repo

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager

data class LoungeRepo(val loungeMediaTypes: List<String>)

data class UserChatsRepo(
    val userChats: List<UserChat>?,
    val sessions: List<Session>?,
    val messages: List<Message>?,
    val managers: List<Manager>?,
    val bots: List<Bot>?,
)

/**
 * Only userChat is required; every related part may be null.
 */
data class UserChatRepo(val userChat: UserChat, val session: Session?, val message: Message?, val managers: List<Manager>?, val bot: Bot?)
