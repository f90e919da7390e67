/*
 * Externalizable holder of query state: optional text, two integer id lists and an optional label,
 * written and read in one fixed order. Each optional string is preceded by a presence boolean and
 * each list by its int count. For example, firstIds [3, 7] is written as 2, 3, 7. readExternal
 * must mirror writeExternal step for step or every later field is misread.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class SerializableQueryState implements Externalizable {
   public String text = "";
   public ArrayList<Integer> firstIds = new ArrayList<>();
   public ArrayList<Integer> secondIds = new ArrayList<>();
   public String label = "";
   public boolean hasText;
   public boolean hasLabel;

   @Override
   public final void readExternal(ObjectInput input) throws IOException {
      // When the flag is false, text keeps its default "" and hasText stays false.
      if (input.readBoolean()) {
         String value = input.readUTF();
         this.text = value;
         this.hasText = true;
      }

      // Ids are appended to whatever the lists already hold, so a round trip reproduces them only
      // on a fresh instance.
      int count = input.readInt();

      int i;
      for(i = 0; i < count; ++i) {
         this.firstIds.add(input.readInt());
      }

      count = input.readInt();

      for(i = 0; i < count; ++i) {
         this.secondIds.add(input.readInt());
      }

      if (input.readBoolean()) {
         String value = input.readUTF();
         this.label = value;
         this.hasLabel = true;
      }

   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      // hasText, not whether text is empty, decides if text is written. Text set without the flag
      // is lost on reading.
      output.writeBoolean(this.hasText);
      if (this.hasText) {
         output.writeUTF(this.text);
      }

      int size = this.firstIds.size();
      output.writeInt(size);

      int i;
      for(i = 0; i < size; ++i) {
         // A null element fails with NullPointerException when unboxed. A string longer than 65535
         // encoded bytes makes writeUTF throw.
         output.writeInt((Integer)this.firstIds.get(i));
      }

      size = this.secondIds.size();
      output.writeInt(size);

      for(i = 0; i < size; ++i) {
         output.writeInt((Integer)this.secondIds.get(i));
      }

      output.writeBoolean(this.hasLabel);
      if (this.hasLabel) {
         output.writeUTF(this.label);
      }

   }
}
