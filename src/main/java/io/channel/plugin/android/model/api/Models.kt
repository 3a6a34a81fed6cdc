/*
 * Bot and Manager models, data classes compared by their string id.
 */
package io.channel.plugin.android.model.api

data class Bot(val id: String)

data class Manager(val id: String)
