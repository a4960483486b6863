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
 * Registered as a getter, so each read builds a new Mapping; every field of the result comes from
 * a nested scope.map call, so the key, platform, cash, position and currency mappings must be
 * reachable from the same scope.
 */
val accountTypeMapping: Mapping get() = Mapping<Account, AccountTO> { scope: MappingScope, from: AccountTO ->
    mapAccount(scope, from)
}

/**
 * Each scope.map result is cast to its target type, so a registered mapping that returns another
 * type fails here with a ClassCastException.
 */
fun mapAccount(scope: MappingScope, to: AccountTO): Account {
    return Account(
            id = scope.map(to.key, AccountKeyTO::class, Long::class, arrayOf<MappingOption>().toList()) as Long,
            code = to.key.code,
            platformType = scope.map(to.key.platformType, PlatformTypeEnum::class, Account.PlatformType::class, arrayOf<MappingOption>().toList()) as Account.PlatformType,
            cashType = scope.map(to.cashType, AccountCashTypeEnum::class, Account.CashType::class, arrayOf<MappingOption>().toList()) as Account.CashType,
            positionType = scope.map(to.accountPositionType, AccountPositionTypeEnum::class, Account.PositionType::class, arrayOf<MappingOption>().toList()) as Account.PositionType,
            currency = scope.map(to.currency, CurrencyTO::class, CurrencyInfo::class, arrayOf<MappingOption>().toList()) as CurrencyInfo
    )
}


val accountKeyMapping: Mapping get() = Mapping<Long, AccountKeyTO> { scope: MappingScope, from: AccountKeyTO ->
    mapAccountKey(scope, from)
}

/**
 * The account id is taken from the key alone; the key's code is not part of it.
 */
fun mapAccountKey(scope: MappingScope, to: AccountKeyTO): Long {
    return to.id.toLong()
}


val accountsResponseMapping: Mapping get() = Mapping<List<Account>, AccountsResponseTO> { scope: MappingScope, from: AccountsResponseTO ->
    mapAccounts(scope, from)
}

/**
 * Output keeps the order of the response list, one Account per AccountTO; an empty list gives an
 * empty list.
 */
fun mapAccounts(scope: MappingScope, to: AccountsResponseTO): List<Account> {
    return to.accounts.map { scope.map(it, AccountTO::class, Account::class, arrayOf<MappingOption>().toList()) as Account }
}


val cashTypeMapping: Mapping get() = Mapping<Account.CashType, AccountCashTypeEnum> { scope: MappingScope, from: AccountCashTypeEnum ->
    mapCashType(scope, from)
}

/**
 * Any cash type other than the two matched values, including ones added later, becomes Unknown
 * rather than failing.
 */
fun mapCashType(scope: MappingScope, to: AccountCashTypeEnum): Account.CashType {
    return when (to) {
        AccountCashTypeEnum.CASH -> Account.CashType.Cash
        AccountCashTypeEnum.MARGIN -> Account.CashType.Margin
        else                -> Account.CashType.Unknown
    }
}


val currencyMapping: Mapping get() = Mapping<CurrencyInfo, CurrencyTO> { scope: MappingScope, from: CurrencyTO ->
    mapCurrency(scope, from)
}

fun mapCurrency(scope: MappingScope, to: CurrencyTO): CurrencyInfo {
    return CurrencyInfo(to.currencyCode, to.currencyDescription, to.precision)
}


val platformTypeMapping: Mapping get() = Mapping<Account.PlatformType, PlatformTypeEnum> { scope: MappingScope, from: PlatformTypeEnum ->
    mapPlatformType(scope, from)
}

/**
 * Platform types outside the two matched values map to Unknown, so new server values do not break
 * the mapping.
 */
fun mapPlatformType(scope: MappingScope, to: PlatformTypeEnum): Account.PlatformType {
    return when (to) {
        PlatformTypeEnum.DEMO -> Account.PlatformType.Demo
        PlatformTypeEnum.LIVE -> Account.PlatformType.Live
        else               -> Account.PlatformType.Unknown
    }
}


val positionTypeMapping: Mapping get() = Mapping<Account.PositionType, AccountPositionTypeEnum> { scope: MappingScope, from: AccountPositionTypeEnum ->
    mapPositionType(scope, from)
}

/**
 * Only two position types are recognised; every other value falls back to Unknown.
 */
fun mapPositionType(scope: MappingScope, to: AccountPositionTypeEnum): Account.PositionType {
    return when (to) {
        AccountPositionTypeEnum.POSITION_BASED -> Account.PositionType.PositionBased
        AccountPositionTypeEnum.NET_BASED -> Account.PositionType.NetBased
        else                          -> Account.PositionType.Unknown
    }
}
