/*
 * Represents a delete-user request that has no fields of its own, only the base state the
 * superclass writes and reads. Sending and receiving both refuse protocol versions below 42 by
 * throwing InvalidObjectException, a subtype of IOException. The check runs only after the base
 * class has handled its part of the stream.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public class DeleteUserRequestTO extends BaseTransferObject {
   public static final DeleteUserRequestTO DEFAULT_INSTANCE;

   @Override
   public void onMessageSent(DataWriter dataWriter) throws IOException {
      super.onMessageSent(dataWriter);
      int version = dataWriter.getProtocolVersion();
      // Version 41 throws; version 42 writes nothing further, because the class has no fields.
      if (version < 42) {
         throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
      }
   }

   @Override
   public void onMessageReceived(DataReader dataReader) throws IOException {
      super.onMessageReceived(dataReader);
      int version = dataReader.getProtocolVersion();
      // The same limit as on the send side, so a reader below 42 fails even though there is
      // nothing of its own to read.
      if (version < 42) {
         throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
      }
   }

   static {
      DEFAULT_INSTANCE = new DeleteUserRequestTO();
      DEFAULT_INSTANCE.isLeaf();
   }

   public boolean canEqual(Object other) {
      return other instanceof DeleteUserRequestTO;
   }

   @Override
   public DeleteUserRequestTO merge(NodeHandle source) {
      this.checkComplete();
      DeleteUserRequestTO copy = new DeleteUserRequestTO();
      this.markIncomplete(source, copy);
      return copy;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof DeleteUserRequestTO)) {
         return false;
      }
      // Calling canEqual on the other object keeps equality symmetric when subclasses narrow it.
      if (!((DeleteUserRequestTO) o).canEqual(this)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // With a base hash of 0 this returns 59.
      return 59 + super.hashCode();
   }

   @Override
   public String toString() {
      return "DeleteUserRequestTO(super=" + super.toString() + ")";
   }
}
