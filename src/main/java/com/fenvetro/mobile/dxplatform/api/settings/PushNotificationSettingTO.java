/*
 * Extends the string-valued user setting with push registration data: a register flag, a token, a
 * device id, a topic and a platform. These fields travel in one fixed order after the parent's
 * value, and protocol version gates them. Below 9 the object is refused in both directions, and
 * topic only travels from version 15 on. diff and markIncomplete run each non-boolean field
 * through FieldMerger. merge builds a fresh instance by passing this object and a diff to
 * markIncomplete. Setters call checkMutable and pass values through requireValue before storing
 * them.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class PushNotificationSettingTO extends UserSettingTO {
    public static final PushNotificationSettingTO DEFAULT;

    /**
     * This is a plain boolean that diff leaves untouched and markIncomplete copies as it is, so it
     * never goes through FieldMerger.
     */
    public boolean register;
    public String token;
    public String deviceId;
    public String topic;
    public PlatformEnum platform;

    /**
     * A new instance has every string empty, platform UNDEFINED and register false, so no field
     * starts null.
     */
    public PushNotificationSettingTO() {
        this.token = "";
        this.deviceId = "";
        this.topic = "";
        this.platform = PlatformEnum.UNDEFINED;
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        int protocolVersion = writer.getProtocolVersion();
        // The check runs after the parent has already written its value to the writer.
        if (protocolVersion < 9)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        // The order deviceId, platform, register, token, then topic must match onMessageReceived
        // exactly.
        writer.writeString(this.deviceId);
        writer.writeObject(this.platform);
        writer.writeBoolean(this.register);
        writer.writeString(this.token);
        // At version 12 four fields follow the parent's value; at 15 and above five do.
        if (protocolVersion >= 15)
            writer.writeString(this.topic);
    }

    @Override
    public void diff(BaseTransferObject diffSerializable) {
        super.diff(diffSerializable);
        // The cast throws ClassCastException for any other diff type. For each field, the diff's
        // value goes to FieldMerger.merge first and this object's value second.
        PushNotificationSettingTO typedDiffSerializable = (PushNotificationSettingTO)diffSerializable;
        this.deviceId = FieldMerger.merge(typedDiffSerializable.deviceId, this.deviceId);
        this.platform = FieldMerger.merge(typedDiffSerializable.platform, this.platform);
        this.token = FieldMerger.merge(typedDiffSerializable.token, this.token);
        this.topic = FieldMerger.merge(typedDiffSerializable.topic, this.topic);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle current) {
        super.markIncomplete(prev, current);
        PushNotificationSettingTO typedCurrent = (PushNotificationSettingTO)current;
        PushNotificationSettingTO typedPrev = (PushNotificationSettingTO)prev;
        // With no previous node each field is copied as is; otherwise FieldMerger.delta gets the
        // previous value and then this object's value.
        typedCurrent.deviceId = typedPrev != null ? FieldMerger.delta(typedPrev.deviceId, this.deviceId) : this.deviceId;
        typedCurrent.platform = typedPrev != null ? FieldMerger.delta(typedPrev.platform, this.platform) : this.platform;
        typedCurrent.register = this.register;
        typedCurrent.token = typedPrev != null ? FieldMerger.delta(typedPrev.token, this.token) : this.token;
        typedCurrent.topic = typedPrev != null ? FieldMerger.delta(typedPrev.topic, this.topic) : this.topic;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof PushNotificationSettingTO;
    }

    @Override
    public PushNotificationSettingTO merge(NodeHandle diff) {
        // The diff becomes prev in markIncomplete, so the new result is filled from this object's
        // fields measured against the diff.
        this.checkComplete();
        PushNotificationSettingTO result = new PushNotificationSettingTO();
        this.markIncomplete(diff, result);
        return result;
    }

    public void setDeviceId(String deviceId) {
        this.checkMutable();
        // Every setter here follows the same order: checkMutable first, then requireValue on the
        // argument, then the store.
        this.deviceId = requireValue(deviceId);
    }

    public void setPlatform(PlatformEnum platform) {
        this.checkMutable();
        this.platform = requireValue(platform);
    }

    public void setRegister(boolean register) {
        this.checkMutable();
        this.register = register;
    }

    public void setToken(String token) {
        this.checkMutable();
        this.token = requireValue(token);
    }

    public void setTopic(String topic) {
        this.checkMutable();
        this.topic = requireValue(topic);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PushNotificationSettingTO)) {
            return false;
        } else {
            PushNotificationSettingTO other = (PushNotificationSettingTO)o;
            // Asking the other object's canEqual lets a subclass that overrides it refuse equality
            // from either side.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.register != other.register) {
                return false;
            } else {
                // Each reference field is compared null-safely: two nulls match, while one null
                // against a value does not.
                Object this$token = this.token;
                Object other$token = other.token;
                if (this$token == null) {
                    if (other$token != null) {
                        return false;
                    }
                } else if (!this$token.equals(other$token)) {
                    return false;
                }

                Object this$deviceId = this.deviceId;
                Object other$deviceId = other.deviceId;
                if (this$deviceId == null) {
                    if (other$deviceId != null) {
                        return false;
                    }
                } else if (!this$deviceId.equals(other$deviceId)) {
                    return false;
                }

                Object this$topic = this.topic;
                Object other$topic = other.topic;
                if (this$topic == null) {
                    if (other$topic != null) {
                        return false;
                    }
                } else if (!this$topic.equals(other$topic)) {
                    return false;
                }

                Object this$platform = this.platform;
                Object other$platform = other.platform;
                if (this$platform == null) {
                    if (other$platform != null) {
                        return false;
                    }
                } else if (!this$platform.equals(other$platform)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // Each field folds in as result * 59 + h, covering exactly the fields equals compares.
        // register adds 79 when true and 97 when false, and a null field adds 0.
        result = result * 59 + (this.register ? 79 : 97);
        Object $token = this.token;
        result = result * 59 + ($token == null ? 0 : $token.hashCode());
        Object $deviceId = this.deviceId;
        result = result * 59 + ($deviceId == null ? 0 : $deviceId.hashCode());
        Object $topic = this.topic;
        result = result * 59 + ($topic == null ? 0 : $topic.hashCode());
        Object $platform = this.platform;
        result = result * 59 + ($platform == null ? 0 : $platform.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.platform)) {
                this.platform.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int protocolVersion = reader.getProtocolVersion();
        if (protocolVersion < 9)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        this.deviceId = reader.readString();
        // Fields are read in the order they were written. The cast throws ClassCastException if
        // the stream holds another type at that position.
        this.platform = (PlatformEnum) reader.readObject();
        this.register = reader.readBoolean();
        this.token = reader.readString();
        // Before version 15 topic is not read, so it keeps its current value, which is "" on a new
        // instance.
        if (protocolVersion >= 15)
            this.topic = reader.readString();
    }

    @Override
    public String toString() {
        return "PushNotificationSettingTO(super=" + super.toString() + ", register=" + this.register + ", token=" + this.token + ", deviceId=" + this.deviceId + ", topic=" + this.topic + ", platform=" + this.platform + ")";
    }

    static {
        // DEFAULT is built and passed through isLeaf once, when the class loads.
        DEFAULT = new PushNotificationSettingTO();
        DEFAULT.isLeaf();
    }
}
