package com.fenvetro.aurora.mobile.android.repos.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A blank header, including an empty or whitespace-only one, is replaced by the package name. Any
 * other value passes through unchanged.
 */
fun Flow<String>.webViewHeaderFlow(repo: AppConfigRepo): Flow<String> =
  map {
    // Replace a blank header by the package name.
    if (it.isBlank()) repo.context.packageName
    else it
  }
