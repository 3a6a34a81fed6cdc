/*
 * Merges a lounge response, a user chats response and an optional single-chat repo into one bundle
 * of lists. Each list joins the response's entries with the repo's and drops repeated ids.
 */
package com.dordavel.channel.plugin.android.model.bundle

import com.dordavel.channel.plugin.android.model.repo.LoungeRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager

internal data class HomeBundle(
    val userChats: List<UserChat>,
    val sessions: List<Session>,
    val messages: List<Message>,
    val managers: List<Manager>,
    val bots: List<Bot>,
    val loungeMediaTypes: List<String>,
) {
    companion object {
        /**
         * A null repo or a null response list just adds nothing; loungeMediaTypes is passed
         * through unchanged.
         */
        @JvmStatic
        fun newInstance(
            loungeResponse: LoungeRepo,
            userChatsResponse: UserChatsRepo,
            repo: UserChatRepo?
        ) = HomeBundle(
            userChats = (
                userChatsResponse.userChats.orEmpty() +
                    listOfNotNull(repo?.userChat)
                ).distinctBy {
                // distinctBy keeps the first entry for each id, so response entries win over the
                // repo's: chats with ids [1, 2] plus a repo chat with id 2 give [1, 2] holding the
                // response's 2, while a repo chat with id 3 gives [1, 2, 3].
                it.id
            },
            sessions = (
                userChatsResponse.sessions.orEmpty() +
                    listOfNotNull(repo?.session)
                ).distinctBy {
                it.id
            },
            messages = (
                userChatsResponse.messages.orEmpty() +
                    listOfNotNull(repo?.message)
                ).distinctBy {
                it.id
            },
            managers = (
                userChatsResponse.managers.orEmpty() +
                    repo?.managers.orEmpty()
                ).distinctBy {
                // Unlike the other fields, the repo supplies a whole list of managers here, and
                // any ids repeated within that list collapse too.
                it.id
            },
            bots = (
                userChatsResponse.bots.orEmpty() +
                    listOfNotNull(repo?.bot)
                ).distinctBy {
                it.id
            },
            loungeMediaTypes = loungeResponse.loungeMediaTypes
        )
    }
}
