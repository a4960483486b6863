package com.fenvetro.aurora.mobile.android.presentation.views.expandable_card

/**
 * State holder of an expandable list, remembered by rememberExpandableListState.
 */
class ExpandableListState
