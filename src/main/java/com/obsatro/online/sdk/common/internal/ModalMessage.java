/*
 * Modal in-app message, tagged MessageType.MODAL, holding two MessageAction values, a
 * MessageLayout, a MessageColors and a string. Constructor parameters land in fields with other
 * names: body goes to title, action to body, backgroundColor to action, and messageType to
 * backgroundColor. The marker argument is not stored. Equality and hashing cover all five fields.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class ModalMessage extends InAppMessage {
   public final MessageAction title;
   public final MessageAction imageData;
   public final MessageLayout body;
   public final MessageColors action;
   public final String backgroundColor;

   @Override
   public final MessageLayout getBody() {
      return this.body;
   }

   public ModalMessage(CampaignMetadata campaignMetadata, MessageAction body, MessageAction imageData, MessageLayout action, MessageColors backgroundColor, String messageType, Map data, ModalMessageAccess marker) {
      super(campaignMetadata, MessageType.MODAL, data);
      this.title = body;
      this.imageData = imageData;
      this.body = action;
      this.action = backgroundColor;
      this.backgroundColor = messageType;
   }


   @Override
   public final boolean equals(Object text) {
      if (text == this) {
         return true;
      } else if (!(text instanceof ModalMessage)) {
         return false;
      } else {
         ModalMessage modalMessage = (ModalMessage)text;
         // Hash codes are checked first as a quick reject; equal objects always have equal sums,
         // so no true match is lost. imageData, action and body match when both are null or equal,
         // while title and backgroundColor must be non-null.
         return this.hashCode() != modalMessage.hashCode() ? false:
            ((this.imageData != null || modalMessage.imageData == null) && (this.imageData == null || this.imageData.equals(modalMessage.imageData)) ? ((this.action != null || modalMessage.action == null) && (this.action == null || this.action.equals(modalMessage.action)) ? ((this.body != null || modalMessage.body == null) && (this.body == null || this.body.equals(modalMessage.body)) ? this.title.equals(modalMessage.title) && this.backgroundColor.equals(modalMessage.backgroundColor):false):false):false);

      }
   }

   @Override
   public final int hashCode() {
      int imageDataHash = this.imageData != null ? this.imageData.hashCode() : 0;
      int actionHash = this.action != null ? this.action.hashCode() : 0;
      int bodyHash = this.body != null ? this.body.hashCode() : 0;
      int titleHash = this.title.hashCode();
      int backgroundColorHash = this.backgroundColor.hashCode();
      // Sums the field hashes, with nullable fields counting as 0; title and backgroundColor must
      // be non-null here.
      return imageDataHash + titleHash + actionHash + bodyHash + backgroundColorHash;
   }
}
