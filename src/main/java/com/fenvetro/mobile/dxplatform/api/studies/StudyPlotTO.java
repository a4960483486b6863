/*
 * Describes one plotted output of a study: a name, a localized name, a StudyPlotTypeEnum type and
 * two ints, color and shift. The ints serialize with writeInt/readInt and start at 0, because the
 * constructor sets only the reference fields. Like its sibling transfer objects, it writes
 * base-class data before its own fields in alphabetical order and merges field by field through
 * FieldMerger. merge(handle) derives its result by running markIncomplete into a fresh instance.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class StudyPlotTO extends BaseTransferObject {
    /**
     * Shared instance created at class load; its color and shift are 0 and its reference fields
     * hold the constructor's values.
     */
    public static final StudyPlotTO DEFAULT = new StudyPlotTO();

    public int color;
    public String localizedName;
    public String name;
    public int shift;
    public StudyPlotTypeEnum type;

    static {
        DEFAULT.isLeaf();
    }

    /**
     * color and shift are left at Java's default of 0; only the reference fields get explicit
     * starting values.
     */
    public StudyPlotTO() {
        this.name = "";
        this.localizedName = "";
        this.type = StudyPlotTypeEnum.DEFAULT;
    }

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        // Wire order is color, localizedName, name, shift, type; onMessageReceived reads the same
        // sequence.
        output.writeInt(this.color);
        output.writeString(this.localizedName);
        output.writeString(this.name);
        output.writeInt(this.shift);
        output.writeObject(this.type);
    }

    /**
     * super.diff runs first, then diffSource is cast, so a non-StudyPlotTO throws
     * ClassCastException.
     */
    @Override
    public void diff(BaseTransferObject diffSource) {
        super.diff(diffSource);
        StudyPlotTO source = (StudyPlotTO) diffSource;
        // Int fields go through the int FieldMerger.merge, so they follow the same merge rule as the string and
        // object fields.
        this.color = FieldMerger.merge(source.color, this.color);
        this.localizedName = FieldMerger.merge(source.localizedName, this.localizedName);
        this.name = FieldMerger.merge(source.name, this.name);
        this.shift = FieldMerger.merge(source.shift, this.shift);
        this.type = FieldMerger.merge(source.type, this.type);
    }

    /**
     * color is computed into the local i before assignment, while shift is assigned directly. Both
     * take this object's value when source is null, and FieldMerger.delta of the int pair
     * otherwise. The casts make a handle of another type throw ClassCastException.
     */
    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        StudyPlotTO _source = (StudyPlotTO) source;
        StudyPlotTO _target = (StudyPlotTO) target;
        int i;
        i = _source != null ? FieldMerger.delta(_source.color, this.color) : this.color;
        _target.color = i;
        _target.localizedName = _source != null ? FieldMerger.delta(_source.localizedName, this.localizedName) : this.localizedName;
        _target.name = _source != null ? FieldMerger.delta(_source.name, this.name) : this.name;
        _target.shift = _source != null ? FieldMerger.delta(_source.shift, this.shift) : this.shift;
        _target.type = _source != null ? FieldMerger.delta(_source.type, this.type) : this.type;
    }

    public boolean canEqual(Object other) {
        return other instanceof StudyPlotTO;
    }

    public StudyPlotTO copy() {
        return (StudyPlotTO) super.asMutable();
    }

    /**
     * checkComplete guards entry, then a new StudyPlotTO is filled from this object relative to
     * handle and returned.
     */
    @Override
    public StudyPlotTO merge(NodeHandle handle) {
        checkComplete();
        StudyPlotTO result = new StudyPlotTO();
        markIncomplete(handle, result);
        return result;
    }

    public int getColor() {
        return this.color;
    }

    public String getLocalizedName() {
        return this.localizedName;
    }

    public String getName() {
        return this.name;
    }

    public int getShift() {
        return this.shift;
    }

    public StudyPlotTypeEnum getType() {
        return this.type;
    }

    /**
     * Unlike the reference setters, the int is stored exactly as given after checkMutable, with no
     * requireValue pass and no range check, so any int, including a negative one, is kept.
     */
    public void setColor(int color) {
        checkMutable();
        this.color = color;
    }

    public void setLocalizedName(String localizedName) {
        checkMutable();
        this.localizedName = requireValue(localizedName);
    }

    public void setName(String name) {
        checkMutable();
        this.name = requireValue(name);
    }

    public void setType(StudyPlotTypeEnum type) {
        checkMutable();
        this.type = requireValue(type);
    }

    /**
     * Reference fields are compared null-safely first, then color and shift with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyPlotTO)) {
            return false;
        }
        StudyPlotTO other = (StudyPlotTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String this$name = this.name;
        String other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        String this$localizedName = this.localizedName;
        String other$localizedName = other.localizedName;
        if (this$localizedName == null ? other$localizedName != null : !this$localizedName.equals(other$localizedName)) {
            return false;
        }
        StudyPlotTypeEnum this$type = this.type;
        StudyPlotTypeEnum other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        return this.shift == other.shift;
    }

    /**
     * The ints are added directly, with no null case. If h is the value after the type step, color
     * 2 and shift 3 give (h * 59 + 2) * 59 + 3, which is h * 3481 + 121.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String $name = this.name;
        result = result * 59 + ($name == null ? 0 : $name.hashCode());
        String $localizedName = this.localizedName;
        result = result * 59 + ($localizedName == null ? 0 : $localizedName.hashCode());
        StudyPlotTypeEnum $type = this.type;
        result = result * 59 + ($type == null ? 0 : $type.hashCode());
        result = result * 59 + this.color;
        return result * 59 + this.shift;
    }

    /**
     * type is the only nested object visited; the ints and strings have nothing to walk.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.type)) {
                this.type.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        // Must mirror onMessageSent order: color, localizedName, name, shift, type.
        super.onMessageReceived(input);
        this.color = input.readInt();
        this.localizedName = input.readString();
        this.name = input.readString();
        this.shift = input.readInt();
        this.type = (StudyPlotTypeEnum) input.readObject();
    }

    @Override
    public String toString() {
        return "StudyPlotTO(super=" + super.toString() + ", name=" + this.name + ", localizedName=" + this.localizedName + ", type=" + this.type + ", color=" + this.color + ", shift=" + this.shift + ")";
    }
}
