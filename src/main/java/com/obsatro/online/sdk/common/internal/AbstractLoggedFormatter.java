/*
 * Writes a value into a StringBuilder after subclasses turn it into text through convert, then
 * pads it with spaces or cuts it to the lengths in format. Separately, it keeps a running flag
 * that start and stop switch. It sends logging and listener registration to a LogDelegate, which
 * the constructor builds around this instance.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.List;

public abstract class AbstractLoggedFormatter<E> extends BaseFormatter implements Startable, LogAware {
   public FormatSpec format;
   public List<String> values;
   public LogDelegate logger;
   public boolean running = false;

   /**
    * Returns null both when values is null and when it is empty, so callers cannot tell those
    * cases apart.
    */
   public final String firstValue() {
      return this.values != null && this.values.size() != 0 ? (String)this.values.get(0) : null;
   }

   // Pads or truncates the converted text to the configured width.
   @Override
   public final void write(StringBuilder builder, Object value) {
      String text = this.convert(value);
      if (this.format != null) {
         int minLength = this.format.minLength;
         int maxLength = this.format.maxLength;
         // A null result writes only minLength spaces, or nothing when minLength is zero or less.
         if (text == null) {
            if (minLength > 0) {
               FontFamilyAttrs.appendSpaces(builder, minLength);
            }

            return;
         }

         int length = text.length();
         if (length > maxLength) {
            // Example: text of length 10 with maxLength 4 keeps the last four characters with
            // truncateStart (substring(6)), otherwise the first four; either way the cut text is
            // appended at the end of the method.
            if (this.format.truncateStart) {
               text = text.substring(length - maxLength);
            } else {
               text = text.substring(0, maxLength);
            }
         } else if (length < minLength) {
            // padLeft puts the spaces before the text; otherwise they follow it, so with minLength
            // 5 the text "ab" becomes three spaces then "ab", or "ab" then three spaces.
            if (this.format.padLeft) {
               int textLength = text.length();
               if (textLength < minLength) {
                  FontFamilyAttrs.appendSpaces(builder, minLength - textLength);
               }

               builder.append(text);
               return;
            }

            length = text.length();
            builder.append(text);
            if (length < minLength) {
               FontFamilyAttrs.appendSpaces(builder, minLength - length);
            }

            return;
         }
      }

      builder.append(text);
   }

   @Override
   public final void addListener(ListenerHandle listener) {
      this.logger.addListener(listener);
   }

   @Override
   public final boolean isRunning() {
      return this.running;
   }

   public final void logInfo(String message) {
      this.logger.logInfo(message);
   }

   public final void logError(String message, Throwable error) {
      this.logger.logError(message, error);
   }

   @Override
   public void start() {
      this.running = true;
   }

   @Override
   public void stop() {
      this.running = false;
   }

   public AbstractLoggedFormatter() {
      // The delegate must exist before any logging or addListener call, since those methods use
      // logger without a null check.
      this.logger = new LogDelegate(this);
   }
}
