/*
 * Describes one study. It holds four names (plain and localized, short and full), an overlaying
 * flag, and two ListTO collections whose elements the getters cast to StudyPlotTO and
 * StudyParameterRangeTO. The wire form writes the base fields and then the seven fields
 * alphabetically, and onMessageReceived reads them in that order. The setters, add methods and
 * index getters first call checkMutable. The list methods store copyList() into the field before
 * changing it, and the getters also swap the element for a copy that they return. diff and merge
 * follow the FieldMerger pattern of the other transfer objects.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok adds a getter for each field; for the boolean it is isOverlaying.
 */
@Getter
@ToString(callSuper = true)
public class StudyDescriptionTO extends BaseTransferObject {
    public String name = "";
    public String fullName = "";
    public String localizedName = "";
    public String localizedFullName = "";
    /**
     * Both lists start as the result of ListTO.getEmpty(). The add and get methods replace them
     * with copyList() before changing anything.
     */
    public ListTO plots = ListTO.getEmpty();
    public ListTO parameterRanges = ListTO.getEmpty();
    public boolean overlaying;

    /**
     * Assigned once, in the static block at the end of the class, from a plain new instance.
     */
    public static final StudyDescriptionTO DEFAULT;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.fullName);
        dataWriter.writeString(this.localizedFullName);
        dataWriter.writeString(this.localizedName);
        dataWriter.writeString(this.name);
        // The boolean sits between the names and the lists because fields go out alphabetically,
        // and onMessageReceived must read it at the same point.
        dataWriter.writeBoolean(this.overlaying);
        dataWriter.writeObject(this.parameterRanges);
        dataWriter.writeObject(this.plots);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // A null argument that super.diff lets through fails here with NullPointerException.
        StudyDescriptionTO base = (StudyDescriptionTO) baseTransferObject;
        this.fullName = FieldMerger.merge(base.fullName, this.fullName);
        this.localizedFullName = FieldMerger.merge(base.localizedFullName, this.localizedFullName);
        this.localizedName = FieldMerger.merge(base.localizedName, this.localizedName);
        this.name = FieldMerger.merge(base.name, this.name);
        this.parameterRanges = FieldMerger.merge(base.parameterRanges, this.parameterRanges);
        this.plots = FieldMerger.merge(base.plots, this.plots);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        StudyDescriptionTO target = (StudyDescriptionTO) result;
        StudyDescriptionTO baseDescription = (StudyDescriptionTO) base;
        target.fullName = (baseDescription != null ? FieldMerger.delta(baseDescription.fullName, this.fullName) : this.fullName);
        target.localizedFullName = (baseDescription != null ? FieldMerger.delta(baseDescription.localizedFullName, this.localizedFullName) : this.localizedFullName);
        target.localizedName = (baseDescription != null ? FieldMerger.delta(baseDescription.localizedName, this.localizedName) : this.localizedName);
        target.name = (baseDescription != null ? FieldMerger.delta(baseDescription.name, this.name) : this.name);
        // overlaying takes this object's value whether or not a base is given.
        target.overlaying = this.overlaying;
        target.parameterRanges = (baseDescription != null ? FieldMerger.delta(baseDescription.parameterRanges, this.parameterRanges) : this.parameterRanges);
        target.plots = (baseDescription != null ? FieldMerger.delta(baseDescription.plots, this.plots) : this.plots);
    }

    public void addParameterRange(StudyParameterRangeTO parameterRange) {
        // checkMutable runs before the value check and before the list is touched, so if either
        // throws, neither the field nor the list changes.
        this.checkMutable();
        BaseTransferObject.requireValue(parameterRange);
        // The field takes copyList()'s result before add, so the element goes into that list
        // rather than the one the field held, which starts as the getEmpty() value.
        this.parameterRanges = this.parameterRanges.copyList();
        this.parameterRanges.add(parameterRange);
    }

    public void addPlot(StudyPlotTO plot) {
        this.checkMutable();
        BaseTransferObject.requireValue(plot);
        // Same copy-then-add steps as addParameterRange, applied to plots.
        this.plots = this.plots.copyList();
        this.plots.add(plot);
    }

    public boolean canEqual(Object o) {
        return o instanceof StudyDescriptionTO;
    }

    // Replaces the element with a mutable copy and returns it.
    public StudyParameterRangeTO getParameterRange(int index) {
        // Works only on a mutable object. An out-of-range index fails in get, after the list has
        // already been replaced by its copy.
        this.checkMutable();
        this.parameterRanges = this.parameterRanges.copyList();
        StudyParameterRangeTO range = (StudyParameterRangeTO) this.parameterRanges.get(index);
        // The copy is stored back at the same index and returned, so changes made through the
        // returned object show up in this description's list.
        range = range.copy();
        this.parameterRanges.set(index, range);
        return range;
    }

    // Replaces the element with a mutable copy and returns it.
    public StudyPlotTO getPlot(int index) {
        // Same steps as getParameterRange. An element that is not a StudyPlotTO fails the cast
        // after the list copy has already been stored.
        this.checkMutable();
        this.plots = this.plots.copyList();
        StudyPlotTO plot = (StudyPlotTO) this.plots.get(index);
        plot = plot.copy();
        this.plots.set(index, plot);
        return plot;
    }

    @Override
    public StudyDescriptionTO merge(NodeHandle nodeHandle) {
        this.checkComplete();
        StudyDescriptionTO copy = new StudyDescriptionTO();
        // nodeHandle is the base for markIncomplete. With null, the copy shares this object's
        // string and list references.
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    public void setFullName(String fullName) {
        this.checkMutable();
        // The field takes whatever requireValue returns. checkMutable runs first, so an object it
        // rejects is left unchanged.
        this.fullName = BaseTransferObject.requireValue(fullName);
    }

    public void setLocalizedFullName(String localizedFullName) {
        this.checkMutable();
        // Same pattern as setFullName: the mutability check first, then the stored value is
        // requireValue's result.
        this.localizedFullName = BaseTransferObject.requireValue(localizedFullName);
    }

    public void setLocalizedName(String localizedName) {
        this.checkMutable();
        this.localizedName = BaseTransferObject.requireValue(localizedName);
    }

    public void setName(String name) {
        this.checkMutable();
        this.name = BaseTransferObject.requireValue(name);
    }

    public void setOverlaying(boolean overlaying) {
        this.checkMutable();
        this.overlaying = overlaying;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyDescriptionTO)) {
            return false;
        }
        StudyDescriptionTO other = (StudyDescriptionTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String name = this.name;
        String otherName = other.name;
        // Each labelled block breaks out when the pair matches (both null, or equals) and
        // otherwise falls through to return false. The same shape repeats for every reference
        // field below.
        nameCheck:
        {
            if (name == null) {
                if (otherName == null) {
                    break nameCheck;
                }
            } else if (name.equals(otherName)) {
                break nameCheck;
            }
            return false;
        }
        String fullName = this.fullName;
        String otherFullName = other.fullName;
        fullNameCheck:
        {
            if (fullName == null) {
                if (otherFullName == null) {
                    break fullNameCheck;
                }
            } else if (fullName.equals(otherFullName)) {
                break fullNameCheck;
            }
            return false;
        }
        String localizedName = this.localizedName;
        String otherLocalizedName = other.localizedName;
        localizedNameCheck:
        {
            if (localizedName == null) {
                if (otherLocalizedName == null) {
                    break localizedNameCheck;
                }
            } else if (localizedName.equals(otherLocalizedName)) {
                break localizedNameCheck;
            }
            return false;
        }
        String localizedFullName = this.localizedFullName;
        String otherLocalizedFullName = other.localizedFullName;
        localizedFullNameCheck:
        {
            if (localizedFullName == null) {
                if (otherLocalizedFullName == null) {
                    break localizedFullNameCheck;
                }
            } else if (localizedFullName.equals(otherLocalizedFullName)) {
                break localizedFullNameCheck;
            }
            return false;
        }
        ListTO plots = this.plots;
        ListTO otherPlots = other.plots;
        plotsCheck:
        {
            if (plots == null) {
                if (otherPlots == null) {
                    break plotsCheck;
                }
            } else if (plots.equals(otherPlots)) {
                break plotsCheck;
            }
            return false;
        }
        ListTO parameterRanges = this.parameterRanges;
        ListTO otherParameterRanges = other.parameterRanges;
        parameterRangesCheck:
        {
            if (parameterRanges == null) {
                if (otherParameterRanges == null) {
                    break parameterRangesCheck;
                }
            } else if (parameterRanges.equals(otherParameterRanges)) {
                break parameterRangesCheck;
            }
            return false;
        }
        // overlaying is compared last, after the six reference fields.
        if (this.overlaying != other.overlaying) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other transfer objects: multiply by 59 and add each field's hash in
        // declaration order, with null counting 0. With seven fields the products leave int range
        // and wrap; 59 to the sixth power already exceeds 2^31.
        int result = super.hashCode() + 59;
        String name = this.name;
        result = result * 59 + ((name == null) ? 0 : name.hashCode());
        String fullName = this.fullName;
        result = result * 59 + ((fullName == null) ? 0 : fullName.hashCode());
        String localizedName = this.localizedName;
        result = result * 59 + ((localizedName == null) ? 0 : localizedName.hashCode());
        String localizedFullName = this.localizedFullName;
        result = result * 59 + ((localizedFullName == null) ? 0 : localizedFullName.hashCode());
        ListTO plots = this.plots;
        result = result * 59 + ((plots == null) ? 0 : plots.hashCode());
        ListTO parameterRanges = this.parameterRanges;
        result = result * 59 + ((parameterRanges == null) ? 0 : parameterRanges.hashCode());
        // A true flag adds 79 and a false one adds 97, so the flag changes the hash even when
        // every other field matches.
        return result * 59 + (this.overlaying ? 79 : 97);
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The two lists are visited only after super.isLeaf() is true. Their own results do
            // not change the returned value.
            if (Objects.nonNull(this.parameterRanges)) {
                this.parameterRanges.isLeaf();
            }
            if (Objects.nonNull(this.plots)) {
                this.plots.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        // Must read in the same alphabetical order as onMessageSent.
        super.onMessageReceived(dataReader);
        this.fullName = dataReader.readString();
        this.localizedFullName = dataReader.readString();
        this.localizedName = dataReader.readString();
        this.name = dataReader.readString();
        this.overlaying = dataReader.readBoolean();
        // A non-ListTO object at either list position throws ClassCastException. A null read
        // passes the cast.
        this.parameterRanges = (ListTO) dataReader.readObject();
        this.plots = (ListTO) dataReader.readObject();
    }

    static {
        (DEFAULT = new StudyDescriptionTO()).isLeaf();
    }
}
