/*
 * Protocol-buffer-style message holding a repeated field 1 of ListItemMessage entries plus
 * preserved unknown bytes. The stream constructor parses tags into an immutable item list, the
 * nested builder merges lists and unknown fields, and buildPartial hands its list to a new
 * message. Serialized size and the initialized check are memoized on first use.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ItemListMessage extends BaseMessage implements MessageAccessor {
    /**
     * Parser whose parsePartial delegates to the stream constructor below.
     */
    public static ItemListMessageCreator CREATOR = new BaseParser() {
        @Override
        public final Object parsePartial(MessageInput parser, ExtensionLookup extensionRegistry) throws MessageParseException {
            return new ItemListMessage(parser, extensionRegistry);
        }
    };
    public static final ItemListMessage DEFAULT_INSTANCE;
    /**
     * Memo values: -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized;
    /**
     * 0xFFFFFFFF is -1 as an int and means the size has not been computed yet.
     */
    public int memoizedSerializedSize;
    public final ByteBlock unknownFields;
    public List<ListItemMessage> items;

    /**
     * Leaves items null; the static block assigns it for the default instance.
     */
    public ItemListMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = 0xFFFFFFFF;
        this.unknownFields = ByteBlock.EMPTY;
    }

    /**
     * Items are not set here; buildPartial assigns them right after.
     */
    public ItemListMessage(BaseMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = 0xFFFFFFFF;
        this.unknownFields = builder.unknownFields;
    }

    public static ItemListMessageBuilder newBuilderFrom(ItemListMessage prototype) {
        ItemListMessageBuilder result = new ItemListMessageBuilder();
        result.mergeFrom(prototype);
        return result;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != 0xFFFFFFFF) {
            return size;
        }

        size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each item counts as field 1 with its length prefix.
            size += MessageOutput.computeMessageSize(1, this.items.get(i));
        }
        // Unknown bytes are written back raw, so they count toward the size.
        size += this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing is checked, so the first call records true and returns it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(MessageOutput codedOutput) {
        // Fills the memoized size before any writing; the return value is not used.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            codedOutput.writeMessage(1, this.items.get(i));
        }
        codedOutput.writeRawBytes(this.unknownFields);
    }

    public ItemListMessage(MessageInput input, ExtensionLookup extensionRegistry) throws MessageParseException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = 0xFFFFFFFF;
        // Starts as an empty immutable list, so input with no items still yields a non-null list.
        this.items = Collections.emptyList();

        // Bit 0 set means items is a fresh mutable list owned by this parse.
        int mutable_bitField0_ = 0;
        ByteBlock.Output unknownFields = new ByteBlock.Output();
        // Fields the switch does not handle are copied into this output by skipField and end up as
        // unknown fields.
        MessageOutput codedOutput = MessageOutput.newInstance(unknownFields, 1);

        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 marks the end of the input.
                        case 0:
                            done = true;
                            break;
                        default:
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            if (!input.skipField(tag, codedOutput)) {
                                done = true;
                            }
                            break;
                        // Tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire
                        // type.
                        case 10: {
                            // The first item replaces the shared empty list with a new ArrayList.
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                items = new ArrayList<ListItemMessage>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            items.add(input.readMessage(ListItemMessage.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }

                catch (MessageParseException e) {
                    // The partly parsed message rides on the exception so callers can still merge
                    // what was read.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    MessageParseException exception = new MessageParseException(e.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            }
        } finally {
            // Runs even after a failure, so a partial message never exposes a mutable list.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }

            try {
                codedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // Unknown fields are captured even if flushing failed.
                this.unknownFields = unknownFields.toByteBlock();
            }
        }
    }

    @Override
    public final LiteMessage.Builder newBuilderForType() {
        return new ItemListMessageBuilder();
    }

    public final ItemListMessageBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    @Override
    public final LiteMessage.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    static {
        DEFAULT_INSTANCE = new ItemListMessage();
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public static final class ItemListMessageBuilder extends BaseMessage.Builder implements MessageAccessor {
        /**
         * Bit 0 set means items is a mutable list owned by this builder; when clear, the list may
         * be shared and must be copied before adding.
         */
        public int bitField0_;
        public List<ListItemMessage> items;

        public ItemListMessageBuilder() {
            this.items = Collections.emptyList();
        }

        @Override
        public final LiteMessage build() {
            ItemListMessage result = buildPartial();
            if (!result.isInitialized()) throw AbstractLiteMessage.Builder.newUninitializedException(result);
            return result;
        }

        @Override
        public final Object clone() {
            ItemListMessageBuilder result = new ItemListMessageBuilder();
            result.mergeFrom(buildPartial());
            return result;
        }

        @Override
        public final BaseMessage.Builder copyBuilder() {
            ItemListMessageBuilder result = new ItemListMessageBuilder();
            result.mergeFrom(buildPartial());
            return result;
        }

        public final ItemListMessage buildPartial() {
            ItemListMessage result = new ItemListMessage(this);
            // The result and the builder then share one immutable list; clearing the bit forces a
            // copy before the builder adds more.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
                bitField0_ &= ~0x00000001;
            }

            result.items = items;
            return result;
        }

        public final ItemListMessageBuilder mergeFromStream(MessageInput input, ExtensionLookup extensionRegistry) throws MessageParseException {
            ItemListMessage parsedMessage = null;
            try {
                Objects.requireNonNull(ItemListMessage.CREATOR);
                parsedMessage = new ItemListMessage(input, extensionRegistry);
            } catch (MessageParseException e) {
                // The partial message is merged in the finally block before the exception
                // propagates.
                parsedMessage = (ItemListMessage) e.unfinishedMessage;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }

            return this;
        }

        public final ItemListMessageBuilder mergeFrom(ItemListMessage other) {
            // The default instance is recognized by identity and contributes nothing.
            if (other == ItemListMessage.DEFAULT_INSTANCE) return this;

            if (!other.items.isEmpty()) {
                // An empty builder takes the other message's list without copying and clears bit
                // 0, so any later addition copies first.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = bitField0_ & ~0x00000001;
                } else {
                    // For example, a builder with 2 shared items merging 3 more copies its 2 into
                    // a new ArrayList, sets bit 0 and ends with 5.
                    if ((bitField0_ & 0x00000001) != 0x00000001) {
                        items = new ArrayList<ListItemMessage>(items);
                        bitField0_ |= 0x00000001;
                    }

                    items.addAll(other.items);
                }
            }

            // This builder's unknown bytes come first, followed by the other message's.
            unknownFields = unknownFields.concat(other.unknownFields);
            return this;
        }

        @Override
        public final LiteMessage.Builder mergeFromInput(MessageInput input, ExtensionLookup extensionRegistry) throws MessageParseException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public final AbstractLiteMessage.Builder mergeFromPartial(MessageInput input, ExtensionLookup extensionRegistry) throws MessageParseException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public final BaseMessage.Builder mergeFromMessage(BaseMessage prototype) {
            return mergeFrom((ItemListMessage) prototype);
        }
    }
}
