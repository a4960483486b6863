/*
 * A preference row that adds a widget layout with an info text view and looks that view up again
 * each time the row is bound.
 */
package com.fenvetro.dxmarket.client.ui.misc.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.core.AppLayoutIds
import app.core.AppResourceIds

class PreferenceWithInfo(context: Context, attributeSet: AttributeSet?) :
    Preference(context, attributeSet) {

    private lateinit var infoView: TextView

    init {
        widgetLayoutResource = AppLayoutIds.preferenceWithInfoWidget
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Reading infoView before the first bind throws, because it is lateinit; the cast fails if
        // the layout has no TextView with this id.
        infoView = holder.findViewById(AppResourceIds.infoText) as TextView
    }

}
