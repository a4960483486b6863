/*
 * A request with no data beyond the base transfer object. Each override here defers to
 * BaseTransferObject after a type check.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

/**
 * Запрос данных о пользователе
 */
public class UserInfoRequestTO extends BaseTransferObject {

    public static final UserInfoRequestTO defaultInstance = new UserInfoRequestTO();

    static {
        // The boolean from isLeaf is ignored; the call is made only for what it does to the shared
        // instance.
        defaultInstance.isLeaf();
    }

    /**
     * equals calls this on the other object, so equality has to hold in both directions.
     */
    public boolean canEqual(Object o) {
        return o instanceof UserInfoRequestTO;
    }

    @Override
    public UserInfoRequestTO merge(NodeHandle previous) {
        // checkComplete comes first. Then markIncomplete fills a new request against previous, and
        // that request is returned.
        checkComplete();
        UserInfoRequestTO result = new UserInfoRequestTO();
        markIncomplete(previous, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserInfoRequestTO)) {
            return false;
        }
        if (!((UserInfoRequestTO) o).canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the constant 59 to the base hash, since this class has no fields of its own.
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        return "UserInfoRequestTO(super=" + super.toString() + ")";
    }
}
