/*
 * Turns a chosen account id into screen data. An Account input stores the id in a state flow. The
 * init pipeline then switches to the repo's account list, picks the account whose keyId matches
 * that id, and publishes its platform type, key code and multi-currency metrics as Data. Retry
 * inputs go to the retry policy shared with that pipeline, and Refresh goes to refresh. Nothing is
 * published until an Account input arrives, since the id starts as null.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.parcelableCreator

class CashBalancesViewModel(
    private val accountsRepo: AccountsRepo
) : ScreenViewModel<CashBalancesViewModel.Data>() {

    /**
     * Starts null, so filterNotNull holds the pipeline back until the first Account input; as a
     * state flow it ignores an emit equal to the current id, so the lookup is not restarted for
     * it.
     */
    private val selectedAccountId = MutableStateFlow<Long?>(null)

    private val retryPolicy = Retry()

    val onAction = input(::reduce)

    init {
        launch {
            // Follows the selected account in the account list and skips it while it is absent
            val accountFlow = selectedAccountId.filterNotNull()
                .flatMapLatest { id ->
                    accountsRepo.observeAccounts().map { it.accounts.find { account -> account.keyId.toLong() == id } }
                }
                .filterNotNull()
            // The repo lookup and mapping sit upstream of retryWith, so their failures go to error
            // under retryPolicy; collectLatest cancels an unfinished data call when newer Data
            // arrives.
            accountFlow.map { Data(it.platformType, it.keyCode, it.multiCurrencyMetrics) }
                .retryWith(retryPolicy, ::error)
                .collectLatest(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Refresh -> refresh()
            Input.Retry -> retryPolicy.requestRetry()
            is Input.Account -> selectedAccountId.emit(input.id)
        }
    }

    /**
     * Sent by the toolbar's back button: the screen's one effect, which the screen host answers
     * by going back.
     */
    private suspend fun refresh() = sendUnit()

    class Data(
        val platformType: PlatformType,
        val accountCode: String,
        val metrics: List<MultiCurrencyMetrics>
    ) : ScreenViewModel.DataState {

        // The write order must match createFromParcel exactly: name, code, count, then each
        // metric; changing one side alone misreads saved state.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(platformType.name)
            dest.writeString(accountCode)
            dest.writeInt(metrics.size)
            metrics.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (platformType != other.platformType) return false
            if (accountCode != other.accountCode) return false
            if (metrics != other.metrics) return false

            return true
        }

        // Combines the same three fields that equals compares, so equal Data values get equal
        // hashes.
        override fun hashCode(): Int {
            var result = platformType.hashCode()
            result = 31 * result + accountCode.hashCode()
            result = 31 * result + metrics.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(platformType=$platformType, accountCode=$accountCode, metrics=$metrics)"
        }

        companion object CREATOR : Parcelable.Creator<Data> {

            override fun newArray(size: Int): Array<out Data?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Data {
                // The platform type is restored by enum name, so renaming a constant breaks
                // restoring older saved state; the metric count written earlier sizes the list.
                return Data(
                    PlatformType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    List(parcel.readInt()) { parcelableCreator<MultiCurrencyMetrics>().createFromParcel(parcel) }
                )
            }
        }
    }

    sealed interface Input {
        object Refresh : Input
        object Retry : Input
        /**
         * Matched against each account's keyId converted to Long.
         */
        data class Account(val id: Long) : Input
    }
}
