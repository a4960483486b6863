/*
 * Value object pairing a source, an item list, options and a label, assembled through a mutable
 * Builder. Builder.build wraps the item list so it cannot be modified. toBytes passes the whole
 * envelope to EnvelopeSerializer.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Envelope {

    /**
     * Shared envelope built from a fresh Builder's defaults: null source and options, no items and
     * an empty label.
     */
    public static final Envelope EMPTY = Envelope.builder().build();

    public final EnvelopeSource source;
    public final List<EnvelopeItem> items;
    public final EnvelopeOptions options;
    public final String label;

    /**
     * Stores the arguments as given, with no null checks or copying; only build wraps the list.
     */
    public Envelope(EnvelopeSource source, List<EnvelopeItem> items, EnvelopeOptions options, String label) {
        this.source = source;
        this.items = items;
        this.options = options;
        this.label = label;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getLabel() {
        return label;
    }

    public EnvelopeOptions getOptions() {
        return options;
    }

    public List<EnvelopeItem> getItems() {
        return items;
    }

    public EnvelopeSource getSource() {
        return source;
    }

    /**
     * Encodes again on every call; no result is cached.
     */
    public byte[] toBytes() {
        return EnvelopeSerializer.encode(this);
    }

    /**
     * Mutable builder whose public fields start with null source and options, an empty item list
     * and an empty label. Each setter returns the builder so calls can be chained.
     */
    public static final class Builder {
        public EnvelopeSource source = null;
        public List<EnvelopeItem> items = new ArrayList<>();
        public EnvelopeOptions options = null;
        public String label = "";

        public Builder addItem(EnvelopeItem item) {
            this.items.add(item);
            return this;
        }

        public Envelope build() {
            // The list is wrapped as unmodifiable, so callers of getItems cannot add or remove
            // items through the envelope.
            return new Envelope(source, Collections.unmodifiableList(items), options, label);
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setOptions(EnvelopeOptions options) {
            this.options = options;
            return this;
        }

        public Builder setSource(EnvelopeSource source) {
            this.source = source;
            return this;
        }
    }
}
