package com.fenvetro.aurora.mobile.android.presentation.views.switcher
