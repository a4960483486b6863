/*
 * Immutable int identifier whose equality, hash and string form all come from its single value, so
 * equal values make interchangeable map keys.
 */
package com.fenvetro.pipestone.client.api.actions;

import java.io.Serializable;

public final class ActionId implements Serializable {

	public final int value;

	public ActionId(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || ActionId.class != o.getClass())
			return false;
		ActionId actionId = (ActionId) o;
		return value == actionId.value;
	}

	@Override
	public int hashCode() {
		// The hash is the value itself, which keeps it consistent with equals.
		return value;
	}

	@Override
	public String toString() {
		return "ActionId{"
				+ "id=" + value +
				'}';
	}
}
