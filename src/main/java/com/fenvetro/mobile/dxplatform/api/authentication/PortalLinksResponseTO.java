/*
 * Response wrapping one PortalLinksTO, which starts as the shared PortalLinksTO.DEFAULT13. Reading
 * and writing are gated on protocol version 38: the base class handles its data first, then the
 * check throws InvalidObjectException for older versions before links is touched. merge builds a
 * blank response that markIncomplete fills from the patch, diff folds in a base response's links,
 * and isLeaf extends to the nested links.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Response carrying the portal links.
 */
public class PortalLinksResponseTO extends BaseTransferObject {

    public final static PortalLinksResponseTO INSTANCE = new PortalLinksResponseTO();

    static {
        INSTANCE.isLeaf();
    }

    public PortalLinksTO links = PortalLinksTO.DEFAULT13;

    @Override
    public PortalLinksResponseTO merge(NodeHandle patch) {
        checkComplete();
        PortalLinksResponseTO node = new PortalLinksResponseTO();
        markIncomplete(patch, node);
        return node;
    }

    public boolean canEqual(Object other){
        return other instanceof PortalLinksResponseTO;
    }

    /**
     * Returns the live reference held in links, not a copy.
     */
    public PortalLinksTO getLinks() {
        return links;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        int protocolVersion = dataInput.getProtocolVersion();
        if (protocolVersion < 38)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
        // Reached only for version 38 and above; a stream holding another type here fails the
        // cast.
        links = (PortalLinksTO) dataInput.readObject();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        int protocolVersion = dataOutput.getProtocolVersion();
        if (protocolVersion < 38)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
        // Mirrors the read side: the gate runs first, then exactly one object is written.
        dataOutput.writeObject(links);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // Throws ClassCastException when base is not a PortalLinksResponseTO.
        PortalLinksResponseTO baseNode = (PortalLinksResponseTO) base;
        links = FieldMerger.merge(baseNode.links, this.links);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        PortalLinksResponseTO tMergeNode = (PortalLinksResponseTO) mergeNode;
        PortalLinksResponseTO tPatch = (PortalLinksResponseTO) patch;
        // A null patch copies links as it is; otherwise FieldMerger.delta gets the patch value
        // first and this object's value second.
        tMergeNode.links = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.links, this.links) : this.links;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PortalLinksResponseTO)) return false;
        final PortalLinksResponseTO other = (PortalLinksResponseTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object linksDump = this.links;
        final Object otherLinksDump = other.links;
        // Delegates to PortalLinksTO.equals, so two responses match only when their links match by
        // that method.
        if (linksDump != null ? !linksDump.equals(otherLinksDump) : otherLinksDump != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object linksDump = this.links;
        result = result * PRIME + (linksDump == null ? 0 : linksDump.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Skipped when the base check fails or links is null.
            if (Objects.nonNull(links)) links.isLeaf();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PortalLinksResponseTO(super=" + super.toString() + ", links=" + links + ")";
    }
}
