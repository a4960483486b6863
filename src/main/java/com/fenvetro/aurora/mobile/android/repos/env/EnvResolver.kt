package com.fenvetro.aurora.mobile.android.repos.env

import android.util.Patterns
import app.core.EnvStorage
import app.core.Reporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import java.util.regex.Pattern

class EnvResolver(private val cache: EnvStorage, private val reporter: Reporter) {

    companion object {

        private fun buildPattern(): String {
            val domain = Patterns.DOMAIN_NAME.pattern()
            val portFormat = "((6553[0-5])|(655[0-2][0-9])|(65[0-4][0-9]{2})|(6[0-4][0-9]{3})|([1-5][0-9]{4})|([0-5]{0,5})|([0-9]{1,4}))"
            return "(ssl://)?${domain}:$portFormat"
        }
    }

    class ServerAddress(val host: String, val port: Int, val ssl: Boolean) {
        override fun toString(): String {
            return "${if (ssl) "ssl://" else ""}${host}:$port"
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerAddress) return false
            if (host != other.host) return false
            if (port != other.port) return false
            if (ssl != other.ssl) return false
            return true
        }
        /**
         * Combines the same three fields that equals compares, so equal addresses hash alike.
         */
        override fun hashCode(): Int {
            var result = host.hashCode()
            result = 31 * result + port
            result = 31 * result + ssl.hashCode()
            return result
        }
    }

    private fun isWebUrl(value: String) : Boolean = Patterns.WEB_URL.matcher(value).matches()

    private fun isSocketFormat(value: String) : Boolean = Pattern.matches(buildPattern(), value)

    private fun parseSocketAddress(value: String): ServerAddress {
        if (!isSocketFormat(value)) {
            throw IllegalArgumentException("Address has no socket format: '$value'")
        }
        val ssl = value.startsWith("ssl://")
        val hostAndPort = value.replace("ssl://", "")
        val parts = hostAndPort.split(":")
        // Rejects input that does not split into exactly one host and one port.
        if (parts.size != 2) {
            throw IllegalArgumentException( "$value is not a proper format for [ssl://]<host>:<port>")
        }
        return ServerAddress(parts[0], parts[1].toInt(), ssl)
    }

    private fun toSocketAddress(value: String): ServerAddress {
        return parseSocketAddress(value)
    }

    /**
     * Trims first, so the same key is used for matching, caching and fallback lookup; text
     * matching neither format throws and goes straight to the cache fallback.
     */
    suspend fun resolve(address: String): ServerAddress {
        val trimmed = address.trim()
        var err: Throwable? = null
        try {
            val resolved = if(isSocketFormat(trimmed)) {
                toSocketAddress(trimmed)
            } else {
                when {
                    isWebUrl(trimmed) -> resolveBalancer(trimmed)
                    else -> throw IllegalArgumentException("Couldn't resolve server: '$trimmed'")
                }
            }
            // Only URL inputs are cached; a direct socket address is returned without touching the
            // cache.
            if (isWebUrl(trimmed)) {
                cache.put(trimmed, resolved.toString())
            }
            return resolved
        } catch (e: Throwable) {
            reporter.onError(e)
            err = e
        }

        // Reached only after a failure; a cached string is trusted to be in socket form and parsed
        // again.
        val cached = cache.get(trimmed)
        if (cached != null) {
            return parseSocketAddress(cached)
        }
        // The first failure is kept as the cause when no cached entry exists.
        throw IllegalArgumentException("Couldn't resolve socket from: '$trimmed'", err)
    }

    private suspend fun resolveBalancer(web: String): ServerAddress {
        // Runs on the IO dispatcher because execute blocks; a new client is built on each call.
        return withContext(Dispatchers.IO) {
            val balancerClient = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
            val request = Request.Builder()
                .get()
                .url(web)
                .build()
            val response = balancerClient.newCall(request).execute()
            when(response.isSuccessful) {
                true -> {
                    // The body is split on '=' and its first part is resolved again as an address
                    val result = response.body?.use { it.string() }?.split("=")
                    return@withContext if(result != null && result.size in 1..2) {
                        resolve(result[0])
                    } else {
                        null
                    }
                }
                else -> null
            }
        } ?: throw IllegalStateException("Couldn't resolve address from balancer: '$web'")
    }
}
