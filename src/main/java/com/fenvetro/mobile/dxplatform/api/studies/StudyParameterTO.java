/*
 * Carries a single study parameter: a name, a localized name, a StudyParameterTypeEnum type and a
 * string value. It follows the same lifecycle as the other transfer objects here. A shared DEFAULT
 * is prepared with isLeaf at class load, base-class data is written before four fields in a fixed
 * order, diff and markIncomplete go through FieldMerger, and setters check mutability first.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class StudyParameterTO extends BaseTransferObject {
    /**
     * StudyParameterRangeTO's constructor stores this very instance as its value, so it is shared
     * by every range object that keeps the default.
     */
    public static final StudyParameterTO DEFAULT = new StudyParameterTO();

    public String localizedName;
    public String name;
    public StudyParameterTypeEnum type;
    public String value;

    static {
        // Runs once at class initialization, after DEFAULT is fully constructed, and reaches the
        // nested type through isLeaf below; the returned boolean is ignored.
        DEFAULT.isLeaf();
    }

    /**
     * Reference fields start non-null so onMessageSent and equals see empty values rather than null in
     * a new object.
     */
    public StudyParameterTO() {
        this.name = "";
        this.localizedName = "";
        this.type = StudyParameterTypeEnum.DEFAULT;
        this.value = "";
    }

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        // Wire order is localizedName, name, type, value and must stay in step with onMessageReceived.
        super.onMessageSent(output);
        output.writeString(this.localizedName);
        output.writeString(this.name);
        output.writeObject(this.type);
        output.writeString(this.value);
    }

    /**
     * diffSource is cast after super.diff, so a different type throws ClassCastException. Each
     * field then takes FieldMerger.merge(source field, current field).
     */
    @Override
    public void diff(BaseTransferObject diffSource) {
        super.diff(diffSource);
        StudyParameterTO source = (StudyParameterTO) diffSource;
        this.localizedName = FieldMerger.merge(source.localizedName, this.localizedName);
        this.name = FieldMerger.merge(source.name, this.name);
        this.type = FieldMerger.merge(source.type, this.type);
        this.value = FieldMerger.merge(source.value, this.value);
    }

    /**
     * With a null source the target receives this object's four fields unchanged; otherwise each
     * becomes FieldMerger.delta(source field, this field). A handle of another type fails at the
     * casts.
     */
    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        StudyParameterTO _source = (StudyParameterTO) source;
        StudyParameterTO _target = (StudyParameterTO) target;
        _target.localizedName = _source != null ? FieldMerger.delta(_source.localizedName, this.localizedName) : this.localizedName;
        _target.name = _source != null ? FieldMerger.delta(_source.name, this.name) : this.name;
        _target.type = _source != null ? FieldMerger.delta(_source.type, this.type) : this.type;
        _target.value = _source != null ? FieldMerger.delta(_source.value, this.value) : this.value;
    }

    public boolean canEqual(Object other) {
        return other instanceof StudyParameterTO;
    }

    public StudyParameterTO copy() {
        return (StudyParameterTO) super.asMutable();
    }

    /**
     * checkComplete guards entry. A fresh default instance is then filled by markIncomplete, with
     * handle as source, and returned without these lines modifying this object.
     */
    @Override
    public StudyParameterTO merge(NodeHandle handle) {
        checkComplete();
        StudyParameterTO result = new StudyParameterTO();
        markIncomplete(handle, result);
        return result;
    }

    public String getLocalizedName() {
        return this.localizedName;
    }

    public String getName() {
        return this.name;
    }

    public StudyParameterTypeEnum getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Each setter checks mutability before assigning and stores requireValue's result rather than
     * the argument itself.
     */
    public void setLocalizedName(String localizedName) {
        checkMutable();
        this.localizedName = requireValue(localizedName);
    }

    public void setName(String name) {
        checkMutable();
        this.name = requireValue(name);
    }

    public void setType(StudyParameterTypeEnum type) {
        checkMutable();
        this.type = requireValue(type);
    }

    public void setValue(String value) {
        checkMutable();
        this.value = requireValue(value);
    }

    /**
     * Comparisons are null-safe and run in name, localizedName, type, value order; the last
     * comparison's result is returned directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyParameterTO)) {
            return false;
        }
        StudyParameterTO other = (StudyParameterTO) o;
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
        StudyParameterTypeEnum this$type = this.type;
        StudyParameterTypeEnum other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
            return false;
        }
        String this$value = this.value;
        String other$value = other.value;
        return this$value == null ? other$value == null : this$value.equals(other$value);
    }

    /**
     * Starts at super.hashCode() + 59, then for name, localizedName, type and value in turn
     * multiplies by 59 and adds the field's hash, or 0 for null. For example, a value of "a" adds
     * 97 as the final step, since "a".hashCode() is 97.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String $name = this.name;
        result = result * 59 + ($name == null ? 0 : $name.hashCode());
        String $localizedName = this.localizedName;
        result = result * 59 + ($localizedName == null ? 0 : $localizedName.hashCode());
        StudyParameterTypeEnum $type = this.type;
        result = result * 59 + ($type == null ? 0 : $type.hashCode());
        String $value = this.value;
        return result * 59 + ($value == null ? 0 : $value.hashCode());
    }

    /**
     * type is the only nested object here; the string fields are passed over.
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
        // Reads in exactly the order onMessageSent writes; any mismatch shifts every later field.
        super.onMessageReceived(input);
        this.localizedName = input.readString();
        this.name = input.readString();
        this.type = (StudyParameterTypeEnum) input.readObject();
        this.value = input.readString();
    }

    @Override
    public String toString() {
        return "StudyParameterTO(super=" + super.toString() + ", name=" + this.name + ", localizedName=" + this.localizedName + ", type=" + this.type + ", value=" + this.value + ")";
    }
}
