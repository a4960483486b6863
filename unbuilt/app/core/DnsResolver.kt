package app.core

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves host names to their IP addresses.
 */
interface DnsResolver {
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val DEFAULT: DnsResolver = SystemDnsResolver()

        private class SystemDnsResolver : DnsResolver {
            override fun lookup(hostname: String): List<InetAddress> = try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) { // the system lookup may fail with a NullPointerException
                // Rethrowing as UnknownHostException gives callers the same exception type as an
                // ordinary failed lookup, with the original exception kept as the cause.
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    .apply { initCause(e) }
                    .let { throw it }
            }

        }
    }
}
