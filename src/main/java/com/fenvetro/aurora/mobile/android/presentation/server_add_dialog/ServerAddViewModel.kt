/*
 * Holds the form for adding a server environment, made of a name, an address and a balancer flag.
 * Each Input action is handled by reduce, which builds a copy of Data. Save checks the fields,
 * shows a notice and stops at the first check that fails, then passes the environment to
 * EnvInteractor and calls sendUnit. Data is made parcelable by hand.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.StringRes
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import java.util.regex.Pattern

internal class ServerAddViewModel(
    private val inter: EnvInteractor,
    private val notifier: Notifier
) : ScreenViewModel<ServerAddViewModel.Data>(Data()) {

    val onAction = input(::reduce)

    private fun reduce(input: Input): Unit = when (input) {
        is Input.AddressChanged -> updateState { it.copy(address = input.value) }
        is Input.NameChanged -> updateState { it.copy(name = input.value) }
        // Each toggle flips the flag, and the flag chooses which address check runs on save.
        Input.ToggleBalancer -> updateState { it.copy(isBalancer = !it.isBalancer) }
        Input.Save -> save()
    }

    private fun save() {
        lastData { data: Data ->
            try {
                with(data) {
                    // The checks run in order: a blank name first, then the address check picked
                    // by isBalancer; only the first failure is reported.
                    requireCondition(name.isNotBlank(), StringResources.emptyNameError)

                    if (data.isBalancer) {
                        requireCondition(Patterns.WEB_URL.matcher(address).matches(), StringResources.invalidUrlError)
                    } else {
                        requireCondition(Pattern.matches(addressPattern, address), StringResources.invalidAddressError)
                    }
                }
                // This is reached only when every check passed; the single address becomes a
                // one-element set.
                inter.add(
                    EnvRepo.Env(
                        data.name.toString(),
                        setOf(data.address.toString())
                    )
                )
                sendUnit()
            } catch (ignored: IllegalArgumentException) {
                // the user has already been notified by requireCondition
            }
        }
    }

    /**
     * Throwing after the notice lets save leave the whole block at the first failed check, and
     * save catches the exception.
     */
    private fun requireCondition(condition: Boolean, @StringRes resId: Int) {
        if (!condition) {
            notifier.info(resId)
            throw IllegalArgumentException("will be ignored anyway")
        }
    }

    data class Data(
        val name: CharSequence = "",
        val isBalancer: Boolean = false,
        val address: CharSequence = ""
    ) : ScreenViewModel.DataState {

        override fun describeContents() = 0

        /**
         * The field order here must match createFromParcel: name, then the flag written as 1 or 0,
         * then address.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(name, dest, flags)
            dest.writeInt(if (isBalancer) 1 else 0)
            TextUtils.writeToParcel(address, dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }

    sealed interface Input {
        data class NameChanged(val value: CharSequence) : Input

        object ToggleBalancer : Input

        data class AddressChanged(val value: CharSequence) : Input
        object Save : Input
    }

    companion object {
        // optional "ssl://" prefix, a domain name and a port number
        private val addressPattern = "(ssl://)?" + Patterns.DOMAIN_NAME.pattern() +
                ":((6553[0-5])|(655[0-2][0-9])|(65[0-4][0-9]{2})|(6[0-4][0-9]{3})|([1-5][0-9]{4})|([0-5]{0,5})|([0-9]{1,4}))"
    }
}
