/*
 * Carries the reply to a delete-user request: an ErrorTO that defaults to ErrorTO.EMPTY and a
 * redirectUrl string that defaults to empty. Serialization works only from protocol version 42. It
 * writes the error as a nested object and then the URL as a string, and onMessageReceived reads
 * them back in that order. diff and markIncomplete run both fields through FieldMerger, merge
 * builds a new copy through markIncomplete, and isLeaf forwards to the nested error. getError and
 * getRedirectUrl return the same public fields.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class DeleteUserResponseTO extends BaseTransferObject {
   public ErrorTO error = ErrorTO.EMPTY;
   public String redirectUrl = "";
   public static final DeleteUserResponseTO DEFAULT_INSTANCE;

   @Override
   public void onMessageSent(DataWriter dataWriter) throws IOException {
      super.onMessageSent(dataWriter);
      int version = dataWriter.getProtocolVersion();
      // The check comes after super.onMessageSent, so on a refused version the base part has
      // already run before the exception.
      if (version < 42) {
         throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
      }
      // Error first, then redirectUrl; onMessageReceived must read in the same order.
      dataWriter.writeObject(this.error);
      dataWriter.writeString(this.redirectUrl);
   }

   @Override
   public void diff(BaseTransferObject baseTransferObject) {
      super.diff(baseTransferObject);
      DeleteUserResponseTO base = (DeleteUserResponseTO)baseTransferObject;
      // The cast throws ClassCastException for another type; each field becomes what
      // FieldMerger.merge returns for the base value and the current value.
      this.error = FieldMerger.merge(base.error, this.error);
      this.redirectUrl = FieldMerger.merge(base.redirectUrl, this.redirectUrl);
   }

   @Override
   public void markIncomplete(NodeHandle source, NodeHandle target) {
      super.markIncomplete(source, target);
      DeleteUserResponseTO targetResponse = (DeleteUserResponseTO)target;
      DeleteUserResponseTO sourceResponse = (DeleteUserResponseTO)source;
      // error and redirectUrl both go through FieldMerger.delta; with a null source, the
      // values are taken from this object unchanged.
      targetResponse.error = sourceResponse != null ? FieldMerger.delta(sourceResponse.error, this.error) : this.error;
      targetResponse.redirectUrl = sourceResponse != null ? FieldMerger.delta(sourceResponse.redirectUrl, this.redirectUrl) : this.redirectUrl;
   }

   @Override
   public boolean isLeaf() {
      // Returns true only if the base check passes; the nested error's own isLeaf answer is called
      // for its effect and dropped.
      if (super.isLeaf()) {
         if (Objects.nonNull(this.error)) {
            this.error.isLeaf();
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onMessageReceived(DataReader dataReader) throws IOException {
      super.onMessageReceived(dataReader);
      int version = dataReader.getProtocolVersion();
      if (version < 42) {
         // A reader at version 41 throws before touching either field, so both keep their earlier
         // values.
         throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
      }
      // A null read passes the cast and leaves error null, which isLeaf, equals and hashCode
      // allow.
      this.error = (ErrorTO)dataReader.readObject();
      this.redirectUrl = dataReader.readString();
   }

   static {
      DEFAULT_INSTANCE = new DeleteUserResponseTO();
      // Runs the isLeaf override on the shared instance, which reaches ErrorTO.EMPTY through the
      // nested call.
      DEFAULT_INSTANCE.isLeaf();
   }

   public boolean canEqual(Object other) {
      return other instanceof DeleteUserResponseTO;
   }

   @Override
   public DeleteUserResponseTO merge(NodeHandle source) {
      // checkComplete runs before the copy is built, and markIncomplete then fills it.
      this.checkComplete();
      DeleteUserResponseTO copy = new DeleteUserResponseTO();
      this.markIncomplete(source, copy);
      return copy;
   }

   public ErrorTO getError() {
      return this.error;
   }

   public String getRedirectUrl() {
      return this.redirectUrl;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof DeleteUserResponseTO)) {
         return false;
      }
      DeleteUserResponseTO other = (DeleteUserResponseTO) o;
      if (!other.canEqual(this)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      if (this.error == null ? other.error != null : !this.error.equals(other.error)) {
         return false;
      }
      if (this.redirectUrl == null ? other.redirectUrl != null : !this.redirectUrl.equals(other.redirectUrl)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // With a base hash of 0, a null error and an empty redirectUrl the result is 59 * 59 * 59 =
      // 205379.
      int result = super.hashCode() + 59;
      result = result * 59 + (this.error == null ? 0 : this.error.hashCode());
      return result * 59 + (this.redirectUrl == null ? 0 : this.redirectUrl.hashCode());
   }

   @Override
   public String toString() {
      return "DeleteUserResponseTO(super=" + super.toString() + ", error=" + this.error + ", redirectUrl=" + this.redirectUrl + ")";
   }
}
