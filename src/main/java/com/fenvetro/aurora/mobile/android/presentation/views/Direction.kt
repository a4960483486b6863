/*
 * Three-way direction value, Up, Down or Neutral, carrying no data.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

enum class Direction { Up, Down, Neutral }
