package app.core

import android.os.Bundle
import androidx.navigation.NavArgs
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** The order editor's argument: the order to edit ("order", as OrderDetailsFragmentDirections.actionModify puts it). */
class EditOrderFragmentArgs(val order: OrderTO) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = EditOrderFragmentArgs(bundle.getSerializable("order") as OrderTO)
    }
}
