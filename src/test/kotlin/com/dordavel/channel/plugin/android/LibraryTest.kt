/*
 * Checks LinkButtonColor.fromString and how HomeBundle.newInstance merges a lounge repo, a chat
 * list response and an optional single-chat repo.
 */
package com.dordavel.channel.plugin.android

import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.model.bundle.HomeBundle
import com.dordavel.channel.plugin.android.model.repo.*
import com.dordavel.channel.plugin.android.model.rest.*
import io.channel.plugin.android.model.api.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LibraryTest {
    @Test
    fun linkButtonColorFromStringIgnoresCaseAndGivesUnknownForNullOrUnknownName() {
        // "PiNK" matches Pink ignoring case, while null and the unlisted "teal" both map to
        // Unknown.
        val colors = listOf("PiNK", null, "teal").map { LinkButtonColor.fromString(it) }
        assertEquals(listOf(LinkButtonColor.Pink, LinkButtonColor.Unknown, LinkButtonColor.Unknown), colors)
    }

    @Test
    fun homeBundleMergesRepoAndListResponseWinsOnIdClash() {
        val chat = UserChat("1")
        val list = UserChatsRepo(listOf(chat), null, listOf(Message("1")), listOf(Manager("1")), null)
        // The repo repeats ids already in the list, so UserChat 1, Message 1 and Manager 1 appear
        // once; Manager 2 is added, and the repo's session and bot fill the list's null entries.
        val repo = UserChatRepo(UserChat("1"), Session("1"), Message("1"), listOf(Manager("1"), Manager("2")), Bot("1"))
        val bundle = HomeBundle.newInstance(LoungeRepo(listOf("image")), list, repo)
        assertEquals(HomeBundle(listOf(chat), listOf(Session("1")), listOf(Message("1")), listOf(Manager("1"), Manager("2")), listOf(Bot("1")), listOf("image")), bundle)
        // The kept chat is the list's instance, not the equal one from the repo.
        assertSame(chat, bundle.userChats[0])
    }

    @Test
    fun homeBundleWithoutRepoReadsNullListsAsEmpty() {
        val bundle = HomeBundle.newInstance(LoungeRepo(listOf()), UserChatsRepo(null, null, null, null, null), null)
        assertEquals(HomeBundle(listOf(), listOf(), listOf(), listOf(), listOf(), listOf()), bundle)
    }
}
