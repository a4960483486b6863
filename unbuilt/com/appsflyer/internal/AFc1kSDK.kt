/*
 * Provides executors: one lazily built pool shared across callers, plus functions that build a new
 * executor on every call.
 */
@file:JvmName("AFc1kSDK")

package com.appsflyer.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit

// Shared executor, created on first use
private val sharedExecutor: ExecutorService by lazy { getCurrencyIso4217Code() }

/**
 * Each call builds a separate pool; only sharedExecutor reuses one.
 */
fun getCurrencyIso4217Code(): ExecutorService =
        AFc1jSDK(1, 4, 30L, TimeUnit.SECONDS, SynchronousQueue()).apply {
            // Lets the single core thread also time out when idle.
            allowCoreThreadTimeOut(true)
        }

/**
 * Every caller gets the same instance, built on the first call.
 */
fun getMediationNetwork(): ExecutorService =
        sharedExecutor

/**
 * Each call returns a new scheduler that nothing else references.
 */
fun getMonetizationNetwork(): ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)

fun getRevenue(): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
