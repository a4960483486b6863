/*
 * Holds the settings for a study's cloud: two plot fields that start at -1 and two colour ints
 * that start at 0. All four travel as ints in alphabetical order after the base class's fields.
 * diff merges each int from another instance through FieldMerger.merge, and merge creates a new
 * instance filled by markIncomplete. equals and hashCode use the four ints plus the base state, in
 * declaration order.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class StudyCloudTO extends BaseTransferObject {
    /**
     * -1 is the starting value for both plot fields. positiveColor and negativeColor keep the
     * plain int default of 0.
     */
    public int upperPlot = -1;
    public int lowerPlot = -1;
    public int positiveColor;
    public int negativeColor;

    public static final StudyCloudTO DEFAULT;

    /**
     * Written alphabetically: lowerPlot, negativeColor, positiveColor, upperPlot; onMessageReceived uses the
     * same order.
     */
    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeInt(this.lowerPlot);
        dataWriter.writeInt(this.negativeColor);
        dataWriter.writeInt(this.positiveColor);
        dataWriter.writeInt(this.upperPlot);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        StudyCloudTO base = (StudyCloudTO) baseTransferObject;
        // A null argument that super.diff lets through fails here with NullPointerException, and
        // another transfer object type fails at the cast above.
        this.lowerPlot = FieldMerger.merge(base.lowerPlot, this.lowerPlot);
        this.negativeColor = FieldMerger.merge(base.negativeColor, this.negativeColor);
        this.positiveColor = FieldMerger.merge(base.positiveColor, this.positiveColor);
        this.upperPlot = FieldMerger.merge(base.upperPlot, this.upperPlot);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        StudyCloudTO target = (StudyCloudTO) result;
        StudyCloudTO baseCloud = (StudyCloudTO) base;
        // Without a base, the ints are copied as they are. With one, each field becomes
        // FieldMerger.delta of the base value and this value.
        target.lowerPlot = (baseCloud != null ? FieldMerger.delta(baseCloud.lowerPlot, this.lowerPlot) : this.lowerPlot);
        target.negativeColor = (baseCloud != null ? FieldMerger.delta(baseCloud.negativeColor, this.negativeColor) : this.negativeColor);
        target.positiveColor = (baseCloud != null ? FieldMerger.delta(baseCloud.positiveColor, this.positiveColor) : this.positiveColor);
        target.upperPlot = (baseCloud != null ? FieldMerger.delta(baseCloud.upperPlot, this.upperPlot) : this.upperPlot);
    }

    public boolean canEqual(Object o) {
        return o instanceof StudyCloudTO;
    }

    @Override
    public StudyCloudTO merge(NodeHandle nodeHandle) {
        this.checkComplete();
        StudyCloudTO copy = new StudyCloudTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyCloudTO)) {
            return false;
        }
        StudyCloudTO other = (StudyCloudTO) o;
        // The ints compare with ==, so no null checks are needed. The canEqual and base-class
        // checks run before any field is looked at.
        return other.canEqual(this) && super.equals(o) && this.upperPlot == other.upperPlot && this.lowerPlot == other.lowerPlot && this.positiveColor == other.positiveColor && this.negativeColor == other.negativeColor;
    }

    @Override
    public int hashCode() {
        // Example with a base hash of 0 and the default field values (upperPlot -1, lowerPlot -1,
        // colours 0): 59, 3480, 205319, 12113821, 714715439.
        int result = super.hashCode() + 59;
        result = result * 59 + this.upperPlot;
        result = result * 59 + this.lowerPlot;
        result = result * 59 + this.positiveColor;
        return result * 59 + this.negativeColor;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // All four reads are ints, so a change of order here would not be caught by a cast the way
        // a mismatched object read is. Each value would simply land in the wrong field.
        this.lowerPlot = dataReader.readInt();
        this.negativeColor = dataReader.readInt();
        this.positiveColor = dataReader.readInt();
        this.upperPlot = dataReader.readInt();
    }

    static {
        (DEFAULT = new StudyCloudTO()).isLeaf();
    }
}
