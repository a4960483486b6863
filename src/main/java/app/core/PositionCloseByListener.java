/*
 * Contract for objects that bind themselves to a PositionCloseByFragment through attachTo.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;

public interface PositionCloseByListener {

    void attachTo(PositionCloseByFragment fragment);
}
