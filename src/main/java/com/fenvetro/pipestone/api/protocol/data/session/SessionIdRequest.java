/*
 * Carries a session id together with a packet version and the last packet the client sent. The
 * three-argument constructor freezes the object at once through isLeaf(), and its first call
 * freezes the held packet too, while the no-argument constructor leaves it writable. diff,
 * markIncomplete and merge combine field values through FieldMerger, and the read and write hooks
 * move lastClientPacket, packetVersion and sessionId in that order.
 */
package com.fenvetro.pipestone.api.protocol.data.session;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import java.io.IOException;
import java.util.Objects;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class SessionIdRequest extends BaseTransferObject {

    /**
     * The static block sits above the instance field declarations, which is harmless: instance
     * initializers run inside the constructor, so DEFAULT already holds the declared initial
     * values when it is frozen.
     */
    public static final SessionIdRequest DEFAULT = new SessionIdRequest();

    static {
        DEFAULT.isLeaf();
    }

    public String sessionId = "";
    public int packetVersion;
    public Packet lastClientPacket = Packet.DEFAULT;

    /**
     * Only lastClientPacket goes through requireValue; sessionId is stored as given. The closing
     * isLeaf() means callers receive an object that is already frozen.
     */
    public SessionIdRequest(String sessionId, int packetVersion, Packet lastClientPacket) {
        this.sessionId = sessionId;
        this.packetVersion = packetVersion;
        this.lastClientPacket = BaseTransferObject.requireValue(lastClientPacket);
        isLeaf();
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(lastClientPacket)) {
                lastClientPacket.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void diff(BaseTransferObject target) {
        super.diff(target);
        SessionIdRequest that = (SessionIdRequest) target;
        lastClientPacket = FieldMerger.merge(that.lastClientPacket, this.lastClientPacket);
        packetVersion = FieldMerger.merge(that.packetVersion, this.packetVersion);
        sessionId = FieldMerger.merge(that.sessionId, this.sessionId);
    }

    @Override
    public void markIncomplete(NodeHandle fieldSetCompleteObj, NodeHandle incompleteObjToFill) {
        super.markIncomplete(fieldSetCompleteObj, incompleteObjToFill);
        SessionIdRequest completeObj = (SessionIdRequest) fieldSetCompleteObj;
        SessionIdRequest target = (SessionIdRequest) incompleteObjToFill;
        // Without a complete object, the target simply takes this object's values, for example
        // packetVersion 3 stays 3.
        target.lastClientPacket = completeObj != null ? FieldMerger.delta(completeObj.lastClientPacket, this.lastClientPacket) : this.lastClientPacket;
        target.packetVersion = completeObj != null ? FieldMerger.delta(completeObj.packetVersion, this.packetVersion) : this.packetVersion;
        target.sessionId = completeObj != null ? FieldMerger.delta(completeObj.sessionId, this.sessionId) : this.sessionId;
    }

    public boolean canEqual(Object other) {
        return other instanceof SessionIdRequest;
    }

    @Override
    public SessionIdRequest merge(NodeHandle fieldSetCompleteObj) {
        checkImmutable();
        SessionIdRequest copy = new SessionIdRequest();
        markIncomplete(fieldSetCompleteObj, copy);
        return copy;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SessionIdRequest)) {
            return false;
        }
        SessionIdRequest that = (SessionIdRequest) other;
        if (!that.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // sessionId is compared with equals and may be null on either side.
        if (sessionId == null ? that.sessionId != null : !sessionId.equals(that.sessionId)) {
            return false;
        }
        if (packetVersion != that.packetVersion) {
            return false;
        }
        return lastClientPacket == null ? that.lastClientPacket == null : lastClientPacket.equals(that.lastClientPacket);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // The same multiply-by-59 scheme as the other transfer objects; a null sessionId or packet
        // adds 0.
        result = (result * 59 + (sessionId == null ? 0 : sessionId.hashCode())) * 59 + packetVersion;
        return result * 59 + (lastClientPacket != null ? lastClientPacket.hashCode() : 0);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Reads mirror onMessageSent: packet, then version, then id; reordering one side alone
        // shifts every later field.
        lastClientPacket = (Packet) reader.readObject();
        packetVersion = reader.readInt();
        sessionId = reader.readString();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(lastClientPacket);
        writer.writeInt(packetVersion);
        writer.writeString(sessionId);
    }

    @Override
    public String toString() {
        return "SessionIdRequest(super=" + super.toString() + ", sessionId=" + sessionId + ", packetVersion="
                + packetVersion + ", lastClientPacket=" + lastClientPacket + ")";
    }
}
