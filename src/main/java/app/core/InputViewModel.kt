package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * What an input field shows beside its value: [activeLabel] tells when its label stands raised
 * (the field holds a value to show).
 */
class InputViewModel(val activeLabel: Flow<Boolean> = flowOf(false))
