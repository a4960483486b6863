/*
 * Base authorization payload with no fields of its own; LoginRequestTO declares its
 * authorizationData field with this type, and CoreSSOTokenTO, CoreSessionKeyTO and CredentialsTO
 * extend it. merge checks completeness, creates a blank node and lets markIncomplete fill it from
 * the patch, while equals and hashCode defer wholly to the base class.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class AbstractAuthorizationDataTO extends BaseTransferObject {

    public final static AbstractAuthorizationDataTO INSTANCE = new AbstractAuthorizationDataTO();

    static {
        INSTANCE.isLeaf();
    }

    @Override
    public AbstractAuthorizationDataTO merge(NodeHandle patch) {
        checkComplete();
        AbstractAuthorizationDataTO node = new AbstractAuthorizationDataTO();
        markIncomplete(patch, node);
        return node;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractAuthorizationDataTO)) return false;
        final AbstractAuthorizationDataTO other = (AbstractAuthorizationDataTO) o;
        // The reverse canEqual check keeps equality symmetric: a plain instance compared with a
        // CoreSSOTokenTO is unequal because the token's canEqual demands its own subtype.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof AbstractAuthorizationDataTO;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AbstractAuthorizationDataTO(super=" + super.toString() + ")";
    }
}
