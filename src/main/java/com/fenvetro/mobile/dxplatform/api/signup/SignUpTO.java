/*
 * Holds one sign-up submission (mode, email, password and a KeyValuesTO of extra params) and moves
 * it over a DataWriter/DataReader stream. onMessageSent and onMessageReceived each handle the base
 * class first, then the four fields in one fixed alphabetical order, so the two methods must
 * change together. diff folds another instance's fields into this one through FieldMerger.merge.
 * merge builds a fresh instance and has markIncomplete fill it from this object and an optional
 * base. equals and hashCode cover the same four fields plus the base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.signup;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class SignUpTO extends BaseTransferObject {
    public SignUpModeEnum mode = SignUpModeEnum.DEFAULT;
    public String email = "";
    public String password = "";
    /**
     * Every new instance starts out pointing at the same KeyValuesTO.defaultInstance object, not
     * at one of its own.
     */
    public KeyValuesTO params = KeyValuesTO.defaultInstance;

    /**
     * Assigned once, in the static block at the end of the class, from a plain new instance with
     * the field defaults above.
     */
    public static final SignUpTO DEFAULT;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        // The base class's fields go first on the wire, and onMessageReceived likewise reads them
        // back first.
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.email);
        dataWriter.writeObject(this.mode);
        dataWriter.writeObject(this.params);
        dataWriter.writeString(this.password);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // Passing another BaseTransferObject type throws ClassCastException here. A null argument
        // that super.diff lets through fails at the first field read with NullPointerException.
        SignUpTO base = (SignUpTO) baseTransferObject;
        // Each field is merged from the given object and this one, in the same alphabetical order
        // as onMessageSent.
        this.email = FieldMerger.merge(base.email, this.email);
        this.mode = FieldMerger.merge(base.mode, this.mode);
        this.params = FieldMerger.merge(base.params, this.params);
        this.password = FieldMerger.merge(base.password, this.password);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        // result is the target being filled and base is the optional source; when the
        // source is null, this object's values are taken directly.
        SignUpTO target = (SignUpTO) result;
        SignUpTO baseSignUp = (SignUpTO) base;
        target.email = (baseSignUp != null ? FieldMerger.delta(baseSignUp.email, this.email) : this.email);
        target.mode = (baseSignUp != null ? FieldMerger.delta(baseSignUp.mode, this.mode) : this.mode);
        target.params = (baseSignUp != null ? FieldMerger.delta(baseSignUp.params, this.params) : this.params);
        target.password = (baseSignUp != null ? FieldMerger.delta(baseSignUp.password, this.password) : this.password);
    }

    public boolean canEqual(Object o) {
        // Called on the other object from equals, so a subclass that overrides it can refuse to
        // equal a plain SignUpTO, which keeps equals symmetric.
        return o instanceof SignUpTO;
    }

    @Override
    public SignUpTO merge(NodeHandle nodeHandle) {
        // checkComplete runs before any field is read, and the copy is filled by markIncomplete, so
        // new fields must be added there to survive a copy.
        this.checkComplete();
        SignUpTO copy = new SignUpTO();
        // nodeHandle becomes the base argument. With null, the copy shares this object's field
        // references, including the params object.
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignUpTO)) {
            return false;
        }
        SignUpTO other = (SignUpTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Fields are compared in declaration order, not wire order. In each check, a null field
        // equals only a null field.
        SignUpModeEnum mode = this.mode;
        SignUpModeEnum otherMode = other.mode;
        if (mode == null) {
            if (otherMode != null) {
                return false;
            }
        } else if (!mode.equals(otherMode)) {
            return false;
        }
        String email = this.email;
        String otherEmail = other.email;
        if (email == null) {
            if (otherEmail != null) {
                return false;
            }
        } else if (!email.equals(otherEmail)) {
            return false;
        }
        String password = this.password;
        String otherPassword = other.password;
        if (password == null) {
            if (otherPassword != null) {
                return false;
            }
        } else if (!password.equals(otherPassword)) {
            return false;
        }
        KeyValuesTO params = this.params;
        KeyValuesTO otherParams = other.params;
        if (params == null) {
            if (otherParams != null) {
                return false;
            }
        } else if (!params.equals(otherParams)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Start from super.hashCode() + 59, then for each field multiply by 59 and add that
        // field's hash, with null counting 0. Example with a base hash of 0 and all four fields
        // null: 59, 3481, 205379, 12117361, 714924299. The field set must stay the same as the one
        // equals compares.
        int hashCode = super.hashCode() + 59;
        SignUpModeEnum mode = this.mode;
        final int hashWithMode = hashCode * 59 + ((mode == null) ? 0 : mode.hashCode());
        String email = this.email;
        final int hashWithEmail = hashWithMode * 59 + ((email == null) ? 0 : email.hashCode());
        String password = this.password;
        final int hashWithPassword = hashWithEmail * 59 + ((password == null) ? 0 : password.hashCode());
        KeyValuesTO params = this.params;
        return hashWithPassword * 59 + ((params == null) ? 0 : params.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // mode and params have isLeaf called on them only when super.isLeaf() is true. The answer
        // returned is super's alone.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.mode)) {
                this.mode.isLeaf();
            }
            if (Objects.nonNull(this.params)) {
                this.params.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        // Must mirror onMessageSent exactly: email, mode, params, then password.
        super.onMessageReceived(dataReader);
        this.email = dataReader.readString();
        // A different type at these positions throws ClassCastException. A null object read passes
        // the cast.
        this.mode = (SignUpModeEnum) dataReader.readObject();
        this.params = (KeyValuesTO) dataReader.readObject();
        this.password = dataReader.readString();
    }

    static {
        (DEFAULT = new SignUpTO()).isLeaf();
    }
}
