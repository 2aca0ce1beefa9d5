/*
 * Defines two protocol buffer message types and their builders: a picture record with two strings
 * (uri, thum), four int32 sizes and a detailUrl string, and a container that holds a repeated list
 * of those pictures. Bytes enter through each type's static PARSER, which runs a tag-dispatch
 * constructor, or through a Builder's mergeFrom, which parses a whole message and merges it field
 * by field. Builders collect values and presence bits, and buildPartial copies them into a new
 * message that does not change afterwards. Writing goes through getSerializedSize, which memoizes
 * the byte count, and then writeTo. The outer class's static initializer builds the file
 * descriptor and the field accessor tables that both types read for reflection, so it runs before
 * any descriptor lookup can succeed.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for both message types, their builders and read-only interfaces, plus the static
 * descriptor state that all of them share.
 */
public final class PBAboutUGCPicture {
  /**
   * Holder class only; nothing creates an instance of it.
   */
  private PBAboutUGCPicture() {}
  /**
   * No extensions are declared here, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Container message whose only field is the repeated pics list, field number 1. Instances come
   * from PARSER, from a Builder, or from the shared default instance, and their fields do not
   * change after construction.
   */
  public static final class PBUGCPictures extends
      GeneratedMessage
      implements PBUGCPicturesOrBuilder {
    // Use PBUGCPictures.newBuilder() to construct.
    private PBUGCPictures(GeneratedMessage.Builder<?> builder) {
      // The caller, Builder.buildPartial, assigns pics_ right after this returns, so this
      // constructor only takes over the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private PBUGCPictures(boolean noInit) {
      // Used only by the static block at the end of this class; initFields runs afterwards to give
      // the default instance its empty pics list.
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Singleton with an empty pics list. Builder.mergeFrom compares against it by identity and
     * skips all work when it matches.
     */
    private static final PBUGCPictures defaultInstance;

    public static PBUGCPictures getDefaultInstance() {
      return defaultInstance;
    }

    public PBUGCPictures getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private PBUGCPictures(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts pics_ as the shared empty list, so a message with no field-1 entries still returns
      // a non-null list with size 0.
      initFields();
      // Bit 0x01 records that pics_ has been swapped for a new ArrayList. The shared empty list
      // from initFields cannot be appended to, so it must be replaced before the first add.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      // Reads tags until tag 0, which marks end of input, or until parseUnknownField reports an
      // end-group tag. Every field number not handled below is kept in unknownFields so that
      // writeTo can emit it again.
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // A tag packs field number and wire type as (number << 3) | type, so field 1 sent as a
          // length-delimited message is (1 << 3) | 2 = 10.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // A false return means an end-group tag was read, which ends this message. Any other
              // unknown field is stored and the loop goes on.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Only the first pics element reaches this branch. It replaces the immutable empty
              // list with a growable one and sets the bit, so later elements reuse the same list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                pics_ = new ArrayList<PBAboutUGCPicture.PBUGCPicture>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Each tag-10 record appends one nested picture, so wire order is kept. For example,
              // three tag-10 records give getPicsCount() == 3, in the order they appeared.
              pics_.add(input.readMessage(PBUGCPicture.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled object to the exception so that Builder.mergeFrom can
        // recover the pictures read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped as InvalidProtocolBufferException, so that is the
        // only checked exception this constructor throws.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure. The list is wrapped only when it was replaced; otherwise
        // pics_ is still the shared empty list, which cannot be modified anyway.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          pics_ = java.util.Collections.unmodifiableList(pics_);
        }
        // unknownFields is final and is assigned here in finally, so even a partial message handed
        // out through the exception has the unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Filled in by the outer static initializer as message type index 1 of the file descriptor.
      return PBAboutUGCPicture.picturesDescriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is bound to this class and Builder on first use. Reflective get and set
      // by field descriptor go through it.
      return PBAboutUGCPicture.picturesFieldAccessors
          .ensureFieldAccessorsInitialized(
              PBUGCPictures.class, Builder.class);
    }

    /**
     * Shared parser. Every static parseFrom and parseDelimitedFrom overload below delegates to it.
     */
    public static Parser<PBUGCPictures> PARSER =
        new AbstractParser<PBUGCPictures>() {
      public PBUGCPictures parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // parsePartialFrom itself performs no isInitialized check. The AbstractParser parseFrom
        // variants add that check, and it always passes because isInitialized here can only return
        // true.
        return new PBUGCPictures(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<PBUGCPictures> getParserForType() {
      return PARSER;
    }

    /**
     * Wire field number for pics, the same number the parsing constructor matches through tag 10.
     */
    public static final int PICS_FIELD_NUMBER = 1;
    /**
     * Not null once construction ends. The getters below return this list directly and do not copy
     * it.
     */
    private List<PBAboutUGCPicture.PBUGCPicture> pics_;
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    public List<PBAboutUGCPicture.PBUGCPicture> getPicsList() {
      return pics_;
    }
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    public List<? extends PBAboutUGCPicture.PBUGCPictureOrBuilder> 
        getPicsOrBuilderList() {
      // Returns the same list as getPicsList, typed as the read-only interface that the Builder
      // also implements.
      return pics_;
    }
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    public int getPicsCount() {
      // Returns 0 for a message that has no pictures, such as the default instance.
      return pics_.size();
    }
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    public PBAboutUGCPicture.PBUGCPicture getPics(int index) {
      // An index outside 0 to getPicsCount() - 1 makes List.get throw IndexOutOfBoundsException.
      return pics_.get(index);
    }
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    public PBAboutUGCPicture.PBUGCPictureOrBuilder getPicsOrBuilder(
        int index) {
      return pics_.get(index);
    }

    private void initFields() {
      // Default value for a message that has no pics entries. The parser and the default instance
      // both use it.
      pics_ = java.util.Collections.emptyList();
    }
    /**
     * -1 means not computed yet and 1 means initialized. No required fields exist, so nothing
     * stores 0 and the method always returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each picture as field 1 in list order, then the unknown fields, so field numbers this
     * code does not handle survive a parse-and-write round trip.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the size of this message, and through computeMessageSize the size of
      // each picture, before any bytes are written. writeMessage then reuses those cached sizes
      // for the length prefixes.
      getSerializedSize();
      for (int i = 0; i < pics_.size(); i++) {
        output.writeMessage(1, pics_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed yet. The value is memoized because no field changes after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each element costs a tag, a length varint and its body. For example, a picture whose body
      // is 7 bytes adds 1 + 1 + 7 = 9 bytes, and two such pictures give 18.
      size = 0;
      for (int i = 0; i < pics_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, pics_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization is routed through the superclass's replacement object instead of
      // default field-by-field serialization.
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER. The overloads that take an
     * ExtensionRegistryLite pass it through, but this file declares no extensions.
     */
    public static PBUGCPictures parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PBUGCPictures parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PBUGCPictures parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PBUGCPictures parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PBUGCPictures parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PBUGCPictures parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages written
     * with matching length prefixes can be read one after another from one stream.
     */
    public static PBUGCPictures parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PBUGCPictures parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position and consumes the rest of the input as this message.
     */
    public static PBUGCPictures parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PBUGCPictures parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts in list mode with an empty pics list.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PBAboutUGCPicture.PBUGCPictures prototype) {
      // Merging from the prototype adopts its pics list by reference, as Builder.mergeFrom shows,
      // so no elements are copied until the builder is first edited.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The new builder shares this message's list and copies it before its first edit, so this
     * message stays unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its edits to that parent through onChanged, so a
      // nested builder marks the enclosing builder as changed.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code pb.PBUGCPictures}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PBAboutUGCPicture.PBUGCPicturesOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Returns the same descriptor as the message class, so reflective access through the
        // builder sees the same field layout.
        return PBAboutUGCPicture.picturesDescriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PBAboutUGCPicture.picturesFieldAccessors
            .ensureFieldAccessorsInitialized(
                PBUGCPictures.class, Builder.class);
      }

      // Construct using PBAboutUGCPicture.PBUGCPictures.newBuilder()
      private Builder() {
        // When the library-wide alwaysUseFieldBuilders flag is set, the builder starts directly in
        // field-builder mode for pics.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          // Creating the field builder here switches pics into field-builder mode from the start.
          getPicsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets pics in whichever mode is active. List mode goes back to the shared empty list and
       * clears the ownership bit. Field-builder mode empties the RepeatedFieldBuilder and stays in
       * that mode.
       */
      public Builder clear() {
        super.clear();
        if (picsBuilder_ == null) {
          pics_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          picsBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        // Takes a snapshot with buildPartial and merges it into a new builder. The new builder
        // shares the built list and copies it only on its first edit.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        // Returns the descriptor set up by the outer static initializer, the same one the message
        // class reports.
        return PBAboutUGCPicture.picturesDescriptor;
      }

      public PBAboutUGCPicture.PBUGCPictures getDefaultInstanceForType() {
        return PBAboutUGCPicture.PBUGCPictures.getDefaultInstance();
      }

      public PBAboutUGCPicture.PBUGCPictures build() {
        // isInitialized always returns true, so this never throws and gives the same result as
        // buildPartial.
        PBAboutUGCPicture.PBUGCPictures result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public PBAboutUGCPicture.PBUGCPictures buildPartial() {
        // The builder's list is handed to the message. In list mode, clearing bit 0x01 after
        // wrapping forces the builder to copy before any later edit, so builder changes never
        // reach a message that was already built.
        PBAboutUGCPicture.PBUGCPictures result = new PBAboutUGCPicture.PBUGCPictures(this);
        int from_bitField0_ = bitField0_;
        if (picsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Wrapping happens only while the builder owns a private ArrayList. A list without the
            // bit is the shared empty list or a list adopted from another message.
            pics_ = java.util.Collections.unmodifiableList(pics_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.pics_ = pics_;
        } else {
          // In field-builder mode the RepeatedFieldBuilder builds the list from its current
          // messages and nested builders.
          result.pics_ = picsBuilder_.build();
        }
        // Marks the builder as clean, so the next edit reports a change to any parent builder
        // again.
        onBuilt();
        return result;
      }

      /**
       * A message of the same type uses the typed merge below. Any other message goes to the
       * superclass's reflective merge, which works by field descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PBAboutUGCPicture.PBUGCPictures) {
          return mergeFrom((PBAboutUGCPicture.PBUGCPictures)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends the other message's pictures after this builder's own: a builder holding [a]
       * merged with a message holding [b, c] ends up with [a, b, c]. The default-instance check
       * compares identity only, so other empty messages still pass through the steps below.
       */
      public Builder mergeFrom(PBAboutUGCPicture.PBUGCPictures other) {
        if (other == PBAboutUGCPicture.PBUGCPictures.getDefaultInstance()) return this;
        if (picsBuilder_ == null) {
          if (!other.pics_.isEmpty()) {
            // When this builder's list is empty, the other message's list is adopted by reference
            // and the ownership bit is cleared, so a later edit copies it instead of changing the
            // other message.
            if (pics_.isEmpty()) {
              pics_ = other.pics_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // The list is copied, if it is shared, before appending, for the same reason.
              ensurePicsIsMutable();
              pics_.addAll(other.pics_);
            }
            onChanged();
          }
        } else {
          if (!other.pics_.isEmpty()) {
            // An empty field builder is discarded and the other list is adopted as in list mode.
            // The field builder is created again only when alwaysUseFieldBuilders requires it.
            if (picsBuilder_.isEmpty()) {
              picsBuilder_.dispose();
              picsBuilder_ = null;
              pics_ = other.pics_;
              bitField0_ = (bitField0_ & ~0x00000001);
              picsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getPicsFieldBuilder() : null;
            } else {
              picsBuilder_.addAllMessages(other.pics_);
            }
          }
        }
        // The other message's unknown fields are merged as well, so they reach the built message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // No required fields exist, so the builder can always be built.
        return true;
      }

      /**
       * Parses a whole message from the input and then merges it. If parsing fails, the partial
       * message carried by the exception is still merged in the finally block before the exception
       * propagates, so fields read before the error stay in this builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PBAboutUGCPicture.PBUGCPictures parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PBAboutUGCPicture.PBUGCPictures) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x01 set means pics_ is a private ArrayList this builder may change. Clear means pics_
       * may be shared, either the empty list or a built message's list, and must be copied before
       * any change.
       */
      private int bitField0_;

      /**
       * Used in list mode. It becomes null once getPicsFieldBuilder switches to field-builder
       * mode, and from then on only picsBuilder_ holds the elements.
       */
      private List<PBAboutUGCPicture.PBUGCPicture> pics_ =
        java.util.Collections.emptyList();
      /**
       * Copies at most once per ownership period. For example, after adopting a two-element list
       * through mergeFrom, the first addPics copies those two elements and then appends the third.
       */
      private void ensurePicsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          pics_ = new ArrayList<PBAboutUGCPicture.PBUGCPicture>(pics_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null in list mode. Once it is created, every pics accessor goes through it, unless
       * mergeFrom discards it while it is empty.
       */
      private RepeatedFieldBuilder<
          PBAboutUGCPicture.PBUGCPicture, PBAboutUGCPicture.PBUGCPicture.Builder, PBAboutUGCPicture.PBUGCPictureOrBuilder> picsBuilder_;

      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public List<PBAboutUGCPicture.PBUGCPicture> getPicsList() {
        if (picsBuilder_ == null) {
          // In list mode this returns an unmodifiable view, so changes have to go through the
          // builder methods, which keep the ownership bit correct.
          return java.util.Collections.unmodifiableList(pics_);
        } else {
          return picsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public int getPicsCount() {
        if (picsBuilder_ == null) {
          // Counts elements in whichever mode is active, so it returns 0 both for the shared empty
          // list and for an empty field builder.
          return pics_.size();
        } else {
          return picsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public PBAboutUGCPicture.PBUGCPicture getPics(int index) {
        if (picsBuilder_ == null) {
          // An index outside 0 to getPicsCount() - 1 throws IndexOutOfBoundsException.
          return pics_.get(index);
        } else {
          return picsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder setPics(
          int index, PBAboutUGCPicture.PBUGCPicture value) {
        // List mode rejects null explicitly because an ArrayList would accept it. Field-builder
        // mode hands the value to the RepeatedFieldBuilder instead.
        if (picsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Copies a shared list first, so the message the list came from does not change.
          ensurePicsIsMutable();
          pics_.set(index, value);
          // Reports the edit to any parent builder.
          onChanged();
        } else {
          picsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder setPics(
          int index, PBAboutUGCPicture.PBUGCPicture.Builder builderForValue) {
        // The value builder is built at this point, so later edits to builderForValue do not reach
        // this list.
        if (picsBuilder_ == null) {
          ensurePicsIsMutable();
          pics_.set(index, builderForValue.build());
          onChanged();
        } else {
          picsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder addPics(PBAboutUGCPicture.PBUGCPicture value) {
        // Appends at the end of the list, after any pictures that are already present.
        if (picsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePicsIsMutable();
          pics_.add(value);
          onChanged();
        } else {
          picsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder addPics(
          int index, PBAboutUGCPicture.PBUGCPicture value) {
        // Inserts before the element now at index. Valid indexes run from 0 to getPicsCount(), and
        // larger ones throw IndexOutOfBoundsException.
        if (picsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePicsIsMutable();
          pics_.add(index, value);
          onChanged();
        } else {
          picsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder addPics(
          PBAboutUGCPicture.PBUGCPicture.Builder builderForValue) {
        // As with setPics, the builder is built at call time, so later edits to it are not seen
        // here.
        if (picsBuilder_ == null) {
          ensurePicsIsMutable();
          pics_.add(builderForValue.build());
          onChanged();
        } else {
          picsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder addPics(
          int index, PBAboutUGCPicture.PBUGCPicture.Builder builderForValue) {
        // Inserts a picture built at call time at the given position, using the same index range
        // as addPics(index, value).
        if (picsBuilder_ == null) {
          ensurePicsIsMutable();
          pics_.add(index, builderForValue.build());
          onChanged();
        } else {
          picsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder addAllPics(
          Iterable<? extends PBAboutUGCPicture.PBUGCPicture> values) {
        // Bulk append. In list mode the superclass helper adds every value to the list, which is
        // now private to this builder.
        if (picsBuilder_ == null) {
          ensurePicsIsMutable();
          super.addAll(values, pics_);
          onChanged();
        } else {
          picsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder clearPics() {
        // List mode goes back to the shared empty list and clears the ownership bit, so the next
        // add makes a new ArrayList. Field-builder mode is emptied in place.
        if (picsBuilder_ == null) {
          pics_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          picsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public Builder removePics(int index) {
        // Removes one element and shifts the later ones left. An index outside 0 to getPicsCount()
        // - 1 throws IndexOutOfBoundsException.
        if (picsBuilder_ == null) {
          ensurePicsIsMutable();
          pics_.remove(index);
          onChanged();
        } else {
          picsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public PBAboutUGCPicture.PBUGCPicture.Builder getPicsBuilder(
          int index) {
        // Switches to field-builder mode for good. Edits made through the returned builder show up
        // in the next build or buildPartial.
        return getPicsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public PBAboutUGCPicture.PBUGCPictureOrBuilder getPicsOrBuilder(
          int index) {
        // In list mode this returns the stored message. In field-builder mode it may return the
        // live nested builder of an element that is being edited.
        if (picsBuilder_ == null) {
          return pics_.get(index);  } else {
          return picsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public List<? extends PBAboutUGCPicture.PBUGCPictureOrBuilder> 
           getPicsOrBuilderList() {
        // Gives the same mixed message-or-builder view for the whole list. In list mode it falls
        // back to an unmodifiable view of the plain list.
        if (picsBuilder_ != null) {
          return picsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(pics_);
        }
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public PBAboutUGCPicture.PBUGCPicture.Builder addPicsBuilder() {
        // Appends a new nested builder that starts from the default picture, with every field
        // absent, and switches to field-builder mode.
        return getPicsFieldBuilder().addBuilder(
            PBAboutUGCPicture.PBUGCPicture.getDefaultInstance());
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public PBAboutUGCPicture.PBUGCPicture.Builder addPicsBuilder(
          int index) {
        // Inserts that default-based nested builder at index instead of appending it.
        return getPicsFieldBuilder().addBuilder(
            index, PBAboutUGCPicture.PBUGCPicture.getDefaultInstance());
      }
      /**
       * <code>repeated .pb.PBUGCPicture pics = 1;</code>
       */
      public List<PBAboutUGCPicture.PBUGCPicture.Builder> 
           getPicsBuilderList() {
        // Switches to field-builder mode and returns one builder for each element, so every
        // element can be edited in place.
        return getPicsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          PBAboutUGCPicture.PBUGCPicture, PBAboutUGCPicture.PBUGCPicture.Builder, PBAboutUGCPicture.PBUGCPictureOrBuilder> 
          getPicsFieldBuilder() {
        // Creates the field builder from the current list. It passes whether this builder owns the
        // list (bit 0x01), so a shared list is copied before it is changed, along with the parent
        // used for change reports and the current clean state.
        if (picsBuilder_ == null) {
          picsBuilder_ = new RepeatedFieldBuilder<
              PBAboutUGCPicture.PBUGCPicture, PBAboutUGCPicture.PBUGCPicture.Builder, PBAboutUGCPicture.PBUGCPictureOrBuilder>(
                  pics_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // Clears the plain list so that nothing reads an outdated copy after the switch. From
          // here on, every accessor takes the picsBuilder_ branch.
          pics_ = null;
        }
        return picsBuilder_;
      }
    }

    static {
      // Runs once, when the class is first loaded. It builds the default instance without parsing,
      // and initFields then gives it the shared empty list.
      defaultInstance = new PBUGCPictures(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by both PBUGCPictures and its Builder, so code can read pics from
   * either one.
   */
  public interface PBUGCPicturesOrBuilder
      extends MessageOrBuilder {

    // repeated .pb.PBUGCPicture pics = 1;
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    List<PBAboutUGCPicture.PBUGCPicture> 
        getPicsList();
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    PBAboutUGCPicture.PBUGCPicture getPics(int index);
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    int getPicsCount();
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    List<? extends PBAboutUGCPicture.PBUGCPictureOrBuilder> 
        getPicsOrBuilderList();
    /**
     * <code>repeated .pb.PBUGCPicture pics = 1;</code>
     */
    PBAboutUGCPicture.PBUGCPictureOrBuilder getPicsOrBuilder(
        int index);
  }
  /**
   * Picture record with seven optional fields. Each field has a presence bit in bitField0_, so a
   * value set explicitly to 0 or "" can be told apart from a field that is absent, and only
   * present fields are written.
   */
  public static final class PBUGCPicture extends
      GeneratedMessage
      implements PBUGCPictureOrBuilder {
    // Use PBUGCPicture.newBuilder() to construct.
    private PBUGCPicture(GeneratedMessage.Builder<?> builder) {
      // Builder.buildPartial assigns every value and the presence bits right after this returns,
      // so only the unknown fields come from the builder here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. initFields in the static block at the end of this class
     * then sets every value to "" or 0.
     */
    private PBUGCPicture(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Every field is at its default and no presence bit is set. Builder.mergeFrom skips it by
     * identity.
     */
    private static final PBUGCPicture defaultInstance;

    public static PBUGCPicture getDefaultInstance() {
      return defaultInstance;
    }

    public PBUGCPicture getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor behind PARSER. Each known tag sets that field's presence bit and stores
     * its value, so if a field number appears twice the last value wins.
     */
    private PBUGCPicture(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults before the loop, so absent fields read as "" or 0.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // The tags follow (number << 3) | type: uri is field 1, length-delimited, so (1 << 3) |
          // 2 = 10; width is field 3, varint, so (3 << 3) | 0 = 24; detailUrl is field 7, so (7 <<
          // 3) | 2 = 58.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Fields this type does not handle go into unknownFields. A false return marks an
              // end-group tag, which ends the message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // String fields are kept as raw ByteString. Decoding is left to the getters, so
              // bytes that are not valid UTF-8 do not stop parsing.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              uri_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              thum_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // readInt32 reads a varint. A negative value such as -1 takes 10 bytes on the wire,
              // while 640 takes 2.
              width_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              height_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              thumWidth_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              thumHeight_ = input.readInt32();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              detailUrl_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial picture so that Builder.mergeFrom can still merge the fields read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are rewrapped so InvalidProtocolBufferException is the only exception
        // type thrown.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // No list needs freezing here. Only the unknown fields collected so far are finished, and
        // that happens even on failure.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Message type index 0 of the file descriptor, as filled in by the outer static initializer.
      return PBAboutUGCPicture.pictureDescriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is bound to this class and its Builder on first use.
      return PBAboutUGCPicture.pictureFieldAccessors
          .ensureFieldAccessorsInitialized(
              PBUGCPicture.class, Builder.class);
    }

    /**
     * Shared parser. Every static parse overload of this type delegates to it.
     */
    public static Parser<PBUGCPicture> PARSER =
        new AbstractParser<PBUGCPicture>() {
      public PBUGCPicture parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PBUGCPicture(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<PBUGCPicture> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 uri, 0x02 thum, 0x04 width, 0x08 height, 0x10 thumWidth, 0x20
     * thumHeight, 0x40 detailUrl. Only the parser and Builder.buildPartial set them.
     */
    private int bitField0_;
    // optional string uri = 1;
    public static final int URI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The two getters convert between the forms and cache
     * the form they produce.
     */
    private Object uri_;
    /**
     * <code>optional string uri = 1;</code>
     */
    public boolean hasUri() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string uri = 1;</code>
     */
    public String getUri() {
      // A ByteString is decoded when first read. The String is cached only if the bytes are valid
      // UTF-8, so invalid bytes are decoded again on each call, and getUriBytes still returns the
      // original bytes.
      Object ref = uri_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uri_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string uri = 1;</code>
     */
    public ByteString
        getUriBytes() {
      // Encodes a String to UTF-8 and caches the bytes. The field may switch forms between calls,
      // but both getters keep returning the same content.
      Object ref = uri_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        uri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string thum = 2;
    public static final int THUM_FIELD_NUMBER = 2;
    /**
     * Uses the same String or ByteString caching as uri, under presence bit 0x02.
     */
    private Object thum_;
    /**
     * <code>optional string thum = 2;</code>
     */
    public boolean hasThum() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string thum = 2;</code>
     */
    public String getThum() {
      // Decodes lazily in the same way as getUri, caching the String only when the bytes are valid
      // UTF-8.
      Object ref = thum_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          thum_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string thum = 2;</code>
     */
    public ByteString
        getThumBytes() {
      // Caches the encoded bytes in place of the String, as getUriBytes does.
      Object ref = thum_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        thum_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional int32 width = 3;
    public static final int WIDTH_FIELD_NUMBER = 3;
    /**
     * Reads 0 when absent, so hasWidth is the only way to tell an explicit 0 from a missing field.
     */
    private int width_;
    /**
     * <code>optional int32 width = 3;</code>
     */
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 width = 3;</code>
     */
    public int getWidth() {
      return width_;
    }

    // optional int32 height = 4;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    /**
     * Reads 0 when absent. hasHeight separates an explicit 0 from a missing field.
     */
    private int height_;
    /**
     * <code>optional int32 height = 4;</code>
     */
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 height = 4;</code>
     */
    public int getHeight() {
      return height_;
    }

    // optional int32 thumWidth = 5;
    public static final int THUMWIDTH_FIELD_NUMBER = 5;
    /**
     * Reads 0 when absent. hasThumWidth separates an explicit 0 from a missing field.
     */
    private int thumWidth_;
    /**
     * <code>optional int32 thumWidth = 5;</code>
     */
    public boolean hasThumWidth() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 thumWidth = 5;</code>
     */
    public int getThumWidth() {
      return thumWidth_;
    }

    // optional int32 thumHeight = 6;
    public static final int THUMHEIGHT_FIELD_NUMBER = 6;
    /**
     * Reads 0 when absent. hasThumHeight separates an explicit 0 from a missing field.
     */
    private int thumHeight_;
    /**
     * <code>optional int32 thumHeight = 6;</code>
     */
    public boolean hasThumHeight() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int32 thumHeight = 6;</code>
     */
    public int getThumHeight() {
      return thumHeight_;
    }

    // optional string detailUrl = 7;
    public static final int DETAILURL_FIELD_NUMBER = 7;
    /**
     * Same String or ByteString caching as uri, under presence bit 0x40.
     */
    private Object detailUrl_;
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    public boolean hasDetailUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    public String getDetailUrl() {
      // Decodes lazily and caches the String only for valid UTF-8, as getUri does.
      Object ref = detailUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          detailUrl_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    public ByteString
        getDetailUrlBytes() {
      // Caches the encoded bytes, as getUriBytes does.
      Object ref = detailUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        detailUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Default values: an empty string for the three string fields and 0 for the four int32 fields.
     * No presence bit is touched here.
     */
    private void initFields() {
      uri_ = "";
      thum_ = "";
      width_ = 0;
      height_ = 0;
      thumWidth_ = 0;
      thumHeight_ = 0;
      detailUrl_ = "";
    }
    /**
     * -1 means not computed yet. No required fields exist, so the result is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in field-number order, followed by the unknown fields. Absent fields
     * take no bytes, so the default instance writes nothing beyond its unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // getSerializedSize calls the byte getters, which cache the encoded form of each string, so
      // the write below reuses those bytes instead of encoding the strings again.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUriBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getThumBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, width_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, thumWidth_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, thumHeight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getDetailUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed yet. The value is memoized because no field changes after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // For example, uri "abcde" present adds 1 tag byte + 1 length byte + 5 = 7, and width 640
      // present adds 1 + 2 = 3, for 10 bytes before the unknown fields are counted.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getUriBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getThumBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, width_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, thumWidth_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, thumHeight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getDetailUrlBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization goes through the superclass's replacement object.
      return super.writeReplace();
    }

    /**
     * Each overload delegates to PARSER. The overloads that take an ExtensionRegistryLite pass it
     * along unchanged.
     */
    public static PBUGCPicture parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PBUGCPicture parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PBUGCPicture parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PBUGCPicture parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PBUGCPicture parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PBUGCPicture parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so messages written with
     * matching length prefixes can be read one after another from one stream.
     */
    public static PBUGCPicture parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PBUGCPicture parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PBUGCPicture parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PBUGCPicture parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts with every field absent.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PBAboutUGCPicture.PBUGCPicture prototype) {
      // Only fields present in the prototype are copied, and their presence bits come with them.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its edits to that parent through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code pb.PBUGCPicture}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PBAboutUGCPicture.PBUGCPictureOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // The same descriptor as the message class.
        return PBAboutUGCPicture.pictureDescriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PBAboutUGCPicture.pictureFieldAccessors
            .ensureFieldAccessorsInitialized(
                PBUGCPicture.class, Builder.class);
      }

      // Construct using PBAboutUGCPicture.PBUGCPicture.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // This type has no message-typed fields, so there is no nested builder to create early.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears its presence bit, one pair at a time, so after
       * clear every has method returns false.
       */
      public Builder clear() {
        super.clear();
        uri_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        thum_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        width_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        height_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        thumWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        thumHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        detailUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      public Builder clone() {
        // Snapshot through buildPartial, then merged into a new builder. Only fields present in
        // the snapshot are copied.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return PBAboutUGCPicture.pictureDescriptor;
      }

      public PBAboutUGCPicture.PBUGCPicture getDefaultInstanceForType() {
        return PBAboutUGCPicture.PBUGCPicture.getDefaultInstance();
      }

      public PBAboutUGCPicture.PBUGCPicture build() {
        // isInitialized always returns true, so this returns the same message as buildPartial.
        PBAboutUGCPicture.PBUGCPicture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value to the new message. Presence bits move to the same positions in the
       * message, and nothing in the builder changes.
       */
      public PBAboutUGCPicture.PBUGCPicture buildPartial() {
        PBAboutUGCPicture.PBUGCPicture result = new PBAboutUGCPicture.PBUGCPicture(this);
        int from_bitField0_ = bitField0_;
        // Bits are copied position by position. For example, builder bits 0x05 (uri and width)
        // become message bits 0x05.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copies whichever object the builder holds, a String or a ByteString. Both are immutable,
        // so the builder and the message can share the reference.
        result.uri_ = uri_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.thum_ = thum_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.width_ = width_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.height_ = height_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.thumWidth_ = thumWidth_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.thumHeight_ = thumHeight_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.detailUrl_ = detailUrl_;
        // Assigned after all values, so the new message gets exactly the builder's presence bits.
        result.bitField0_ = to_bitField0_;
        // Marks the builder as clean, so the next edit reports a change to any parent builder
        // again.
        onBuilt();
        return result;
      }

      /**
       * A message of the same type uses the typed merge. Any other message goes to the
       * superclass's reflective merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PBAboutUGCPicture.PBUGCPicture) {
          return mergeFrom((PBAboutUGCPicture.PBUGCPicture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields present in other overwrite. If the builder has width 100 and other has width 0
       * marked present, the result is 0; if other has no width, 100 stays.
       */
      public Builder mergeFrom(PBAboutUGCPicture.PBUGCPicture other) {
        if (other == PBAboutUGCPicture.PBUGCPicture.getDefaultInstance()) return this;
        if (other.hasUri()) {
          bitField0_ |= 0x00000001;
          // Copies the raw String or ByteString without converting it, and sets the presence bit
          // directly.
          uri_ = other.uri_;
          onChanged();
        }
        if (other.hasThum()) {
          bitField0_ |= 0x00000002;
          thum_ = other.thum_;
          onChanged();
        }
        if (other.hasWidth()) {
          // The int fields go through their setters, which set the same presence bit and call
          // onChanged.
          setWidth(other.getWidth());
        }
        if (other.hasHeight()) {
          setHeight(other.getHeight());
        }
        if (other.hasThumWidth()) {
          setThumWidth(other.getThumWidth());
        }
        if (other.hasThumHeight()) {
          setThumHeight(other.getThumHeight());
        }
        if (other.hasDetailUrl()) {
          bitField0_ |= 0x00000040;
          detailUrl_ = other.detailUrl_;
          onChanged();
        }
        // Unknown fields from other are merged too, so they reach the next built message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // No required fields, so the builder can always be built.
        return true;
      }

      /**
       * Parses a whole picture and merges its present fields. If parsing fails, the fields
       * recovered from the exception are merged before the exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PBAboutUGCPicture.PBUGCPicture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PBAboutUGCPicture.PBUGCPicture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_. buildPartial copies it bit for bit.
       */
      private int bitField0_;

      // optional string uri = 1;
      private Object uri_ = "";
      /**
       * <code>optional string uri = 1;</code>
       */
      public boolean hasUri() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string uri = 1;</code>
       */
      public String getUri() {
        // Decodes a ByteString and caches the String only if the bytes are valid UTF-8. A value
        // stored as a String is returned unchanged.
        Object ref = uri_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            uri_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string uri = 1;</code>
       */
      public ByteString
          getUriBytes() {
        // Encodes and caches the bytes in place of the String.
        Object ref = uri_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          uri_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string uri = 1;</code>
       */
      public Builder setUri(
          String value) {
        // Null is rejected. Setting "" still marks uri present, so it is written as an empty
        // field-1 entry of 2 bytes: the tag and a zero length.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uri_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string uri = 1;</code>
       */
      public Builder clearUri() {
        // Clears the presence bit and restores the default instance's uri, which is "".
        bitField0_ = (bitField0_ & ~0x00000001);
        uri_ = getDefaultInstance().getUri();
        onChanged();
        return this;
      }
      /**
       * <code>optional string uri = 1;</code>
       */
      public Builder setUriBytes(
          ByteString value) {
        // Stores the bytes as given, with no UTF-8 check. getUri later decodes them and caches the
        // String only when they are valid.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uri_ = value;
        onChanged();
        return this;
      }

      // optional string thum = 2;
      private Object thum_ = "";
      /**
       * <code>optional string thum = 2;</code>
       */
      public boolean hasThum() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string thum = 2;</code>
       */
      public String getThum() {
        // Decodes lazily, as getUri does.
        Object ref = thum_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            thum_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string thum = 2;</code>
       */
      public ByteString
          getThumBytes() {
        // Caches the encoded bytes, as getUriBytes does.
        Object ref = thum_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          thum_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string thum = 2;</code>
       */
      public Builder setThum(
          String value) {
        // Null is rejected. Any other string, "" included, marks thum present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        thum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string thum = 2;</code>
       */
      public Builder clearThum() {
        // Clears bit 0x02 and restores the default, "".
        bitField0_ = (bitField0_ & ~0x00000002);
        thum_ = getDefaultInstance().getThum();
        onChanged();
        return this;
      }
      /**
       * <code>optional string thum = 2;</code>
       */
      public Builder setThumBytes(
          ByteString value) {
        // Stores the bytes without a UTF-8 check, as setUriBytes does.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        thum_ = value;
        onChanged();
        return this;
      }

      // optional int32 width = 3;
      private int width_ ;
      /**
       * <code>optional int32 width = 3;</code>
       */
      public boolean hasWidth() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 width = 3;</code>
       */
      public int getWidth() {
        return width_;
      }
      /**
       * <code>optional int32 width = 3;</code>
       */
      public Builder setWidth(int value) {
        // Accepts any int, negatives included, and marks width present even when the value is 0.
        bitField0_ |= 0x00000004;
        width_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 width = 3;</code>
       */
      public Builder clearWidth() {
        // Clears the bit and resets the value to 0, so the field is no longer written.
        bitField0_ = (bitField0_ & ~0x00000004);
        width_ = 0;
        onChanged();
        return this;
      }

      // optional int32 height = 4;
      private int height_ ;
      /**
       * <code>optional int32 height = 4;</code>
       */
      public boolean hasHeight() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 height = 4;</code>
       */
      public int getHeight() {
        return height_;
      }
      /**
       * <code>optional int32 height = 4;</code>
       */
      public Builder setHeight(int value) {
        // Any int is accepted. The presence bit is set even for 0.
        bitField0_ |= 0x00000008;
        height_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 height = 4;</code>
       */
      public Builder clearHeight() {
        // Clears bit 0x08 and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000008);
        height_ = 0;
        onChanged();
        return this;
      }

      // optional int32 thumWidth = 5;
      private int thumWidth_ ;
      /**
       * <code>optional int32 thumWidth = 5;</code>
       */
      public boolean hasThumWidth() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int32 thumWidth = 5;</code>
       */
      public int getThumWidth() {
        return thumWidth_;
      }
      /**
       * <code>optional int32 thumWidth = 5;</code>
       */
      public Builder setThumWidth(int value) {
        // Any int is accepted. The presence bit is set even for 0.
        bitField0_ |= 0x00000010;
        thumWidth_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 thumWidth = 5;</code>
       */
      public Builder clearThumWidth() {
        // Clears bit 0x10 and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000010);
        thumWidth_ = 0;
        onChanged();
        return this;
      }

      // optional int32 thumHeight = 6;
      private int thumHeight_ ;
      /**
       * <code>optional int32 thumHeight = 6;</code>
       */
      public boolean hasThumHeight() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int32 thumHeight = 6;</code>
       */
      public int getThumHeight() {
        return thumHeight_;
      }
      /**
       * <code>optional int32 thumHeight = 6;</code>
       */
      public Builder setThumHeight(int value) {
        // Any int is accepted. The presence bit is set even for 0.
        bitField0_ |= 0x00000020;
        thumHeight_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 thumHeight = 6;</code>
       */
      public Builder clearThumHeight() {
        // Clears bit 0x20 and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000020);
        thumHeight_ = 0;
        onChanged();
        return this;
      }

      // optional string detailUrl = 7;
      private Object detailUrl_ = "";
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public boolean hasDetailUrl() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public String getDetailUrl() {
        // Decodes lazily, as getUri does.
        Object ref = detailUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            detailUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public ByteString
          getDetailUrlBytes() {
        // Caches the encoded bytes, as getUriBytes does.
        Object ref = detailUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          detailUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public Builder setDetailUrl(
          String value) {
        // Null is rejected. Any other string marks detailUrl present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        detailUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public Builder clearDetailUrl() {
        // Clears bit 0x40 and restores the default, "".
        bitField0_ = (bitField0_ & ~0x00000040);
        detailUrl_ = getDefaultInstance().getDetailUrl();
        onChanged();
        return this;
      }
      /**
       * <code>optional string detailUrl = 7;</code>
       */
      public Builder setDetailUrlBytes(
          ByteString value) {
        // Stores the bytes without a UTF-8 check, as setUriBytes does.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        detailUrl_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // Runs once, when the class is first loaded. It builds the default instance without parsing,
      // and initFields then sets every value to its default.
      defaultInstance = new PBUGCPicture(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by both PBUGCPicture and its Builder, so code can read a picture's
   * fields from either one.
   */
  public interface PBUGCPictureOrBuilder
      extends MessageOrBuilder {

    // optional string uri = 1;
    /**
     * <code>optional string uri = 1;</code>
     */
    boolean hasUri();
    /**
     * <code>optional string uri = 1;</code>
     */
    String getUri();
    /**
     * <code>optional string uri = 1;</code>
     */
    ByteString
        getUriBytes();

    // optional string thum = 2;
    /**
     * <code>optional string thum = 2;</code>
     */
    boolean hasThum();
    /**
     * <code>optional string thum = 2;</code>
     */
    String getThum();
    /**
     * <code>optional string thum = 2;</code>
     */
    ByteString
        getThumBytes();

    // optional int32 width = 3;
    /**
     * <code>optional int32 width = 3;</code>
     */
    boolean hasWidth();
    /**
     * <code>optional int32 width = 3;</code>
     */
    int getWidth();

    // optional int32 height = 4;
    /**
     * <code>optional int32 height = 4;</code>
     */
    boolean hasHeight();
    /**
     * <code>optional int32 height = 4;</code>
     */
    int getHeight();

    // optional int32 thumWidth = 5;
    /**
     * <code>optional int32 thumWidth = 5;</code>
     */
    boolean hasThumWidth();
    /**
     * <code>optional int32 thumWidth = 5;</code>
     */
    int getThumWidth();

    // optional int32 thumHeight = 6;
    /**
     * <code>optional int32 thumHeight = 6;</code>
     */
    boolean hasThumHeight();
    /**
     * <code>optional int32 thumHeight = 6;</code>
     */
    int getThumHeight();

    // optional string detailUrl = 7;
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    boolean hasDetailUrl();
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    String getDetailUrl();
    /**
     * <code>optional string detailUrl = 7;</code>
     */
    ByteString
        getDetailUrlBytes();
  }

  /**
   * These four fields are assigned once in the static block below, before any message class can
   * ask for its descriptor.
   */
  private static final Descriptors.Descriptor
    pictureDescriptor;
  private static
    GeneratedMessage.FieldAccessorTable pictureFieldAccessors;
  private static final Descriptors.Descriptor
    picturesDescriptor;
  private static
    GeneratedMessage.FieldAccessorTable picturesFieldAccessors;

  /**
   * Returns the file-level descriptor built by the static block below. Both message descriptors
   * are taken from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  private static Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized file descriptor that the library parses when the class loads. The order of its
    // message types and the names of its fields must match the indexes and accessor names used
    // below.
    String[] descriptorData = {
      "\n\027PBAboutUGCPicture.proto\022\002pb\"\202\001\n\014PBUGCP" +
      "icture\022\013\n\003uri\030\001 \001(\t\022\014\n\004thum\030\002 \001(\t\022\r\n\005wi" +
      "dth\030\003 \001(\005\022\016\n\006height\030\004 \001(\005\022\021\n\tthumWidth\030" +
      "\005 \001(\005\022\022\n\nthumHeight\030\006 \001(\005\022\021\n\tdetailUrl\030" +
      "\007 \001(\t\"/\n\rPBUGCPictures\022\036\n\004pics\030\001 \003(\0132\020.p" +
      "b.PBUGCPictureB8\n#com.zallemex.news.jiecao" +
      "news.dto.pbB\021PBAboutUGCPicture"
    };
    // Stores the root descriptor once it is built. Returning null means no extension registry is
    // supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          fileDescriptor = root;
          return null;
        }
      };
    // The empty dependency array means this descriptor depends on no other file descriptor.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 is the picture type and index 1 is the container type. If these indexes did not
    // match the order in the descriptor data, reflective access would use the wrong fields.
    pictureDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table uses these camel-case names to find methods such as getUri, setUri and
    // hasUri by reflection, so renaming an accessor method breaks reflective access to that field.
    pictureFieldAccessors = new
      GeneratedMessage.FieldAccessorTable(
        pictureDescriptor,
        new String[] { "Uri", "Thum", "Width", "Height", "ThumWidth", "ThumHeight", "DetailUrl", });
    picturesDescriptor =
      getDescriptor().getMessageTypes().get(1);
    // Same lookup for the container. "Pics" resolves to getPicsList, getPicsCount and the related
    // builder methods.
    picturesFieldAccessors = new
      GeneratedMessage.FieldAccessorTable(
        picturesDescriptor,
        new String[] { "Pics", });
  }
}
