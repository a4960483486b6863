/*
 * Carries one study parameter's range between peers: a name and localized name, a range type, a
 * StudyParameterTO value, from/till/step strings and a list of delimited values. onMessageSent and
 * onMessageReceived stream these eight fields after the base class's own data, in one fixed order,
 * so the two methods must change together. diff folds a source object's fields into this one
 * through FieldMerger.merge. merge(handle) builds a fresh object and has markIncomplete fill it
 * with FieldMerger.delta results against the handle. equals and hashCode cover the same eight
 * fields, and every setter checks mutability first.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class StudyParameterRangeTO extends BaseTransferObject {
    /**
     * Shared starting instance built during class initialization. Its constructor reads
     * StudyParameterTO.DEFAULT and StringListTO.EMPTY, so those classes are initialized first and
     * their constants are stored here by reference.
     */
    public static final StudyParameterRangeTO DEFAULT = new StudyParameterRangeTO();

    /**
     * Fields are declared alphabetically, which is also the order onMessageSent writes and
     * onMessageReceived reads them.
     */
    public StringListTO delimitedValues;
    public String from;
    public String localizedName;
    public String name;
    public String step;
    public String till;
    public StudyParameterRangeTypeEnum type;
    public StudyParameterTO value;

    static {
        // Freezes the shared default and, through isLeaf, the nested DEFAULT objects it
        // holds, so no caller can mutate state every new instance starts from.
        DEFAULT.isLeaf();
    }

    /**
     * Every reference field starts non-null: the strings hold literals, and type, value and
     * delimitedValues hold shared constants. value and delimitedValues point at the same
     * StudyParameterTO.DEFAULT and StringListTO.EMPTY objects in every new instance, so an edit
     * made inside those objects, rather than by replacing the field, would show in all of them.
     */
    public StudyParameterRangeTO() {
        this.name = "";
        this.localizedName = "";
        this.type = StudyParameterRangeTypeEnum.DEFAULT;
        this.value = StudyParameterTO.DEFAULT;
        this.from = "";
        this.till = "";
        this.step = "";
        this.delimitedValues = StringListTO.EMPTY;
    }

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        // Field order on the wire is alphabetical by field name and must match onMessageReceived
        // exactly; reordering either side corrupts every field read after the change.
        super.onMessageSent(output);
        output.writeObject(this.delimitedValues);
        output.writeString(this.from);
        output.writeString(this.localizedName);
        output.writeString(this.name);
        output.writeString(this.step);
        output.writeString(this.till);
        output.writeObject(this.type);
        output.writeObject(this.value);
    }

    /**
     * super.diff runs first, then diffSource is cast to this type, so a source of any other type
     * throws ClassCastException. Each of the eight fields is then replaced by
     * FieldMerger.merge(source field, current field), visited in alphabetical order.
     */
    @Override
    public void diff(BaseTransferObject diffSource) {
        super.diff(diffSource);
        StudyParameterRangeTO source = (StudyParameterRangeTO) diffSource;
        this.delimitedValues = FieldMerger.merge(source.delimitedValues, this.delimitedValues);
        this.from = FieldMerger.merge(source.from, this.from);
        this.localizedName = FieldMerger.merge(source.localizedName, this.localizedName);
        this.name = FieldMerger.merge(source.name, this.name);
        this.step = FieldMerger.merge(source.step, this.step);
        this.till = FieldMerger.merge(source.till, this.till);
        this.type = FieldMerger.merge(source.type, this.type);
        this.value = FieldMerger.merge(source.value, this.value);
    }

    /**
     * Fills target from this object's fields. With a non-null source, each field becomes
     * FieldMerger.delta(source field, this field); with a null source, the target simply receives
     * this object's values. Both handles are cast to this type, so a handle of another type throws
     * ClassCastException.
     */
    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        StudyParameterRangeTO _source = (StudyParameterRangeTO) source;
        StudyParameterRangeTO _target = (StudyParameterRangeTO) target;
        _target.delimitedValues = _source != null ? FieldMerger.delta(_source.delimitedValues, this.delimitedValues) : this.delimitedValues;
        _target.from = _source != null ? FieldMerger.delta(_source.from, this.from) : this.from;
        _target.localizedName = _source != null ? FieldMerger.delta(_source.localizedName, this.localizedName) : this.localizedName;
        _target.name = _source != null ? FieldMerger.delta(_source.name, this.name) : this.name;
        _target.step = _source != null ? FieldMerger.delta(_source.step, this.step) : this.step;
        _target.till = _source != null ? FieldMerger.delta(_source.till, this.till) : this.till;
        _target.type = _source != null ? FieldMerger.delta(_source.type, this.type) : this.type;
        _target.value = _source != null ? FieldMerger.delta(_source.value, this.value) : this.value;
    }

    public boolean canEqual(Object other) {
        return other instanceof StudyParameterRangeTO;
    }

    /**
     * The cast relies on asMutable returning an instance of this class; any other result throws
     * ClassCastException here.
     */
    public StudyParameterRangeTO copy() {
        return (StudyParameterRangeTO) super.asMutable();
    }

    /**
     * checkComplete runs before anything is built. markIncomplete is then called on this object,
     * with handle as source and a new default instance as target. The result therefore holds this
     * object's values when handle is null and FieldMerger.delta results otherwise; these lines
     * leave the receiver itself unchanged.
     */
    @Override
    public StudyParameterRangeTO merge(NodeHandle handle) {
        checkComplete();
        StudyParameterRangeTO result = new StudyParameterRangeTO();
        markIncomplete(handle, result);
        return result;
    }

    public StringListTO getDelimitedValues() {
        return this.delimitedValues;
    }

    public String getFrom() {
        return this.from;
    }

    public String getName() {
        return this.name;
    }

    public String getTill() {
        return this.till;
    }

    public StudyParameterTO getValue() {
        return this.value;
    }

    /**
     * Each setter calls checkMutable before assigning, and stores requireValue's result rather
     * than the raw argument.
     */
    public void setLocalizedName(String localizedName) {
        checkMutable();
        this.localizedName = requireValue(localizedName);
    }

    public void setName(String name) {
        checkMutable();
        this.name = requireValue(name);
    }

    public void setType(StudyParameterRangeTypeEnum type) {
        checkMutable();
        this.type = requireValue(type);
    }

    public void setValue(StudyParameterTO value) {
        checkMutable();
        this.value = requireValue(value);
    }

    /**
     * Follows the canEqual pattern: calling other.canEqual(this) lets a subclass that overrides
     * canEqual refuse equality with a plain instance, which keeps equals symmetric. After
     * super.equals, fields are compared null-safely in toString order rather than wire order; the
     * set of fields matches hashCode's.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyParameterRangeTO)) {
            return false;
        }
        StudyParameterRangeTO other = (StudyParameterRangeTO) o;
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
        StudyParameterRangeTypeEnum this$type = this.type;
        StudyParameterRangeTypeEnum other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
            return false;
        }
        StudyParameterTO this$value = this.value;
        StudyParameterTO other$value = other.value;
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) {
            return false;
        }
        String this$from = this.from;
        String other$from = other.from;
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) {
            return false;
        }
        String this$till = this.till;
        String other$till = other.till;
        if (this$till == null ? other$till != null : !this$till.equals(other$till)) {
            return false;
        }
        String this$step = this.step;
        String other$step = other.step;
        if (this$step == null ? other$step != null : !this$step.equals(other$step)) {
            return false;
        }
        StringListTO this$delimitedValues = this.delimitedValues;
        StringListTO other$delimitedValues = other.delimitedValues;
        return this$delimitedValues == null ? other$delimitedValues == null : this$delimitedValues.equals(other$delimitedValues);
    }

    /**
     * Starts from super.hashCode() + 59. For each field in equals order, the running value is
     * multiplied by 59 and the field's hash is added, with 0 for null; for example, a name of "a"
     * adds 97 at its step. int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String $name = this.name;
        result = result * 59 + ($name == null ? 0 : $name.hashCode());
        String $localizedName = this.localizedName;
        result = result * 59 + ($localizedName == null ? 0 : $localizedName.hashCode());
        StudyParameterRangeTypeEnum $type = this.type;
        result = result * 59 + ($type == null ? 0 : $type.hashCode());
        StudyParameterTO $value = this.value;
        result = result * 59 + ($value == null ? 0 : $value.hashCode());
        String $from = this.from;
        result = result * 59 + ($from == null ? 0 : $from.hashCode());
        String $till = this.till;
        result = result * 59 + ($till == null ? 0 : $till.hashCode());
        String $step = this.step;
        result = result * 59 + ($step == null ? 0 : $step.hashCode());
        StringListTO $delimitedValues = this.delimitedValues;
        return result * 59 + ($delimitedValues == null ? 0 : $delimitedValues.hashCode());
    }

    /**
     * Only when super.isLeaf() returns true are the non-null nested objects delimitedValues, type
     * and value visited and true returned. Otherwise nothing nested is touched and the result is
     * false. The nested calls' own return values are ignored.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.delimitedValues)) {
                this.delimitedValues.isLeaf();
            }
            if (Objects.nonNull(this.type)) {
                this.type.isLeaf();
            }
            if (Objects.nonNull(this.value)) {
                this.value.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        // Must read fields in the same order onMessageSent writes them: delimitedValues, from,
        // localizedName, name, step, till, type, value.
        super.onMessageReceived(input);
        this.delimitedValues = (StringListTO) input.readObject();
        this.from = input.readString();
        this.localizedName = input.readString();
        this.name = input.readString();
        this.step = input.readString();
        this.till = input.readString();
        this.type = (StudyParameterRangeTypeEnum) input.readObject();
        this.value = (StudyParameterTO) input.readObject();
    }

    @Override
    public String toString() {
        return "StudyParameterRangeTO(super=" + super.toString() + ", name=" + this.name + ", localizedName=" + this.localizedName + ", type=" + this.type + ", value=" + this.value + ", from=" + this.from + ", till=" + this.till + ", step=" + this.step + ", delimitedValues=" + this.delimitedValues + ")";
    }
}
