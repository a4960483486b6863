/*
 * Builds mappings from the server's position transfer objects to Position models. Size, price and
 * FPL are parsed into decimals, while instrument and protection-order conversion is handed to the
 * mapping scope. The response mapping maps each listed position through the scope by asking for
 * the PositionTO-to-Position mapping. A Reporter receives both the raw fields and the error when
 * parsing fails.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

fun createPositionMapping(reporter: Reporter): Mapping =
    Mapping<Position, PositionTO> { scope, to ->
        val size: DecimalValue
        val price: DecimalValue
        val fpl: DecimalValue
        // All three values must parse before a Position is built; the first failure skips the
        // remaining parses and goes to the catch block.
        try {
            size = DecimalParser.parse(to.size)
            price = DecimalParser.parse(to.price)
            fpl = DecimalParser.parse(to.fpl)
        } catch (t: NumberFormatException) {
            // Передаём исходные значения позиции вместе с ошибкой разбора
            reporter.onSuccess(mapOf(
                "PositionTO.code" to to.code,
                "PositionTO.instrumentInfo.symbol" to to.instrument.symbol,
                "PositionTO.size" to to.size.toString(),
                "PositionTO.price" to to.price.toString(),
                "PositionTO.fpl" to to.fpl.toString(),
            ))
            reporter.onError(t)
            // Rethrown after reporting, so the caller still sees the failure and no partly filled
            // Position is produced.
            throw t
        }

        // A stop-loss or take-profit equal to ProtectionOrderTO.DEFAULT counts as absent and
        // becomes null rather than being mapped.
        Position(
            code = to.code,
            instrumentInfo = scope.map<InstrumentTO, InstrumentInfo>(to.instrument),
            size = size,
            price = price,
            fpl = fpl,
            stopLoss = if (to.stopLoss == ProtectionOrderTO.DEFAULT) null else scope.map<ProtectionOrderTO, ProtectionOrder>(to.stopLoss),
            takeProfit = if (to.takeProfit == ProtectionOrderTO.DEFAULT) null else scope.map<ProtectionOrderTO, ProtectionOrder>(to.takeProfit),
            lastModified = to.changeTime,
        )
    }

/**
 * Each element is cast to PositionTO before mapping, so an element of another type makes the cast
 * throw.
 */
fun createPositionResponseMapping(): Mapping =
    Mapping<List<Position>, PositionResponseTO> { scope, it ->
        it.positions.map { position -> scope.map<PositionTO, Position>(position as PositionTO) }
    }
