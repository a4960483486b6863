/*
 * Carries a message string and a ListTO named markup, which default to an empty string and
 * ListTO.getEmpty(). After the superclass data it writes markup and then message, with no version
 * check, and reads them back in that order. diff merges another instance's fields into this one.
 * merge checks completeness and returns a new instance filled by markIncomplete, and isLeaf also
 * reaches the markup list.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MessageTO extends BaseTransferObject {

    public static final MessageTO defaultInstance =
            new MessageTO();

    static {
        // Because of the isLeaf override below, this load-time call also reaches the default
        // markup list.
        defaultInstance.isLeaf();
    }

    public com.fenvetro.pipestone.api.util.ListTO markup =
            com.fenvetro.pipestone.api.util.ListTO.getEmpty();
    public String message = "";

    @Override
    public void onMessageSent(DataWriter output)
            throws IOException {
        super.onMessageSent(output);
        {
            // markup goes out as an object and message as a string, and onMessageReceived reads
            // them in this same order.
            output.writeObject(markup);
            output.writeString(message);
        }
    }

    @Override
    public void diff(BaseTransferObject input) {
        super.diff(input);
        MessageTO other =
                (MessageTO) input;
        this.markup = FieldMerger.merge(other.markup, markup);
        this.message = FieldMerger.merge(other.message, message);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        MessageTO toEx = (MessageTO) to;
        MessageTO fromEx = (MessageTO) from;
        // A null fromEx copies both fields. Otherwise each field stores FieldMerger.delta against
        // the baseline's value.
        toEx.markup = ((fromEx == null) ? markup : FieldMerger.delta(fromEx.markup, markup));
        toEx.message = ((fromEx == null) ? message : FieldMerger.delta(fromEx.message, message));
    }

    public boolean canEqual(final Object other) {
        return other instanceof MessageTO;
    }

    @Override
    public MessageTO merge(NodeHandle updateRaw) {
        checkComplete();
        // The result is always a fresh instance, never this, with updateRaw used only as the
        // baseline for the deltas.
        MessageTO ret = new MessageTO();
        markIncomplete(updateRaw, ret);
        return ret;
    }

    public com.fenvetro.pipestone.api.util.ListTO getMarkup() {
        return markup;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageTO)) return false;
        final MessageTO other = (MessageTO) o;
        // The reverse canEqual check keeps equals symmetric. Both field comparisons are null-safe,
        // so two nulls count as equal.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$message = this.message;
        final Object other$message = other.message;
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        final Object this$markup = this.markup;
        final Object other$markup = other.markup;
        if (this$markup == null ? other$markup != null : !this$markup.equals(other$markup)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $message = this.message;
        // Fields are hashed in the same order equals compares them. For example, with
        // super.hashCode() at 0 and both fields null, the result goes 59, then 3481, then 3481*59
        // = 205379.
        result = result * PRIME + ($message == null ? 0 : $message.hashCode());
        final Object $markup = this.markup;
        result = result * PRIME + ($markup == null ? 0 : $markup.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // markup is visited only when the superclass returns true. Its own result is ignored.
        boolean hasLeaf = super.isLeaf();
        if(hasLeaf) {
            /* Propagate to subfields */
            if(!(markup == null)) {
                markup.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader input)
            throws IOException {
        super.onMessageReceived(input);
        {
            // The cast throws ClassCastException if the stream holds a different type here; a null
            // read passes the cast and replaces the default list with null.
            this.markup = (com.fenvetro.pipestone.api.util.ListTO) input.readObject();
            this.message = input.readString();
        }
    }

    @Override
    public String toString() {
        return "MessageTO(" +
                "super=" + super.toString() +
                ", message=" + message +
                ", markup=" + markup +
                ')';
    }

}
