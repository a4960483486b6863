package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog
