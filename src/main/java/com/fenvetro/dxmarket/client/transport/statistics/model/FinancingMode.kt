package com.fenvetro.dxmarket.client.transport.statistics.model

/**
 * Type of financing. Swap points or interest rates.
 */
enum class FinancingMode {
    /**
     * Declaration order matters wherever ordinals are stored or compared.
     */
    SWAP_POINTS,
    INTEREST_RATES;
}
