/*
 * Adds an info text widget to a standard preference and keeps a reference to that widget once the
 * row view is bound.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenvetro.aurora.mobile.android.R

class PreferenceWithInfo(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    /**
     * This is set only in onBindViewHolder. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var infoView: TextView

    init {
        setWidgetLayoutResource(R.layout.preference_with_info)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        infoView = holder.findViewById(R.id.infoView) as TextView
    }
}
