/*
 * Reuses every field, the freeze logic and the wire format of SessionIdRequest as a separate
 * response type.
 */
package com.fenvetro.pipestone.api.protocol.data.session;

import app.core.NodeHandle;

public class SessionIdResponse extends SessionIdRequest {

    public final static SessionIdResponse DEFAULT = new SessionIdResponse();

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof SessionIdResponse;
    }

    /**
     * Overridden so the copy is a SessionIdResponse; the inherited merge would return a plain
     * SessionIdRequest.
     */
    @Override
    public SessionIdResponse merge(NodeHandle fieldSetCompleteObj) {
        checkImmutable();
        SessionIdResponse copy = new SessionIdResponse();
        markIncomplete(fieldSetCompleteObj, copy);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SessionIdResponse)) {
            return false;
        }
        // With both canEqual overrides, a request and a response never compare equal:
        // request.equals(response) fails because response.canEqual(request) is false.
        if (!((SessionIdResponse) other).canEqual(this)) {
            return false;
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        return "SessionIdResponse(super=" + super.toString() + ")";
    }

}
