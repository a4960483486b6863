package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.EffectChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel effects channel.
 * Works similar to [input] but in the opposite direction.
 */
fun ViewModel.Effects(): EffectChannel = object : EffectChannel {

    // UNLIMITED capacity means send never suspends, so effects queue up even while no one is
    // collecting.
    private val channel = Channel<Any>(Channel.UNLIMITED)

    // receiveAsFlow delivers each value to only one collector; several collectors split the
    // effects between them.
    override fun flow(): Flow<Any> = channel.receiveAsFlow()

    override suspend fun send(value: Any) {
        channel.send(value)
    }

    init {
        // cancel the channel once the viewModelScope job has completed
        viewModelScope.launch {
            // join returns only when the scope's job ends, so this coroutine keeps the channel
            // open for the ViewModel's whole lifetime.
            viewModelScope.coroutineContext[Job]?.join()
                ?: error(
                    "viewModelScope has no Job to wait. " + "Won't be able to dispose channel properly"
                )
            channel.cancel()
        }
    }
}
