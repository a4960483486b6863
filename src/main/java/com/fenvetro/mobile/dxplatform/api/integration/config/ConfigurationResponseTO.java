/*
 * Carries configuration data as a KeyValuesTO inside a transfer object on BaseTransferObject. The
 * data object is written and read whole, with no protocol-version check. merge fills a new
 * instance through markIncomplete, and diff folds another instance's data into this one through
 * FieldMerger.merge. equals, hashCode and toString cover data after the superclass part.
 */
package com.fenvetro.mobile.dxplatform.api.integration.config;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ConfigurationResponseTO extends BaseTransferObject {
	public static final ConfigurationResponseTO DEFAULT = new ConfigurationResponseTO();
	static {
		DEFAULT.isLeaf();
	}

	/**
	 * Starts as KeyValuesTO.defaultInstance, and a received message replaces it with the object
	 * read, cast to KeyValuesTO.
	 */
	public KeyValuesTO data = KeyValuesTO.defaultInstance;

	public boolean canEqual(Object o) {
		return o instanceof ConfigurationResponseTO;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ConfigurationResponseTO)) {
			return false;
		}
		ConfigurationResponseTO other = (ConfigurationResponseTO) o;
		// The reverse canEqual call keeps equality symmetric when a subclass narrows canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		KeyValuesTO thisData = this.data;
		KeyValuesTO otherData = other.data;
		if (thisData == null ? otherData != null : !thisData.equals(otherData)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		// A null data contributes 0, matching equals, which treats two nulls as equal.
		return result * 59 + (data == null ? 0 : data.hashCode());
	}

	@Override
	public String toString() {
		return "ConfigurationResponseTO(super=" + super.toString() + ", data=" + data + ")";
	}

	// Validation
	@Override
	public boolean isLeaf() {
		if (!super.isLeaf()) {
			return false;
		}
		if (Objects.nonNull(data)) {
			// The return value is true whenever the superclass check passes, whatever data's own
			// isLeaf returns.
			data.isLeaf();
		}
		return true;
	}

	// Serialization\Deserialization
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		// The superclass reads first and then this one object, mirroring the write order in
		// onMessageSent.
		data = (KeyValuesTO) reader.readObject();
	}

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		writer.writeObject(data);
	}

	// Data Merging
	@Override
	public ConfigurationResponseTO merge(NodeHandle uninitialized) {
		// checkComplete runs before the copy is built, and the copy then receives this object's
		// data through markIncomplete.
		checkComplete();
		ConfigurationResponseTO copy = new ConfigurationResponseTO();
		markIncomplete(uninitialized, copy);
		return copy;
	}

	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		ConfigurationResponseTO src = (ConfigurationResponseTO)other;
		// src's data is passed first and this object's data second, and the result replaces
		// this.data.
		this.data = FieldMerger.merge(src.data, this.data);
	}

	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		ConfigurationResponseTO target = (ConfigurationResponseTO)result;
		ConfigurationResponseTO baseConfigurationResponse = (ConfigurationResponseTO)base;
		// The template's data is passed to FieldMerger.delta when present; otherwise the
		// reference is copied directly.
		target.data = baseConfigurationResponse != null ? FieldMerger.delta(baseConfigurationResponse.data, data) : data;
	}
}
