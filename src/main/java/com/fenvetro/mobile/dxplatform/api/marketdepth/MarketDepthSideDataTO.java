/*
 * Holds one price level of a market-depth side as raw long and int numbers plus two strings, and
 * moves them through the same lifecycle as the container transfer objects. The eight fields are
 * written, read, diffed and delta-copied in alphabetical order: averagePrice, exchangeName,
 * histogram, marketMaker, orderCount, price, size, totalSize. equals and hashCode instead follow
 * declaration order. toString shows the long fields through Decimal.format rather than as raw
 * numbers. isLeaf is not overridden here, and none of the fields is a transfer object.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MarketDepthSideDataTO extends BaseTransferObject {
    public static final MarketDepthSideDataTO DEFAULT = new MarketDepthSideDataTO();
    /**
     * price is not set in the constructor, so it starts at the Java default of zero, the same
     * value the constructor gives the other numbers explicitly.
     */
    public long price;
    public long size;
    public long histogram;
    public long totalSize;
    public long averagePrice;
    public int orderCount;
    /**
     * Both strings start as empty strings rather than null, yet equals and hashCode still handle
     * null values.
     */
    public String marketMaker;
    public String exchangeName;

    static {
        DEFAULT.isLeaf();
    }

    public MarketDepthSideDataTO() {
        this.size = 0L;
        this.histogram = 0L;
        this.totalSize = 0L;
        this.averagePrice = 0L;
        this.orderCount = 0;
        this.marketMaker = "";
        this.exchangeName = "";
    }

    /**
     * Private and used only by toString; the other formatted getters are public and final.
     */
    private String getPrice() {
        return Decimal.format(this.price);
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        // The write order must mirror onMessageReceived field for field, including where
        // orderCount's int and the two strings sit between the longs. Reordering one side alone
        // shifts every later value onto the wrong field.
        w.writeLong(this.averagePrice);
        w.writeString(this.exchangeName);
        w.writeLong(this.histogram);
        w.writeString(this.marketMaker);
        w.writeInt(this.orderCount);
        w.writeLong(this.price);
        w.writeLong(this.size);
        w.writeLong(this.totalSize);
    }

    @Override
    public void diff(BaseTransferObject o) {
        super.diff(o);
        // o must be a MarketDepthSideDataTO; each number and string goes through the matching
        // FieldMerger.merge overload with the other's value first.
        MarketDepthSideDataTO other = (MarketDepthSideDataTO)o;
        this.averagePrice = FieldMerger.merge(other.averagePrice, this.averagePrice);
        this.exchangeName = FieldMerger.merge(other.exchangeName, this.exchangeName);
        this.histogram = FieldMerger.merge(other.histogram, this.histogram);
        this.marketMaker = FieldMerger.merge(other.marketMaker, this.marketMaker);
        this.orderCount = FieldMerger.merge(other.orderCount, this.orderCount);
        this.price = FieldMerger.merge(other.price, this.price);
        this.size = FieldMerger.merge(other.size, this.size);
        this.totalSize = FieldMerger.merge(other.totalSize, this.totalSize);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        MarketDepthSideDataTO target = (MarketDepthSideDataTO)targetNode;
        MarketDepthSideDataTO source = (MarketDepthSideDataTO)sourceNode;
        // With a null source the target becomes a plain field-by-field copy of this object;
        // otherwise each field is FieldMerger.delta of the source value and this value.
        target.averagePrice = source != null?FieldMerger.delta(source.averagePrice, this.averagePrice):this.averagePrice;
        target.exchangeName = source != null?FieldMerger.delta(source.exchangeName, this.exchangeName):this.exchangeName;
        target.histogram = source != null?FieldMerger.delta(source.histogram, this.histogram):this.histogram;
        target.marketMaker = source != null?FieldMerger.delta(source.marketMaker, this.marketMaker):this.marketMaker;
        target.orderCount = source != null?FieldMerger.delta(source.orderCount, this.orderCount):this.orderCount;
        target.price = source != null?FieldMerger.delta(source.price, this.price):this.price;
        target.size = source != null?FieldMerger.delta(source.size, this.size):this.size;
        target.totalSize = source != null?FieldMerger.delta(source.totalSize, this.totalSize):this.totalSize;
    }

    public boolean canEqual(Object other) {
        return other instanceof MarketDepthSideDataTO;
    }

    @Override
    public MarketDepthSideDataTO merge(NodeHandle source) {
        this.checkComplete();
        // The copy starts from constructor defaults, and markIncomplete then assigns all eight
        // fields.
        MarketDepthSideDataTO copy = new MarketDepthSideDataTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    /**
     * Returns the Decimal.format rendering of the raw long; the field itself keeps the unformatted
     * value used on the wire and in equals.
     */
    public final String getAveragePrice() {
        return Decimal.format(this.averagePrice);
    }

    public final String getHistogram() {
        return Decimal.format(this.histogram);
    }

    public final String getSize() {
        return Decimal.format(this.size);
    }

    public final String getTotalSize() {
        return Decimal.format(this.totalSize);
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof MarketDepthSideDataTO)) {
            return false;
        } else {
            MarketDepthSideDataTO other = (MarketDepthSideDataTO)o;
            if(!other.canEqual(this)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else if(this.price != other.price) {
                return false;
            } else if(this.size != other.size) {
                return false;
            } else if(this.histogram != other.histogram) {
                return false;
            } else if(this.totalSize != other.totalSize) {
                return false;
            } else if(this.averagePrice != other.averagePrice) {
                return false;
            } else if(this.orderCount != other.orderCount) {
                return false;
            } else {
                String this$marketMaker = this.marketMaker;
                String other$marketMaker = other.marketMaker;
                // Null-safe string comparison: two nulls match, a single null fails, and otherwise
                // String.equals decides.
                if(this$marketMaker == null) {
                    if(other$marketMaker != null) {
                        return false;
                    }
                } else if(!this$marketMaker.equals(other$marketMaker)) {
                    return false;
                }

                String this$exchangeName = this.exchangeName;
                String other$exchangeName = other.exchangeName;
                if(this$exchangeName == null) {
                    if(other$exchangeName != null) {
                        return false;
                    }
                } else if(!this$exchangeName.equals(other$exchangeName)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        long $price = this.price;
        // Each long is folded to an int by XORing its high 32 bits into it and keeping the low 32
        // bits; >>> binds tighter than ^. Example: price 0x100000002 gives 1 ^ 0x100000002 =
        // 0x100000003, which truncates to 3.
        result = result * 59 + (int)($price >>> 32 ^ $price);
        long $size = this.size;
        result = result * 59 + (int)($size >>> 32 ^ $size);
        long $histogram = this.histogram;
        result = result * 59 + (int)($histogram >>> 32 ^ $histogram);
        long $totalSize = this.totalSize;
        result = result * 59 + (int)($totalSize >>> 32 ^ $totalSize);
        long $averagePrice = this.averagePrice;
        result = result * 59 + (int)($averagePrice >>> 32 ^ $averagePrice);
        // orderCount is already an int, so it is added without folding.
        result = result * 59 + this.orderCount;
        String $marketMaker = this.marketMaker;
        result = result * 59 + ($marketMaker == null?0:$marketMaker.hashCode());
        String $exchangeName = this.exchangeName;
        result = result * 59 + ($exchangeName == null?0:$exchangeName.hashCode());
        return result;
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        super.onMessageReceived(r);
        // Reads in the same alphabetical order that onMessageSent writes; the typed reads must
        // line up with the writer's long, string and int calls.
        this.averagePrice = r.readLong();
        this.exchangeName = r.readString();
        this.histogram = r.readLong();
        this.marketMaker = r.readString();
        this.orderCount = r.readInt();
        this.price = r.readLong();
        this.size = r.readLong();
        this.totalSize = r.readLong();
    }

    @Override
    public String toString() {
        // The long fields appear formatted through the getters, while orderCount and the two
        // strings are printed raw.
        return "MarketDepthSideDataTO(super=" + super.toString() + ", price=" + this.getPrice() + ", size=" + this.getSize() + ", histogram=" + this.getHistogram() + ", totalSize=" + this.getTotalSize() + ", averagePrice=" + this.getAveragePrice() + ", orderCount=" + this.orderCount + ", marketMaker=" + this.marketMaker + ", exchangeName=" + this.exchangeName + ")";
    }
}
