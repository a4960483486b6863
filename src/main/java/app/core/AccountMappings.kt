/*
 * Converts account transfer objects from the platform API into the app's Account model. Each
 * Mapping property pairs a result type with a source type and forwards to its map function.
 * mapAccount and mapAccounts do not convert nested values themselves. They ask the MappingScope to
 * convert each one by source and target class, using the same class pairs the properties here
 * declare. Each enum conversion falls back to an Unknown constant for any value it does not match.
 */
package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO

/**
 * This is a getter, so every read builds a fresh Mapping. The first type argument is the result
 * and the second is the source.
 */
val accountTypeMapping: Mapping get() = Mapping<Account, AccountTO> { scope: MappingScope, from: AccountTO ->
    mapAccount(scope, from)
}

fun mapAccount(scope: MappingScope, from: AccountTO): Account {
    // Every nested value goes through scope.map with an empty option list and is then cast to the
    // expected type, so the cast throws if the scope returns anything else, including null. Only
    // code is read directly from the key.
    return Account(
            id = scope.map(from.key, AccountKeyTO::class, Long::class, arrayOf<MappingOption>().toList()) as Long,
            code = from.key.code,
            platformType = scope.map(from.key.platformType, PlatformTypeEnum::class, Account.PlatformType::class, arrayOf<MappingOption>().toList()) as Account.PlatformType,
            cashType = scope.map(from.cashType, AccountCashTypeEnum::class, Account.CashType::class, arrayOf<MappingOption>().toList()) as Account.CashType,
            positionType = scope.map(from.accountPositionType, AccountPositionTypeEnum::class, Account.PositionType::class, arrayOf<MappingOption>().toList()) as Account.PositionType,
            currency = scope.map(from.currency, CurrencyTO::class, CurrencyInfo::class, arrayOf<MappingOption>().toList()) as CurrencyInfo
    )
}


val accountKeyMapping: Mapping get() = Mapping<Long, AccountKeyTO> { scope: MappingScope, from: AccountKeyTO ->
    mapAccountKey(scope, from)
}

fun mapAccountKey(scope: MappingScope, from: AccountKeyTO): Long {
    // The whole key collapses to its numeric id. mapAccount reads the key's code and platformType
    // separately, so they are not lost.
    return from.id.toLong()
}


val accountsResponseMapping: Mapping get() = Mapping<List<Account>, AccountsResponseTO> { scope: MappingScope, from: AccountsResponseTO ->
    mapAccounts(scope, from)
}

fun mapAccounts(scope: MappingScope, from: AccountsResponseTO): List<Account> {
    // Keeps the server's order and size, and an empty accounts list gives an empty result. One
    // failing element cast aborts the whole list.
    return from.accounts.map { scope.map(it, AccountTO::class, Account::class, arrayOf<MappingOption>().toList()) as Account }
}


val cashTypeMapping: Mapping get() = Mapping<Account.CashType, AccountCashTypeEnum> { scope: MappingScope, from: AccountCashTypeEnum ->
    mapCashType(scope, from)
}

fun mapCashType(scope: MappingScope, from: AccountCashTypeEnum): Account.CashType {
    // The else branch catches every constant other than CASH and MARGIN, so unmatched values
    // become Unknown instead of failing.
    return when (from) {
        AccountCashTypeEnum.CASH -> Account.CashType.Cash
        AccountCashTypeEnum.MARGIN -> Account.CashType.Margin
        else                -> Account.CashType.Unknown
    }
}


val currencyMapping: Mapping get() = Mapping<CurrencyInfo, CurrencyTO> { scope: MappingScope, from: CurrencyTO ->
    mapCurrency(scope, from)
}

fun mapCurrency(scope: MappingScope, from: CurrencyTO): CurrencyInfo {
    // Arguments are positional (code, description, precision), so this order must match the
    // CurrencyInfo constructor.
    return CurrencyInfo(from.currencyCode, from.currencyDescription, from.precision)
}


val platformTypeMapping: Mapping get() = Mapping<Account.PlatformType, PlatformTypeEnum> { scope: MappingScope, from: PlatformTypeEnum ->
    mapPlatformType(scope, from)
}

fun mapPlatformType(scope: MappingScope, from: PlatformTypeEnum): Account.PlatformType {
    // Only DEMO and LIVE are recognised; every other constant becomes Unknown.
    return when (from) {
        PlatformTypeEnum.DEMO -> Account.PlatformType.Demo
        PlatformTypeEnum.LIVE -> Account.PlatformType.Live
        else               -> Account.PlatformType.Unknown
    }
}


val positionTypeMapping: Mapping get() = Mapping<Account.PositionType, AccountPositionTypeEnum> { scope: MappingScope, from: AccountPositionTypeEnum ->
    mapPositionType(scope, from)
}

fun mapPositionType(scope: MappingScope, from: AccountPositionTypeEnum): Account.PositionType {
    // Only POSITION_BASED and NET_BASED are recognised; every other constant becomes Unknown.
    return when (from) {
        AccountPositionTypeEnum.POSITION_BASED -> Account.PositionType.PositionBased
        AccountPositionTypeEnum.NET_BASED -> Account.PositionType.NetBased
        else                          -> Account.PositionType.Unknown
    }
}
