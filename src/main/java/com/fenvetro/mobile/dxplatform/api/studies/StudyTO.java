/*
 * Describes a study: plain and localized names and full names, an overlaying flag, and three
 * ListTO collections, parameters, plots and clouds. Fields travel after the base class's data in
 * alphabetical order, with the boolean written by writeBoolean between name and parameters. diff
 * merges every field except overlaying through FieldMerger.merge. markIncomplete copies overlaying
 * straight from this object and derives the rest with FieldMerger.delta, so the flag never passes
 * through the merger. merge(handle) builds a new default StudyTO and fills it that way.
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

public class StudyTO extends BaseTransferObject {
    /**
     * Built at class load with overlaying true and each list taken from ListTO.getEmpty().
     */
    public static final StudyTO DEFAULT = new StudyTO();

    public ListTO clouds;
    public String fullName;
    public String localizedFullName;
    public String localizedName;
    public String name;
    public boolean overlaying;
    public ListTO parameters;
    public ListTO plots;

    static {
        DEFAULT.isLeaf();
    }

    /**
     * overlaying starts true, so a new StudyTO, and its wire form, carries true until the field is
     * changed. The three lists come from ListTO.getEmpty() rather than null, so equals, hashCode
     * and isLeaf find real objects.
     */
    public StudyTO() {
        this.name = "";
        this.fullName = "";
        this.localizedName = "";
        this.localizedFullName = "";
        this.parameters = ListTO.getEmpty();
        this.plots = ListTO.getEmpty();
        this.clouds = ListTO.getEmpty();
        this.overlaying = true;
    }

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        // Wire order is clouds, fullName, localizedFullName, localizedName, name, overlaying,
        // parameters, plots, matching onMessageReceived.
        output.writeObject(this.clouds);
        output.writeString(this.fullName);
        output.writeString(this.localizedFullName);
        output.writeString(this.localizedName);
        output.writeString(this.name);
        output.writeBoolean(this.overlaying);
        output.writeObject(this.parameters);
        output.writeObject(this.plots);
    }

    /**
     * diffSource is cast after super.diff, so another type throws ClassCastException. overlaying
     * is not assigned here, so after diff it keeps this object's value whatever the source holds.
     */
    @Override
    public void diff(BaseTransferObject diffSource) {
        super.diff(diffSource);
        StudyTO source = (StudyTO) diffSource;
        this.clouds = FieldMerger.merge(source.clouds, this.clouds);
        this.fullName = FieldMerger.merge(source.fullName, this.fullName);
        this.localizedFullName = FieldMerger.merge(source.localizedFullName, this.localizedFullName);
        this.localizedName = FieldMerger.merge(source.localizedName, this.localizedName);
        this.name = FieldMerger.merge(source.name, this.name);
        this.parameters = FieldMerger.merge(source.parameters, this.parameters);
        this.plots = FieldMerger.merge(source.plots, this.plots);
    }

    /**
     * With a null source, every field is copied from this object. Otherwise the strings and lists
     * become FieldMerger.delta(source field, this field).
     */
    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        StudyTO _source = (StudyTO) source;
        StudyTO _target = (StudyTO) target;
        _target.clouds = _source != null ? FieldMerger.delta(_source.clouds, this.clouds) : this.clouds;
        _target.fullName = _source != null ? FieldMerger.delta(_source.fullName, this.fullName) : this.fullName;
        _target.localizedFullName = _source != null ? FieldMerger.delta(_source.localizedFullName, this.localizedFullName) : this.localizedFullName;
        _target.localizedName = _source != null ? FieldMerger.delta(_source.localizedName, this.localizedName) : this.localizedName;
        _target.name = _source != null ? FieldMerger.delta(_source.name, this.name) : this.name;
        // overlaying is copied from this object whether or not a source is given; it has no delta
        // step.
        _target.overlaying = this.overlaying;
        _target.parameters = _source != null ? FieldMerger.delta(_source.parameters, this.parameters) : this.parameters;
        _target.plots = _source != null ? FieldMerger.delta(_source.plots, this.plots) : this.plots;
    }

    public boolean canEqual(Object other) {
        return other instanceof StudyTO;
    }

    /**
     * checkComplete runs first. A default StudyTO is then filled from this object against handle,
     * and markIncomplete overwrites its starting overlaying value of true with this object's flag.
     */
    @Override
    public StudyTO merge(NodeHandle handle) {
        checkComplete();
        StudyTO result = new StudyTO();
        markIncomplete(handle, result);
        return result;
    }

    public String getName() {
        return this.name;
    }

    public ListTO getParameters() {
        return this.parameters;
    }

    public ListTO getPlots() {
        return this.plots;
    }

    public boolean isOverlaying() {
        return this.overlaying;
    }

    /**
     * Compares the four names, then the three lists through their own equals, and overlaying last
     * with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudyTO)) {
            return false;
        }
        StudyTO other = (StudyTO) o;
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
        String this$fullName = this.fullName;
        String other$fullName = other.fullName;
        if (this$fullName == null ? other$fullName != null : !this$fullName.equals(other$fullName)) {
            return false;
        }
        String this$localizedName = this.localizedName;
        String other$localizedName = other.localizedName;
        if (this$localizedName == null ? other$localizedName != null : !this$localizedName.equals(other$localizedName)) {
            return false;
        }
        String this$localizedFullName = this.localizedFullName;
        String other$localizedFullName = other.localizedFullName;
        if (this$localizedFullName == null ? other$localizedFullName != null : !this$localizedFullName.equals(other$localizedFullName)) {
            return false;
        }
        ListTO this$parameters = this.parameters;
        ListTO other$parameters = other.parameters;
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters)) {
            return false;
        }
        ListTO this$plots = this.plots;
        ListTO other$plots = other.plots;
        if (this$plots == null ? other$plots != null : !this$plots.equals(other$plots)) {
            return false;
        }
        ListTO this$clouds = this.clouds;
        ListTO other$clouds = other.clouds;
        if (this$clouds == null ? other$clouds != null : !this$clouds.equals(other$clouds)) {
            return false;
        }
        return this.overlaying == other.overlaying;
    }

    /**
     * Uses the same multiply-by-59 scheme as the sibling classes. The boolean adds 79 when true
     * and 97 when false, so two objects that differ only in overlaying get hashes exactly 18
     * apart.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String $name = this.name;
        result = result * 59 + ($name == null ? 0 : $name.hashCode());
        String $fullName = this.fullName;
        result = result * 59 + ($fullName == null ? 0 : $fullName.hashCode());
        String $localizedName = this.localizedName;
        result = result * 59 + ($localizedName == null ? 0 : $localizedName.hashCode());
        String $localizedFullName = this.localizedFullName;
        result = result * 59 + ($localizedFullName == null ? 0 : $localizedFullName.hashCode());
        ListTO $parameters = this.parameters;
        result = result * 59 + ($parameters == null ? 0 : $parameters.hashCode());
        ListTO $plots = this.plots;
        result = result * 59 + ($plots == null ? 0 : $plots.hashCode());
        ListTO $clouds = this.clouds;
        return (result * 59 + ($clouds == null ? 0 : $clouds.hashCode())) * 59 + (this.overlaying ? 79 : 97);
    }

    /**
     * Walks clouds, parameters and plots only when super.isLeaf() is true; the string and boolean
     * fields have nothing nested.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.clouds)) {
                this.clouds.isLeaf();
            }
            if (Objects.nonNull(this.parameters)) {
                this.parameters.isLeaf();
            }
            if (Objects.nonNull(this.plots)) {
                this.plots.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        // Reads in exactly the order onMessageSent writes; overlaying sits between name and
        // parameters.
        super.onMessageReceived(input);
        this.clouds = (ListTO) input.readObject();
        this.fullName = input.readString();
        this.localizedFullName = input.readString();
        this.localizedName = input.readString();
        this.name = input.readString();
        this.overlaying = input.readBoolean();
        this.parameters = (ListTO) input.readObject();
        this.plots = (ListTO) input.readObject();
    }

    @Override
    public String toString() {
        return "StudyTO(super=" + super.toString() + ", name=" + this.name + ", fullName=" + this.fullName + ", localizedName=" + this.localizedName + ", localizedFullName=" + this.localizedFullName + ", parameters=" + this.parameters + ", plots=" + this.plots + ", clouds=" + this.clouds + ", overlaying=" + this.overlaying + ")";
    }
}
