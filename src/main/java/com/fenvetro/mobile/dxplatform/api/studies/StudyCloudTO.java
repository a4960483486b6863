package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

/**
 * Plot indices default to -1, unlike the colors, which default to 0.
 */
@ToString(callSuper = true)
public class StudyCloudTO extends BaseTransferObject {
    /**
     * -1 is the default, so DEFAULT and fresh instances carry -1 for both plots.
     */
    public int upperPlot = -1;
    public int lowerPlot = -1;
    public int positiveColor;
    public int negativeColor;

    public static final StudyCloudTO DEFAULT;

    /**
     * Written alphabetically: lowerPlot, negativeColor, positiveColor, upperPlot; read uses the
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
        StudyCloudTO s = (StudyCloudTO) baseTransferObject;
        // Merge order matches the wire order. The order only matters for consistency, since the
        // ints are independent.
        this.lowerPlot = FieldMerger.merge(s.lowerPlot, this.lowerPlot);
        this.negativeColor = FieldMerger.merge(s.negativeColor, this.negativeColor);
        this.positiveColor = FieldMerger.merge(s.positiveColor, this.positiveColor);
        this.upperPlot = FieldMerger.merge(s.upperPlot, this.upperPlot);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle nodeHandle2) {
        super.markIncomplete(nodeHandle, nodeHandle2);
        StudyCloudTO s = (StudyCloudTO) nodeHandle2;
        StudyCloudTO s2 = (StudyCloudTO) nodeHandle;
        // Each int is copied through FieldMerger only when a source exists; otherwise this
        // object's value is used.
        s.lowerPlot = (s2 != null ? FieldMerger.delta(s2.lowerPlot, this.lowerPlot) : this.lowerPlot);
        s.negativeColor = (s2 != null ? FieldMerger.delta(s2.negativeColor, this.negativeColor) : this.negativeColor);
        s.positiveColor = (s2 != null ? FieldMerger.delta(s2.positiveColor, this.positiveColor) : this.positiveColor);
        s.upperPlot = (s2 != null ? FieldMerger.delta(s2.upperPlot, this.upperPlot) : this.upperPlot);
    }

    public boolean canEqual(Object o) {
        return o instanceof StudyCloudTO;
    }

    @Override
    public StudyCloudTO merge(NodeHandle nodeHandle) {
        this.checkComplete();
        StudyCloudTO s = new StudyCloudTO();
        this.markIncomplete(nodeHandle, s);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyCloudTO)) {
            return false;
        }
        StudyCloudTO studyCloudTO = (StudyCloudTO) o;
        return studyCloudTO.canEqual(this) && super.equals(o) && this.upperPlot == studyCloudTO.upperPlot && this.lowerPlot == studyCloudTO.lowerPlot && this.positiveColor == studyCloudTO.positiveColor && this.negativeColor == studyCloudTO.negativeColor;
    }

    @Override
    public int hashCode() {
        // Ints fold in directly, with no null case. For example, with base hash 0 and all fields
        // 0: ((((59)*59)*59)*59)*59, wrapping on overflow.
        int i = super.hashCode() + 59;
        i = i * 59 + this.upperPlot;
        i = i * 59 + this.lowerPlot;
        i = i * 59 + this.positiveColor;
        return i * 59 + this.negativeColor;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Must match write's alphabetical order, or the colors and plots swap.
        this.lowerPlot = dataReader.readInt();
        this.negativeColor = dataReader.readInt();
        this.positiveColor = dataReader.readInt();
        this.upperPlot = dataReader.readInt();
    }

    static {
        (DEFAULT = new StudyCloudTO()).isLeaf();
    }
}
