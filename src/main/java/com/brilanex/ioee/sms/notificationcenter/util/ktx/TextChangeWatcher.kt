package com.brilanex.ioee.sms.notificationcenter.util.ktx

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.SendChannel

class TextChangeWatcher(private val channel: SendChannel<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do-nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do-nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        // trySend does not suspend, because this callback is not a coroutine. A value the channel
        // cannot take at once is not delivered.
        editable?.let { channel.trySend(it.toString()) }
    }
}
