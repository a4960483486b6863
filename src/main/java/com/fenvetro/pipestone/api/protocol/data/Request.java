package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * An element of a client packet.
 */
public abstract class Request extends BaseTransferObject {
}
