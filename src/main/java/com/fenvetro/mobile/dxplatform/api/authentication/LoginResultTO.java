/*
 * Login outcome holding an error and a permission set, which start as the shared instances
 * ErrorTO.EMPTY and KeyValuesTO.defaultInstance. The wire order is error then permissions, read
 * back in the same order with no version gate, while equals and hashCode walk the fields as
 * permissions then error. merge creates a blank result that markIncomplete fills field by field,
 * diff folds in a base result's values, and isLeaf extends to both nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Login result: granted permissions and error.
 */
public class LoginResultTO extends BaseTransferObject {

    public final static LoginResultTO INSTANCE = new LoginResultTO();

    static {
        INSTANCE.isLeaf();
    }

    public KeyValuesTO permissions = KeyValuesTO.defaultInstance;
    public ErrorTO error = ErrorTO.EMPTY;

    @Override
    public LoginResultTO merge(NodeHandle patch) {
        checkComplete();
        LoginResultTO node = new LoginResultTO();
        markIncomplete(patch, node);
        return node;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it affect this
     * result.
     */
    public ErrorTO getError() {
        return error;
    }

    public boolean canEqual(Object other){
        return other instanceof LoginResultTO;
    }

    /**
     * Like getError, hands out the live field reference.
     */
    public KeyValuesTO getPermissions() {
        return permissions;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        // Order must match onMessageSent; a stream holding another type at either position fails
        // the cast with ClassCastException.
        error = (ErrorTO) dataInput.readObject();
        permissions = (KeyValuesTO) dataInput.readObject();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        dataOutput.writeObject(error);
        dataOutput.writeObject(permissions);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // Throws ClassCastException for a base of another class.
        LoginResultTO baseNode = (LoginResultTO) base;
        error = FieldMerger.merge(baseNode.error, this.error);
        permissions = FieldMerger.merge(baseNode.permissions, this.permissions);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        LoginResultTO tMergeNode = (LoginResultTO) mergeNode;
        // With a null patch, the two lines below keep this object's references unchanged.
        LoginResultTO tPatch = (LoginResultTO) patch;
        tMergeNode.error = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.error, this.error) : this.error;
        tMergeNode.permissions = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.permissions, this.permissions) : this.permissions;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginResultTO)) return false;
        final LoginResultTO other = (LoginResultTO) o;
        // The reverse canEqual check keeps equality symmetric with subclasses.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object permissionsDump = this.permissions;
        final Object otherPermissionsDump = other.permissions;
        if (permissionsDump != null ? !permissionsDump.equals(otherPermissionsDump) : otherPermissionsDump != null) return false;
        final Object errorDump = this.error;
        final Object otherErrorDump = other.error;
        if (errorDump != null ? !errorDump.equals(otherErrorDump) : otherErrorDump != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object permissionsDump = this.permissions;
        result = result * PRIME + (permissionsDump == null ? 0 : permissionsDump.hashCode());
        final Object errorDump = this.error;
        // Mixing follows the equals order, permissions then error; with super.hashCode() = h,
        // permissions hash p and error hash e, the result is ((59 + h) * 59 + p) * 59 + e.
        result = result * PRIME + (errorDump == null ? 0 : errorDump.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Nested isLeaf calls run only after the base check succeeds, and they skip null fields.
        if (super.isLeaf()) {
            if (Objects.nonNull(error)) error.isLeaf();
            if (Objects.nonNull(permissions)) permissions.isLeaf();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "LoginResultTO(super=" + super.toString() + ", permissions=" + permissions + ", error=" + error + ")";
    }
}
