/*
 * Immutable banner in-app message that carries primary and secondary actions, a layout, colors and
 * a campaign id on top of the metadata and app data kept by InAppMessage. The constructor fixes
 * the message type to BANNER. Equality and hashing use only the five fields declared here, so two
 * banners with different metadata or app data can still compare equal.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class BannerMessage extends InAppMessage {
   /**
    * Read with equals and hashCode without a null check, so it must not be null; only the
    * secondary action may be absent.
    */
   public final MessageAction primaryContent;
   public final MessageAction secondaryContent;
   public final MessageLayout layout;
   public final MessageColors colors;
   public final String campaignId;

   public BannerMessage(CampaignMetadata campaignMetadata, MessageAction primaryContent, MessageAction secondaryContent, MessageLayout layout, MessageColors messageColors, String campaignId, Map<String, String> appData) {
      super(campaignMetadata, MessageType.BANNER, appData);
      this.primaryContent = primaryContent;
      this.secondaryContent = secondaryContent;
      this.layout = layout;
      this.colors = messageColors;
      this.campaignId = campaignId;
   }

   @Override
   public final MessageLayout a() {
      return this.layout;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof BannerMessage)) {
         return false;
      } else {
         BannerMessage otherBanner = (BannerMessage)obj;
         // Hash codes are compared first as a cheap rejection; equal objects always have equal
         // sums from hashCode below.
         if (this.hashCode() != otherBanner.hashCode()) {
            return false;
         } else if ((this.secondaryContent != null || otherBanner.secondaryContent == null) && (this.secondaryContent == null || this.secondaryContent.equals(otherBanner.secondaryContent))) {
            if ((this.layout != null || otherBanner.layout == null) && (this.layout == null || this.layout.equals(otherBanner.layout))) {
               if ((this.colors != null || otherBanner.colors == null) && (this.colors == null || this.colors.equals(otherBanner.colors))) {
                  // primaryContent and campaignId are compared without null checks, so a null
                  // value throws NullPointerException here or in hashCode.
                  return !this.primaryContent.equals(otherBanner.primaryContent) ? false : this.campaignId.equals(otherBanner.campaignId);
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int secondaryContentHash = this.secondaryContent != null ? this.secondaryContent.hashCode() : 0;
      int layoutHash = this.layout != null ? this.layout.hashCode() : 0;
      int colors = this.colors != null ? this.colors.hashCode() : 0;
      // Plain sum of the field hashes, with 0 for each absent nullable field.
      return secondaryContentHash + layoutHash + colors + this.primaryContent.hashCode() + this.campaignId.hashCode();
   }
}
