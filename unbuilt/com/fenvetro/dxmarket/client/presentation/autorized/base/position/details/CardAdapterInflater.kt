/*
 * Supplies CardAdapter's inflate function as a singleton function object, passing the parent and
 * attachToRoot unchanged to CardItemBinding.inflate.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details

import android.view.LayoutInflater
import android.view.ViewGroup
import q.CardItemBinding

internal object CardAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> CardItemBinding {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): CardItemBinding {
        return CardItemBinding.inflate(layoutInflater, parent, attachToRoot)
    }

}
