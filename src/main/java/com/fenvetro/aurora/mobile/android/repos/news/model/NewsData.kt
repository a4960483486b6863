/*
 * Carries one news item's title, link, date and visited flag as a Parcelable value.
 */
package com.fenvetro.aurora.mobile.android.repos.news.model

import android.net.Uri
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsData(
    val title: String,
    val link: Uri,
    val date: Date,
    val visited: Boolean,
) : Parcelable
