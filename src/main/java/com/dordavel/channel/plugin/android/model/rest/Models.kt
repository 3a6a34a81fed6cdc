/*
 * Minimal REST models, each data class equal to another with the same string id.
 */
package com.dordavel.channel.plugin.android.model.rest

data class UserChat(val id: String)

data class Session(val id: String)

data class Message(val id: String)
