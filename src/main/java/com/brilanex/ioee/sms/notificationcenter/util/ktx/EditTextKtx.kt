/*
 * Turns an EditText's text changes into a cold Flow of strings. Each collector adds its own
 * watcher, which is removed when collection ends.
 */
package com.brilanex.ioee.sms.notificationcenter.util.ktx

import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun EditText.onTextChangeFlow(): Flow<String> = channelFlow {
    val watcher = TextChangeWatcher(channel)
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
