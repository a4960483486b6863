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

/**
 * Transfer object for a sign-up: mode, email, password and extra key/value parameters. Fields
 * start non-null, so DEFAULT equals a fresh instance.
 */
@ToString(callSuper = true)
public class SignUpTO extends BaseTransferObject {
    public SignUpModeEnum mode = SignUpModeEnum.DEFAULT;
    public String email = "";
    public String password = "";
    public KeyValuesTO params = KeyValuesTO.defaultInstance;

    public static final SignUpTO DEFAULT;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.email);
        dataWriter.writeObject(this.mode);
        dataWriter.writeObject(this.params);
        dataWriter.writeString(this.password);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        SignUpTO s = (SignUpTO) baseTransferObject;
        // Each field is merged from the given object and this one, in the same alphabetical order
        // as write.
        this.email = FieldMerger.merge(s.email, this.email);
        this.mode = FieldMerger.merge(s.mode, this.mode);
        this.params = FieldMerger.merge(s.params, this.params);
        this.password = FieldMerger.merge(s.password, this.password);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle nodeHandle2) {
        super.markIncomplete(nodeHandle, nodeHandle2);
        // nodeHandle2 is the target being filled and nodeHandle is the optional source; when the
        // source is null, this object's values are taken directly.
        SignUpTO s = (SignUpTO) nodeHandle2;
        SignUpTO s2 = (SignUpTO) nodeHandle;
        s.email = (s2 != null ? FieldMerger.delta(s2.email, this.email) : this.email);
        s.mode = (s2 != null ? FieldMerger.delta(s2.mode, this.mode) : this.mode);
        s.params = (s2 != null ? FieldMerger.delta(s2.params, this.params) : this.params);
        s.password = (s2 != null ? FieldMerger.delta(s2.password, this.password) : this.password);
    }

    public boolean canEqual(Object o) {
        return o instanceof SignUpTO;
    }

    @Override
    public SignUpTO merge(NodeHandle nodeHandle) {
        // beforeCopy runs before any field is read, and the copy is filled by markIncomplete, so
        // new fields must be added there to survive a copy.
        this.checkComplete();
        SignUpTO s = new SignUpTO();
        this.markIncomplete(nodeHandle, s);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignUpTO)) {
            return false;
        }
        SignUpTO signUpTO = (SignUpTO) o;
        // The canEqual check is symmetric, so a subclass that overrides canEqual is never equal to
        // a plain SignUpTO.
        if (!signUpTO.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SignUpModeEnum mode = this.mode;
        SignUpModeEnum mode2 = signUpTO.mode;
        if (mode == null) {
            if (mode2 != null) {
                return false;
            }
        } else if (!mode.equals(mode2)) {
            return false;
        }
        String email = this.email;
        String email2 = signUpTO.email;
        if (email == null) {
            if (email2 != null) {
                return false;
            }
        } else if (!email.equals(email2)) {
            return false;
        }
        String password = this.password;
        String password2 = signUpTO.password;
        if (password == null) {
            if (password2 != null) {
                return false;
            }
        } else if (!password.equals(password2)) {
            return false;
        }
        KeyValuesTO params = this.params;
        KeyValuesTO params2 = signUpTO.params;
        if (params == null) {
            if (params2 != null) {
                return false;
            }
        } else if (!params.equals(params2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed of 59 plus the base hash, then each field folds in as h * 59 + fieldHash, with 0
        // for null; int overflow simply wraps.
        int hashCode = super.hashCode() + 59;
        SignUpModeEnum mode = this.mode;
        final int i = hashCode * 59 + ((mode == null) ? 0 : mode.hashCode());
        String email = this.email;
        final int j = i * 59 + ((email == null) ? 0 : email.hashCode());
        String password = this.password;
        final int k = j * 59 + ((password == null) ? 0 : password.hashCode());
        KeyValuesTO params = this.params;
        return k * 59 + ((params == null) ? 0 : params.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are frozen only when the base call returns true, which keeps repeat calls
        // from walking the children again.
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
        // Must mirror write exactly: email, mode, params, then password.
        super.onMessageReceived(dataReader);
        this.email = dataReader.readString();
        this.mode = (SignUpModeEnum) dataReader.readObject();
        this.params = (KeyValuesTO) dataReader.readObject();
        this.password = dataReader.readString();
    }

    static {
        (DEFAULT = new SignUpTO()).isLeaf();
    }
}
