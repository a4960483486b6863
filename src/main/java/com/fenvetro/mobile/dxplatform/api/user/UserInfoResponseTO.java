/*
 * A response that holds two nested transfer objects: a ListTO of menu items and a KeyValuesTO of
 * user data. Both start as default instances rather than null. The wire order is menuItems first
 * and userData second, and onMessageSent and onMessageReceived must keep that order. equals and
 * hashCode take userData first, but their order does not have to match the wire order. diff and
 * markIncomplete handle each field on its own through FieldMerger, and isLeaf passes the call down
 * into both nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Ответ с данными о пользователе
 */
public class UserInfoResponseTO extends BaseTransferObject {

    /**
     * Defaults to the shared KeyValuesTO.defaultInstance, so every new response points at that
     * same object until something else is assigned.
     */
    public KeyValuesTO userData = KeyValuesTO.defaultInstance;

    public ListTO menuItems = ListTO.getEmpty();

    public static final UserInfoResponseTO defaultInstance = new UserInfoResponseTO();

    static {
        defaultInstance.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // menuItems is written before userData. onMessageReceived casts in this same order, so
        // changing the order on one side only would make a cast fail.
        dataWriter.writeObject(this.menuItems);
        dataWriter.writeObject(this.userData);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException when the argument is not a UserInfoResponseTO.
        UserInfoResponseTO other = (UserInfoResponseTO) baseTransferObject;
        this.menuItems = FieldMerger.merge(other.menuItems, this.menuItems);
        this.userData = FieldMerger.merge(other.userData, this.userData);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        UserInfoResponseTO previousTO = (UserInfoResponseTO) previous;
        UserInfoResponseTO targetTO = (UserInfoResponseTO) target;
        // With no previous response, both fields are copied by reference. Otherwise each field
        // gets FieldMerger.delta of its previous value and its current value.
        targetTO.menuItems = previousTO != null ? FieldMerger.delta(previousTO.menuItems, this.menuItems) : this.menuItems;
        targetTO.userData = previousTO != null ? FieldMerger.delta(previousTO.userData, this.userData) : this.userData;
    }

    public boolean canEqual(Object o) {
        return o instanceof UserInfoResponseTO;
    }

    @Override
    public UserInfoResponseTO merge(NodeHandle previous) {
        checkComplete();
        UserInfoResponseTO result = new UserInfoResponseTO();
        markIncomplete(previous, result);
        return result;
    }

    public ListTO getMenuItems() {
        return menuItems;
    }

    public KeyValuesTO getUserData() {
        return userData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserInfoResponseTO)) {
            return false;
        }
        UserInfoResponseTO other = (UserInfoResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        KeyValuesTO data = this.userData;
        KeyValuesTO otherData = other.userData;
        // Two null fields count as equal, while a null field never equals a non-null one. The list
        // is checked the same way below.
        if (data == null ? otherData != null : !data.equals(otherData)) {
            return false;
        }
        ListTO items = this.menuItems;
        ListTO otherItems = other.menuItems;
        if (items == null ? otherItems != null : !items.equals(otherItems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        KeyValuesTO data = this.userData;
        result = result * 59 + (data == null ? 0 : data.hashCode());
        ListTO items = this.menuItems;
        // Worked case with a base hash of 0 and both fields null: 59 * 59 = 3481, then 3481 * 59 =
        // 205379.
        return result * 59 + (items != null ? items.hashCode() : 0);
    }

    @Override
    public boolean isLeaf() {
        // The nested isLeaf calls run only when the base reports a leaf. Null fields are skipped
        // and the nested results are ignored. The method returns what the base returned.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.menuItems)) {
                this.menuItems.isLeaf();
            }

            if (Objects.nonNull(this.userData)) {
                this.userData.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Each cast throws ClassCastException if the stream holds another type at that position. A
        // null read passes the cast.
        this.menuItems = (ListTO) dataReader.readObject();
        this.userData = (KeyValuesTO) dataReader.readObject();
    }

    @Override
    public String toString() {
        return "UserInfoResponseTO(super=" + super.toString() + ", userData=" + userData + ", menuItems=" + menuItems + ")";
    }

}
