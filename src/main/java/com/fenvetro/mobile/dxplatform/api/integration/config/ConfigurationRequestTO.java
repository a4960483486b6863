/*
 * Carries a list of string parameters for a configuration request as a transfer object on
 * BaseTransferObject. The list is written and read as one object with no protocol-version check,
 * unlike the trading-hours types. merge fills a new instance through markIncomplete, which
 * delta-encodes params against a template when one is given. diff folds another instance's params
 * into this one through FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.integration.config;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ConfigurationRequestTO extends BaseTransferObject {
	public static final ConfigurationRequestTO DEFAULT = new ConfigurationRequestTO();
	static {
		DEFAULT.isLeaf();
	}

	/**
	 * Starts as the shared StringListTO.EMPTY, and onMessageReceived replaces the reference with
	 * whatever object is read, cast to StringListTO.
	 */
	public StringListTO params = StringListTO.EMPTY;

	public boolean canEqual(Object o) {
		return o instanceof ConfigurationRequestTO;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ConfigurationRequestTO)) {
			return false;
		}
		ConfigurationRequestTO other = (ConfigurationRequestTO) o;
		// The reverse canEqual call keeps equality symmetric when a subclass narrows canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		StringListTO thisParams = this.params;
		StringListTO otherParams = other.params;
		if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		// A null params contributes 0, consistent with equals, which treats two nulls as equal.
		return result * 59 + (params == null ? 0 : params.hashCode());
	}

	@Override
	public String toString() {
		return "ConfigurationRequestTO(super=" + super.toString() + ", params=" + params + ")";
	}

	// Validation
	@Override
	public boolean isLeaf() {
		if (!super.isLeaf()) {
			return false;
		}
		if (Objects.nonNull(params)) {
			// Only the superclass check can make this return false; the return value does not use
			// params' own isLeaf result.
			params.isLeaf();
		}
		return true;
	}

	// Serialization\Deserialization
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		// The superclass reads first and then this single object, the same order in which
		// onMessageSent writes.
		params = (StringListTO) reader.readObject();
	}

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		writer.writeObject(params);
	}

	// Data Merging
	@Override
	public ConfigurationRequestTO merge(NodeHandle uninitialized) {
		// checkComplete runs before copying, and the copy's params is this object's reference when
		// uninitialized is null.
		checkComplete();
		ConfigurationRequestTO copy = new ConfigurationRequestTO();
		markIncomplete(uninitialized, copy);
		return copy;
	}

	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		ConfigurationRequestTO src = (ConfigurationRequestTO)other;
		this.params = FieldMerger.merge(src.params, this.params);
	}

	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		ConfigurationRequestTO target = (ConfigurationRequestTO)result;
		ConfigurationRequestTO baseConfigurationRequest = (ConfigurationRequestTO)base;
		target.params = baseConfigurationRequest != null ? FieldMerger.delta(baseConfigurationRequest.params, params) : params;
	}
}
