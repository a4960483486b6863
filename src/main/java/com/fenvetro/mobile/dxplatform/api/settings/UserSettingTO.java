/*
 * A transfer object holding one string setting value that defaults to "". The value is written
 * after BaseTransferObject's data and read back in the same place. It goes through FieldMerger in
 * diff and markIncomplete, and merge builds a new instance from this object and a diff. Value
 * equality uses canEqual, so a subclass can refuse to equal a plain instance.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UserSettingTO extends BaseTransferObject {
    public static final UserSettingTO DEFAULT;

    public String value;

    public UserSettingTO() {
        this.value = "";
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Subclasses call this first, so their own fields follow this value on the wire.
        writer.writeString(this.value);
    }

    @Override
    public void diff(BaseTransferObject diffSerializable) {
        super.diff(diffSerializable);
        UserSettingTO typedDiffSerializable = (UserSettingTO)diffSerializable;
        // The diff's value is passed to FieldMerger.merge first and this object's value second.
        this.value = FieldMerger.merge(typedDiffSerializable.value, this.value);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle current) {
        super.markIncomplete(prev, current);
        UserSettingTO typedCurrent = (UserSettingTO)current;
        UserSettingTO typedPrev = (UserSettingTO)prev;
        // With no previous node the value is copied as is; otherwise FieldMerger.delta compares
        // the previous and current values.
        typedCurrent.value = typedPrev != null ? FieldMerger.delta(typedPrev.value, this.value) : this.value;
    }

    /**
     * Example: PushNotificationSettingTO overrides this to accept only its own type. So
     * userSetting.equals(push) fails at other.canEqual(this) even when both values match.
     */
    public boolean canEqual(Object other) {
        return other instanceof UserSettingTO;
    }

    @Override
    public UserSettingTO merge(NodeHandle diff) {
        this.checkComplete();
        UserSettingTO result = new UserSettingTO();
        this.markIncomplete(diff, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UserSettingTO)) {
            return false;
        } else {
            UserSettingTO other = (UserSettingTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$value = this.value;
                Object other$value = other.value;
                if (this$value == null) {
                    if (other$value != null) {
                        return false;
                    }
                } else if (!this$value.equals(other$value)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $value = this.value;
        // For example, this gives (super.hashCode() + 59) * 59 + 0 when value is null.
        result = result * 59 + ($value == null ? 0 : $value.hashCode());
        return result;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.value = reader.readString();
    }

    @Override
    public String toString() {
        return "UserSettingTO(super=" + super.toString() + ", value=" + this.value + ")";
    }

    static {
        DEFAULT = new UserSettingTO();
        // DEFAULT is built and passed through the inherited isLeaf once, when the class loads.
        DEFAULT.isLeaf();
    }
}
