/*
 * Defines two protocol buffer message types: an order record with three string fields and two
 * int32 fields, and a response holding an optional status message plus a repeated list of orders.
 * Each type has an immutable message class and a mutable builder. Parsing enters through each
 * class's PARSER, whose private stream constructor reads tag by tag into fields and presence bits.
 * Writing calls getSerializedSize, which caches the byte count, and then writeTo. Builders collect
 * values, and buildPartial copies them with their presence bits into a new message. The outer
 * static block builds the file descriptor and accessor tables that reflective access in both
 * classes relies on, after making sure the PBAboutUGCStatus descriptor exists.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class that is never instantiated (its constructor is private). It only nests the
 * two message types and owns their shared descriptor state. Its static initializer fills that
 * state in, and a nested class touching it first triggers that initializer.
 */
public final class PBAboutOrder {

  private PBAboutOrder() {
  }

  /**
   * The body is empty: no extension is registered, so passing a registry here leaves it unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  /**
   * Read-only view shared by PBOrder and its builder, so code that only reads an order can accept
   * either one. Each string field has three accessors: a presence check, the decoded String, and
   * the raw UTF-8 ByteString.
   */
  public interface PBOrderOrBuilder extends
          // @@protoc_insertion_point(interface_extends:pb.PBOrder)
          MessageOrBuilder {

    /**
     * <code>optional string id = 1;</code>
     */
    boolean hasId();

    /**
     * <code>optional string id = 1;</code>
     */
    String getId();

    /**
     * <code>optional string id = 1;</code>
     */
    ByteString
    getIdBytes();

    /**
     * <code>optional string channel = 2;</code>
     */
    boolean hasChannel();

    /**
     * <code>optional string channel = 2;</code>
     */
    String getChannel();

    /**
     * <code>optional string channel = 2;</code>
     */
    ByteString
    getChannelBytes();

    /**
     * <code>optional string createTime = 3;</code>
     */
    boolean hasCreateTime();

    /**
     * <code>optional string createTime = 3;</code>
     */
    String getCreateTime();

    /**
     * <code>optional string createTime = 3;</code>
     */
    ByteString
    getCreateTimeBytes();

    /**
     * <code>optional int32 amount = 4;</code>
     */
    boolean hasAmount();

    /**
     * <code>optional int32 amount = 4;</code>
     */
    int getAmount();

    /**
     * <code>optional int32 payStatus = 5;</code>
     */
    boolean hasPayStatus();

    /**
     * <code>optional int32 payStatus = 5;</code>
     */
    int getPayStatus();
  }

  /**
   * Protobuf type {@code pb.PBOrder}
   */
  public static final class PBOrder extends
          GeneratedMessage implements
          // @@protoc_insertion_point(message_implements:pb.PBOrder)
          PBOrderOrBuilder {
    private static final long serialVersionUID = 0L;
  
    // Use PBOrder.newBuilder() to construct.
    private PBOrder(GeneratedMessage.Builder<?> builder) {
      // Takes over the builder's unknown fields, so bytes with unrecognized tags that were kept
      // during a merge are written back out unchanged.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block that creates the default instance; fields stay null until that
     * block calls initFields.
     */
    private PBOrder(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message with every presence bit clear, strings empty and ints zero. mergeFrom
     * compares against it by reference as a shortcut.
     */
    private static final PBOrder defaultInstance;

    public static PBOrder getDefaultInstance() {
      return defaultInstance;
    }

    public PBOrder getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads fields until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Each known tag is the field number shifted left three bits, ORed with the wire type. For
     * example, id is field 1 with length-delimited type 2, giving 1<<3|2 = 10, and amount is field
     * 4 with varint type 0, giving 4<<3|0 = 32. A field that appears twice keeps its last value.
     */
    private PBOrder(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Defaults go in first, so a field absent from the input reads as empty or zero rather than
      // null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Stores the unrecognized field in unknownFields; a false return means an end-group
              // tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // String fields are kept as raw bytes here and decoded only when a getter is called,
              // so invalid UTF-8 does not make parsing fail.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              id_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              channel_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              createTime_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // Reads a varint. A negative value arrives as ten bytes and is cut back to 32 bits.
              amount_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              payStatus_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message, so the builder's stream mergeFrom can still keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped, so callers of the parser only see
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure as well, so the unfinished message attached to the exception also gets
        // its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      // Filled in by the outer class's static initializer; the first call here loads the outer
      // class if it has not been loaded yet.
      return PBAboutOrder.pbOrderDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      // The accessor table is completed lazily on first reflective use. It binds the names listed
      // in the outer static block to the methods of this class and its builder.
      return PBAboutOrder.pbOrderFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      PBOrder.class, PBOrderBuilder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here. parsePartialFrom only
     * runs the stream constructor; the non-partial entry points of the parser base class add the
     * isInitialized check.
     */
    public static Parser<PBOrder> PARSER =
            new AbstractParser<PBOrder>() {
              public PBOrder parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new PBOrder(input, extensionRegistry);
              }
            };

    @Override
    public Parser<PBOrder> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 id, 0x02 channel, 0x04 createTime, 0x08 amount, 0x10 payStatus. A field
     * counts as present only when its bit is set, so an explicitly set empty string or zero is
     * still written out.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each getter converts to the form it returns and
     * caches it.
     */
    private Object id_;

    /**
     * <code>optional string id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional string id = 1;</code>
     */
    public String getId() {
      // After parsing, id_ is a ByteString. It is decoded on the first read, and the String is
      // cached only when the bytes are valid UTF-8. Invalid bytes are therefore decoded again on
      // each call (with replacement characters), and the original bytes stay intact for getIdBytes
      // and writeTo.
      Object ref = id_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          id_ = s;
        }
        return s;
      }
    }

    /**
     * <code>optional string id = 1;</code>
     */
    public ByteString
    getIdBytes() {
      // Encodes the String once and caches the ByteString for serialization. If getId is called
      // again it decodes and caches the String form again, so the field switches between forms as
      // the two getters alternate.
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHANNEL_FIELD_NUMBER = 2;
    private Object channel_;

    /**
     * <code>optional string channel = 2;</code>
     */
    public boolean hasChannel() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional string channel = 2;</code>
     */
    public String getChannel() {
      // Same lazy decoding as getId: the String is cached only when the stored bytes are valid
      // UTF-8.
      Object ref = channel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          channel_ = s;
        }
        return s;
      }
    }

    /**
     * <code>optional string channel = 2;</code>
     */
    public ByteString
    getChannelBytes() {
      // Caches the encoded bytes, so getSerializedSize and writeTo, which both call this, encode
      // only once.
      Object ref = channel_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        channel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREATETIME_FIELD_NUMBER = 3;
    private Object createTime_;

    /**
     * <code>optional string createTime = 3;</code>
     */
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional string createTime = 3;</code>
     */
    public String getCreateTime() {
      // Same caching rule as getId; the text is returned as stored, with no parsing of its
      // contents.
      Object ref = createTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          createTime_ = s;
        }
        return s;
      }
    }

    /**
     * <code>optional string createTime = 3;</code>
     */
    public ByteString
    getCreateTimeBytes() {
      // Encodes once and caches, like getIdBytes.
      Object ref = createTime_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        createTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AMOUNT_FIELD_NUMBER = 4;
    /**
     * hasAmount tells an absent field from an explicit 0, since getAmount returns 0 in both cases.
     */
    private int amount_;

    /**
     * <code>optional int32 amount = 4;</code>
     */
    public boolean hasAmount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional int32 amount = 4;</code>
     */
    public int getAmount() {
      return amount_;
    }

    public static final int PAYSTATUS_FIELD_NUMBER = 5;
    private int payStatus_;

    /**
     * <code>optional int32 payStatus = 5;</code>
     */
    public boolean hasPayStatus() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional int32 payStatus = 5;</code>
     */
    public int getPayStatus() {
      return payStatus_;
    }

    /**
     * Sets the defaults used both by the stream constructor and by the default instance; presence
     * bits are left as they are.
     */
    private void initFields() {
      id_ = "";
      channel_ = "";
      createTime_ = "";
      amount_ = 0;
      payStatus_ = 0;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // PBOrder has no required fields, so the check always ends true and that result is cached.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Called only to fill the size cache first, so later size lookups for this message reuse the
      // stored value.
      getSerializedSize();
      // Fields are written in field-number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getChannelBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCreateTimeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, amount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, payStatus_);
      }
      // Unrecognized fields kept from parsing are appended after the known ones.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Once computed, the cached value is returned on every later call.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeBytesSize counts the tag byte, a varint length and the bytes themselves. For an
        // id of "A12" that is 1 + 1 + 3 = 5.
        size += CodedOutputStream
                .computeBytesSize(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, getChannelBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, getCreateTimeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // computeInt32Size counts the tag byte plus the varint. Amount 150 gives 1 + 2 = 3, while
        // any negative amount takes 1 + 10 = 11, because int32 values are sign-extended to 64 bits
        // on the wire.
        size += CodedOutputStream
                .computeInt32Size(4, amount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
                .computeInt32Size(5, payStatus_);
      }
      // Unknown fields count too, so the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object instead of writing
      // these fields directly.
      return super.writeReplace();
    }

    public static PBOrder parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      // Throws InvalidProtocolBufferException on malformed bytes. For PBOrder the initialization
      // check after parsing cannot fail, since isInitialized always returns true.
      return PARSER.parseFrom(data);
    }

    public static PBOrder parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PBOrder parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      // Same as the ByteString overload, but reads from a byte array.
      return PARSER.parseFrom(data);
    }

    public static PBOrder parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PBOrder parseFrom(InputStream input)
            throws IOException {
      // Reads until the stream ends, so the stream must contain exactly one message.
      return PARSER.parseFrom(input);
    }

    public static PBOrder parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PBOrder parseDelimitedFrom(InputStream input)
            throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow each other in one stream. Returns null if the stream is already at its end.
      return PARSER.parseDelimitedFrom(input);
    }

    public static PBOrder parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PBOrder parseFrom(
            CodedInputStream input)
            throws IOException {
      // Reads from the current position of an existing CodedInputStream.
      return PARSER.parseFrom(input);
    }

    public static PBOrder parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PBOrderBuilder newBuilder() {
      // Fresh builder with every field unset.
      return PBOrderBuilder.create();
    }

    public PBOrderBuilder newBuilderForType() {
      return newBuilder();
    }

    public static PBOrderBuilder newBuilder(
            PBOrder prototype) {
      // Builder seeded with the prototype's present fields and unknown fields through mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }

    public PBOrderBuilder toBuilder() {
      // Returns a new builder; editing it leaves this message unchanged.
      return newBuilder(this);
    }

    @Override
    protected PBOrderBuilder newBuilderForType(
            BuilderParent parent) {
      // Builder attached to a parent builder, so its edits notify the parent; used when an order
      // is edited as a nested field.
      PBOrderBuilder builder = new PBOrderBuilder(parent);
      return builder;
    }

    /**
     * Protobuf type {@code pb.PBOrder}
     */
    public static final class PBOrderBuilder extends
            GeneratedMessage.Builder<PBOrderBuilder>
            implements
            // @@protoc_insertion_point(builder_implements:pb.PBOrder)
            PBOrderOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return PBAboutOrder.pbOrderDescriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return PBAboutOrder.pbOrderFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PBOrder.class, PBOrderBuilder.class);
      }

      /**
       * Reached only through create(). The builder's field initializers start with empty strings
       * and zeros and no presence bits set.
       */
      private PBOrderBuilder() {
        maybeForceBuilderInitialization();
      }

      private PBOrderBuilder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }

      private static PBOrderBuilder create() {
        return new PBOrderBuilder();
      }

      /**
       * Resets each field to its default and clears its presence bit; super.clear() also drops
       * unknown fields. A build right after this gives a message equal in content to the default
       * instance.
       */
      public PBOrderBuilder clear() {
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        createTime_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        amount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        payStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public PBOrderBuilder clone() {
        // Copies through a partial build, so the clone and this builder are independent
        // afterwards.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return PBAboutOrder.pbOrderDescriptor;
      }

      public PBOrder getDefaultInstanceForType() {
        return PBOrder.getDefaultInstance();
      }

      /**
       * buildPartial plus the initialization check; with no required fields in PBOrder the check
       * always passes.
       */
      public PBOrder build() {
        PBOrder result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Field values are copied whether or not they are present, but only set bits carry into the
       * result's bitField0_. For example, with bits 0x01 and 0x08 set (id and amount),
       * to_bitField0_ becomes 0x09. The message then reports hasChannel as false even though
       * channel_ was copied.
       */
      public PBOrder buildPartial() {
        PBOrder result = new PBOrder(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.amount_ = amount_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.payStatus_ = payStatus_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so its next edit will notify a parent builder again.
        onBuilt();
        return result;
      }

      /**
       * Instances of PBOrder take the field-by-field path below; any other Message falls back to
       * the superclass's descriptor-driven merge.
       */
      public PBOrderBuilder mergeFrom(Message other) {
        if (other instanceof PBOrder) {
          return mergeFrom((PBOrder) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields present in other overwrite this builder; absent ones keep their current
       * values. For example, a builder with id "a" and amount 5, merged with a message that sets
       * only amount 7, ends with id "a" and amount 7. Strings are copied in whichever form other
       * holds them, String or ByteString. The default instance has nothing set, so the early
       * return skips the work.
       */
      public PBOrderBuilder mergeFrom(PBOrder other) {
        if (other == PBOrder.getDefaultInstance()) return this;
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          id_ = other.id_;
          onChanged();
        }
        if (other.hasChannel()) {
          bitField0_ |= 0x00000002;
          channel_ = other.channel_;
          onChanged();
        }
        if (other.hasCreateTime()) {
          bitField0_ |= 0x00000004;
          createTime_ = other.createTime_;
          onChanged();
        }
        if (other.hasAmount()) {
          // Goes through the setter, which sets the presence bit and calls onChanged like the
          // string branches above.
          setAmount(other.getAmount());
        }
        if (other.hasPayStatus()) {
          setPayStatus(other.getPayStatus());
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No required fields, so a builder of this type is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses the stream into a temporary message and merges it in. If parsing fails partway, the
       * finally block still merges the fields read before the failure, and then the exception
       * propagates. The builder can therefore be left partly updated.
       */
      public PBOrderBuilder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        PBOrder parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PBOrder) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same bit layout as the message's presence bits.
       */
      private int bitField0_;

      /**
       * A String or a ByteString, like the message field; it starts as the empty String.
       */
      private Object id_ = "";

      /**
       * <code>optional string id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * <code>optional string id = 1;</code>
       */
      public String getId() {
        // Same decode-and-cache rule as in the message: the String replaces the bytes only if they
        // are valid UTF-8.
        Object ref = id_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            id_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * <code>optional string id = 1;</code>
       */
      public ByteString
      getIdBytes() {
        // Caches the encoded form; buildPartial then passes the ByteString on to the message.
        Object ref = id_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          id_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * <code>optional string id = 1;</code>
       */
      public PBOrderBuilder setId(
              String value) {
        // Null is rejected. An empty string is accepted and marks id as present, so it is written
        // as a zero-length field.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      /**
       * <code>optional string id = 1;</code>
       */
      public PBOrderBuilder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores the default instance's value, which is the empty string set by initFields.
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }

      /**
       * <code>optional string id = 1;</code>
       */
      public PBOrderBuilder setIdBytes(
              ByteString value) {
        // Stores the bytes without checking UTF-8; getId decodes them later and replaces malformed
        // sequences in the returned String.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      private Object channel_ = "";

      /**
       * <code>optional string channel = 2;</code>
       */
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      /**
       * <code>optional string channel = 2;</code>
       */
      public String getChannel() {
        // Decodes lazily in the same way as getId.
        Object ref = channel_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            channel_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * <code>optional string channel = 2;</code>
       */
      public ByteString
      getChannelBytes() {
        // Encodes and caches the channel bytes in the same way as getIdBytes.
        Object ref = channel_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          channel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * <code>optional string channel = 2;</code>
       */
      public PBOrderBuilder setChannel(
              String value) {
        // Null is rejected; any other string, empty included, marks channel as present.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        channel_ = value;
        onChanged();
        return this;
      }

      /**
       * <code>optional string channel = 2;</code>
       */
      public PBOrderBuilder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's empty string and clears the presence bit, so the field
        // is omitted when written.
        channel_ = getDefaultInstance().getChannel();
        onChanged();
        return this;
      }

      /**
       * <code>optional string channel = 2;</code>
       */
      public PBOrderBuilder setChannelBytes(
              ByteString value) {
        // Raw bytes are stored unchecked, as in setIdBytes.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        channel_ = value;
        onChanged();
        return this;
      }

      private Object createTime_ = "";

      /**
       * <code>optional string createTime = 3;</code>
       */
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public String getCreateTime() {
        // Decodes lazily in the same way as getId; the value is treated as plain text.
        Object ref = createTime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            createTime_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public ByteString
      getCreateTimeBytes() {
        // Encodes and caches the createTime bytes.
        Object ref = createTime_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          createTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public PBOrderBuilder setCreateTime(
              String value) {
        // No format check: any non-null string is stored and marked present.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        createTime_ = value;
        onChanged();
        return this;
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public PBOrderBuilder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the empty string from the default instance and clears the presence bit.
        createTime_ = getDefaultInstance().getCreateTime();
        onChanged();
        return this;
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public PBOrderBuilder setCreateTimeBytes(
              ByteString value) {
        // Raw bytes are stored without a UTF-8 check.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        createTime_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts at 0 with its presence bit clear.
       */
      private int amount_;

      /**
       * <code>optional int32 amount = 4;</code>
       */
      public boolean hasAmount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      /**
       * <code>optional int32 amount = 4;</code>
       */
      public int getAmount() {
        return amount_;
      }

      /**
       * <code>optional int32 amount = 4;</code>
       */
      public PBOrderBuilder setAmount(int value) {
        // Any int is accepted, including 0 and negatives; setting 0 still marks the field present
        // so it is written.
        bitField0_ |= 0x00000008;
        amount_ = value;
        onChanged();
        return this;
      }

      /**
       * <code>optional int32 amount = 4;</code>
       */
      public PBOrderBuilder clearAmount() {
        // Clears the presence bit as well as the value, so the field is left out of the output
        // instead of being written as 0.
        bitField0_ = (bitField0_ & ~0x00000008);
        amount_ = 0;
        onChanged();
        return this;
      }

      private int payStatus_;

      /**
       * <code>optional int32 payStatus = 5;</code>
       */
      public boolean hasPayStatus() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      /**
       * <code>optional int32 payStatus = 5;</code>
       */
      public int getPayStatus() {
        return payStatus_;
      }

      /**
       * <code>optional int32 payStatus = 5;</code>
       */
      public PBOrderBuilder setPayStatus(int value) {
        // The value is stored as given; nothing here checks or interprets it.
        bitField0_ |= 0x00000010;
        payStatus_ = value;
        onChanged();
        return this;
      }

      /**
       * <code>optional int32 payStatus = 5;</code>
       */
      public PBOrderBuilder clearPayStatus() {
        // Resets to 0 and clears the presence bit.
        bitField0_ = (bitField0_ & ~0x00000010);
        payStatus_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:pb.PBOrder)
    }

    static {
      // Built with the constructor that skips parsing, then filled with defaults. This runs once
      // when the class loads, before getDefaultInstance can return it.
      defaultInstance = new PBOrder(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:pb.PBOrder)
  }

  /**
   * Read-only view of a response: an optional status message and a list of orders. The orders are
   * exposed both as finished PBOrder values and as PBOrderOrBuilder views.
   */
  public interface PBOrderResponseOrBuilder extends
          // @@protoc_insertion_point(interface_extends:pb.PBOrderResponse)
          MessageOrBuilder {

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    boolean hasStatus();

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    PBAboutUGCStatus.PBUGCStatus getStatus();

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder();

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    List<PBOrder>
    getJcdataList();

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    PBOrder getJcdata(int index);

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    int getJcdataCount();

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    List<? extends PBOrderOrBuilder>
    getJcdataOrBuilderList();

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    PBOrderOrBuilder getJcdataOrBuilder(
            int index);
  }

  /**
   * Protobuf type {@code pb.PBOrderResponse}
   */
  public static final class PBOrderResponse extends
          GeneratedMessage implements
          // @@protoc_insertion_point(message_implements:pb.PBOrderResponse)
          PBOrderResponseOrBuilder {
    private static final long serialVersionUID = 0L;
  
    // Use PBOrderResponse.newBuilder() to construct.
    private PBOrderResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private PBOrderResponse(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PBOrderResponse defaultInstance;

    public static PBOrderResponse getDefaultInstance() {
      return defaultInstance;
    }

    public PBOrderResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Works like PBOrder's stream constructor, with two differences. A repeated status field is
     * merged into the earlier one instead of replacing it. Each occurrence of tag 18 (field 2,
     * length-delimited) appends one order.
     */
    private PBOrderResponse(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      // Records whether jcdata_ has been switched from the shared empty list to a private
      // ArrayList during this parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              PBAboutUGCStatus.PBUGCStatus.Builder subBuilder = null;
              // If a status was already read, the new one is merged into it, so fields set in the
              // later occurrence win and the rest are kept.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = status_.toBuilder();
              }
              status_ = input.readMessage(PBAboutUGCStatus.PBUGCStatus.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(status_);
                status_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                // The list is created at the first order. With no orders it stays the shared empty
                // list from initFields.
                jcdata_ = new ArrayList<PBOrder>();
                mutable_bitField0_ |= 0x00000002;
              }
              // Each element is a length-delimited nested PBOrder, parsed with PBOrder's own
              // PARSER.
              jcdata_.add(input.readMessage(PBOrder.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list as unmodifiable so the finished message cannot be changed through
        // getJcdataList. This also runs for an unfinished message attached to an exception.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          jcdata_ = Collections.unmodifiableList(jcdata_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return PBAboutOrder.pbOrderResponseDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return PBAboutOrder.pbOrderResponseFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      PBOrderResponse.class, PBOrderResponseBuilder.class);
    }

    public static Parser<PBOrderResponse> PARSER =
            new AbstractParser<PBOrderResponse>() {
              public PBOrderResponse parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new PBOrderResponse(input, extensionRegistry);
              }
            };

    @Override
    public Parser<PBOrderResponse> getParserForType() {
      return PARSER;
    }

    /**
     * Only bit 0x01 (status) is used here. The list has no presence bit; its size stands in for
     * presence.
     */
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Never null after initFields: it starts as PBUGCStatus's default instance, so getStatus
     * returns a usable object even when hasStatus is false.
     */
    private PBAboutUGCStatus.PBUGCStatus status_;

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    public PBAboutUGCStatus.PBUGCStatus getStatus() {
      return status_;
    }

    /**
     * <code>optional .pb.PBUGCStatus status = 1;</code>
     */
    public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
      return status_;
    }

    public static final int JCDATA_FIELD_NUMBER = 2;
    /**
     * Either the shared empty list or an unmodifiable list, so callers of getJcdataList cannot
     * change the message.
     */
    private List<PBOrder> jcdata_;

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    public List<PBOrder> getJcdataList() {
      return jcdata_;
    }

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    public List<? extends PBOrderOrBuilder>
    getJcdataOrBuilderList() {
      return jcdata_;
    }

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    public int getJcdataCount() {
      return jcdata_.size();
    }

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    public PBOrder getJcdata(int index) {
      // An index outside 0 to getJcdataCount() - 1 makes the list throw IndexOutOfBoundsException.
      return jcdata_.get(index);
    }

    /**
     * <code>repeated .pb.PBOrder jcdata = 2;</code>
     */
    public PBOrderOrBuilder getJcdataOrBuilder(
            int index) {
      return jcdata_.get(index);
    }

    private void initFields() {
      // Both defaults are shared immutable objects, so the default instance allocates nothing of
      // its own.
      status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
      jcdata_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * The message is initialized only if a present status is itself initialized. The orders are
     * not checked, since PBOrder has no required fields. The result is cached as in PBOrder.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (hasStatus()) {
        if (!getStatus().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Fills this message's size cache and, through computeMessageSize, the caches of status and
      // of each order. writeMessage then reads those cached sizes as length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, status_);
      }
      // Each order is written as its own field 2 entry in list order, so parsing restores the same
      // order.
      for (int i = 0; i < jcdata_.size(); i++) {
        output.writeMessage(2, jcdata_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize counts the tag, a varint length and the nested size. For example, a
        // status of 5 bytes costs 1 + 1 + 5 = 7.
        size += CodedOutputStream
                .computeMessageSize(1, status_);
      }
      // Order sizes are summed one by one; an empty list adds nothing.
      for (int i = 0; i < jcdata_.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(2, jcdata_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static PBOrderResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      // Also fails if a present status is not initialized, because the non-partial parse checks
      // isInitialized.
      return PARSER.parseFrom(data);
    }

    public static PBOrderResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PBOrderResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PBOrderResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PBOrderResponse parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }

    public static PBOrderResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PBOrderResponse parseDelimitedFrom(InputStream input)
            throws IOException {
      // Length-prefixed read, as for PBOrder; returns null at end of stream.
      return PARSER.parseDelimitedFrom(input);
    }

    public static PBOrderResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PBOrderResponse parseFrom(
            CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }

    public static PBOrderResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PBOrderResponseBuilder newBuilder() {
      return PBOrderResponseBuilder.create();
    }

    public PBOrderResponseBuilder newBuilderForType() {
      return newBuilder();
    }

    public static PBOrderResponseBuilder newBuilder(
            PBOrderResponse prototype) {
      // Copies the prototype into a fresh builder. Its order list is shared until the first edit
      // copies it.
      return newBuilder().mergeFrom(prototype);
    }

    public PBOrderResponseBuilder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected PBOrderResponseBuilder newBuilderForType(
            BuilderParent parent) {
      // Nested-builder constructor used when a response is edited inside a parent builder.
      PBOrderResponseBuilder builder = new PBOrderResponseBuilder(parent);
      return builder;
    }

    /**
     * Protobuf type {@code pb.PBOrderResponse}
     */
    public static final class PBOrderResponseBuilder extends
            GeneratedMessage.Builder<PBOrderResponseBuilder>
            implements
            // @@protoc_insertion_point(builder_implements:pb.PBOrderResponse)
            PBOrderResponseOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return PBAboutOrder.pbOrderResponseDescriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return PBAboutOrder.pbOrderResponseFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PBOrderResponse.class, PBOrderResponseBuilder.class);
      }

      /**
       * Starts with a default status, no orders, and no field builders.
       */
      private PBOrderResponseBuilder() {
        maybeForceBuilderInitialization();
      }

      private PBOrderResponseBuilder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * When the library's alwaysUseFieldBuilders flag is on, status and the orders are moved into
       * field builders right away instead of at the first nested edit.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getStatusFieldBuilder();
          getJcdataFieldBuilder();
        }
      }

      private static PBOrderResponseBuilder create() {
        return new PBOrderResponseBuilder();
      }

      /**
       * Resets status and empties the orders. When field builders exist, the reset goes through
       * them so that nested builders already handed out stay tied to this builder.
       */
      public PBOrderResponseBuilder clear() {
        super.clear();
        if (statusBuilder_ == null) {
          status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
        } else {
          statusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (jcdataBuilder_ == null) {
          jcdata_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          jcdataBuilder_.clear();
        }
        return this;
      }

      public PBOrderResponseBuilder clone() {
        // Copies through a partial build, so the clone owns its own state.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return PBAboutOrder.pbOrderResponseDescriptor;
      }

      public PBOrderResponse getDefaultInstanceForType() {
        return PBOrderResponse.getDefaultInstance();
      }

      /**
       * Throws if status is present but not initialized, as checked by isInitialized.
       */
      public PBOrderResponse build() {
        PBOrderResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * status comes from the field builder when one exists. For the orders, bit 0x02 means
       * jcdata_ is a private mutable list. Here it is wrapped unmodifiable, handed to the result,
       * and the bit is cleared, so the next edit copies the list through ensureJcdataIsMutable
       * instead of changing the built message.
       */
      public PBOrderResponse buildPartial() {
        PBOrderResponse result = new PBOrderResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Only the status bit carries over; the orders bit is a builder-only ownership flag, not
        // presence.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (statusBuilder_ == null) {
          result.status_ = status_;
        } else {
          result.status_ = statusBuilder_.build();
        }
        if (jcdataBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            jcdata_ = Collections.unmodifiableList(jcdata_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.jcdata_ = jcdata_;
        } else {
          result.jcdata_ = jcdataBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public PBOrderResponseBuilder mergeFrom(Message other) {
        if (other instanceof PBOrderResponse) {
          return mergeFrom((PBOrderResponse) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A present status is merged field by field through mergeStatus rather than replaced. Orders
       * from other are appended after the existing ones. If this builder has none, it shares
       * other's unmodifiable list and clears the mutable bit, putting off any copy until the next
       * edit.
       */
      public PBOrderResponseBuilder mergeFrom(PBOrderResponse other) {
        if (other == PBOrderResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          mergeStatus(other.getStatus());
        }
        if (jcdataBuilder_ == null) {
          if (!other.jcdata_.isEmpty()) {
            if (jcdata_.isEmpty()) {
              jcdata_ = other.jcdata_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Both lists are non-empty here, so a private copy is made before appending.
              ensureJcdataIsMutable();
              jcdata_.addAll(other.jcdata_);
            }
            onChanged();
          }
        } else {
          if (!other.jcdata_.isEmpty()) {
            // An empty field builder is discarded and replaced by other's list directly. It is
            // recreated only when the library forces field builders.
            if (jcdataBuilder_.isEmpty()) {
              jcdataBuilder_.dispose();
              jcdataBuilder_ = null;
              jcdata_ = other.jcdata_;
              bitField0_ = (bitField0_ & ~0x00000002);
              jcdataBuilder_ =
                      GeneratedMessage.alwaysUseFieldBuilders ?
                              getJcdataFieldBuilder() : null;
            } else {
              // The field builder appends copies of other's orders after its current ones.
              jcdataBuilder_.addAllMessages(other.jcdata_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same rule as the message: only a present status can make the builder unready.
       */
      public final boolean isInitialized() {
        if (hasStatus()) {
          if (!getStatus().isInitialized()) {

            return false;
          }
        }
        return true;
      }

      /**
       * Merges whatever was parsed before an error and then rethrows, as in PBOrderBuilder.
       */
      public PBOrderResponseBuilder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        PBOrderResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PBOrderResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * 0x01 means status is present. 0x02 means jcdata_ is a private mutable ArrayList; it is not
       * a presence bit.
       */
      private int bitField0_;

      /**
       * Meaningful only while statusBuilder_ is null. Once the field builder is created, status_
       * is set to null and the field builder holds the value.
       */
      private PBAboutUGCStatus.PBUGCStatus status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
      private SingleFieldBuilderV3<
              PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> statusBuilder_;

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBAboutUGCStatus.PBUGCStatus getStatus() {
        // Reads from whichever of the two storage forms is active.
        if (statusBuilder_ == null) {
          return status_;
        } else {
          return statusBuilder_.getMessage();
        }
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBOrderResponseBuilder setStatus(PBAboutUGCStatus.PBUGCStatus value) {
        // Null is rejected on the plain path; with a field builder, setMessage receives the value.
        // Either way the presence bit is set.
        if (statusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          status_ = value;
          onChanged();
        } else {
          statusBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBOrderResponseBuilder setStatus(
              PBAboutUGCStatus.PBUGCStatus.Builder builderForValue) {
        // Takes a snapshot with build(), so later changes to builderForValue do not affect this
        // builder.
        if (statusBuilder_ == null) {
          status_ = builderForValue.build();
          onChanged();
        } else {
          statusBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBOrderResponseBuilder mergeStatus(PBAboutUGCStatus.PBUGCStatus value) {
        // If a non-default status is already present, value is merged into it, so fields set in
        // value win and the others are kept. Otherwise value replaces it outright. Either way
        // status ends up present.
        if (statusBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
                  status_ != PBAboutUGCStatus.PBUGCStatus.getDefaultInstance()) {
            status_ =
                    PBAboutUGCStatus.PBUGCStatus.newBuilder(status_).mergeFrom(value).buildPartial();
          } else {
            status_ = value;
          }
          onChanged();
        } else {
          statusBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBOrderResponseBuilder clearStatus() {
        // Clears the presence bit and restores the default status in whichever storage form is
        // active.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (statusBuilder_ == null) {
          status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
          onChanged();
        } else {
          statusBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBAboutUGCStatus.PBUGCStatus.Builder getStatusBuilder() {
        // Marks status as present even if the returned builder is never changed, so the next build
        // includes a status field.
        bitField0_ |= 0x00000001;
        onChanged();
        return getStatusFieldBuilder().getBuilder();
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
        // Gives the live nested builder's view when one exists, so reads see pending edits.
        if (statusBuilder_ != null) {
          return statusBuilder_.getMessageOrBuilder();
        } else {
          return status_;
        }
      }

      /**
       * <code>optional .pb.PBUGCStatus status = 1;</code>
       */
      private SingleFieldBuilderV3<
              PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>
      getStatusFieldBuilder() {
        // Moves the current status into a SingleFieldBuilderV3 and sets status_ to null; from then
        // on every status accessor in this builder goes through statusBuilder_. isClean tells the
        // field builder whether its changes must be reported to this builder's parent.
        if (statusBuilder_ == null) {
          statusBuilder_ = new SingleFieldBuilderV3<
                  PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>(
                  getStatus(),
                  getParentForChildren(),
                  isClean());
          status_ = null;
        }
        return statusBuilder_;
      }

      private List<PBOrder> jcdata_ =
              Collections.emptyList();

      /**
       * Copies jcdata_ into a new ArrayList the first time it is edited while shared. That covers
       * the empty list, a list taken from another message, or a list just handed to a built
       * message. Without this copy an edit would change, or fail on, a list owned by someone else.
       */
      private void ensureJcdataIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          jcdata_ = new ArrayList<PBOrder>(jcdata_);
          bitField0_ |= 0x00000002;
        }
      }

      /**
       * Created lazily by getJcdataFieldBuilder. Once it is set, jcdata_ is null and every list
       * operation goes through it.
       */
      private RepeatedFieldBuilder<
              PBOrder, PBOrder.PBOrderBuilder, PBOrderOrBuilder> jcdataBuilder_;

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public List<PBOrder> getJcdataList() {
        if (jcdataBuilder_ == null) {
          // Read-only view; edits go through the setters or the per-element builders.
          return Collections.unmodifiableList(jcdata_);
        } else {
          return jcdataBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public int getJcdataCount() {
        if (jcdataBuilder_ == null) {
          return jcdata_.size();
        } else {
          return jcdataBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrder getJcdata(int index) {
        if (jcdataBuilder_ == null) {
          return jcdata_.get(index);
        } else {
          return jcdataBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder setJcdata(
              int index, PBOrder value) {
        // Replaces an existing element. The index must be below getJcdataCount, or the list
        // throws.
        if (jcdataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureJcdataIsMutable();
          jcdata_.set(index, value);
          onChanged();
        } else {
          jcdataBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder setJcdata(
              int index, PBOrder.PBOrderBuilder builderForValue) {
        // Snapshots builderForValue with build() before storing it.
        if (jcdataBuilder_ == null) {
          ensureJcdataIsMutable();
          jcdata_.set(index, builderForValue.build());
          onChanged();
        } else {
          jcdataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder addJcdata(PBOrder value) {
        // Appends after the current last order.
        if (jcdataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureJcdataIsMutable();
          jcdata_.add(value);
          onChanged();
        } else {
          jcdataBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder addJcdata(
              int index, PBOrder value) {
        // Inserts before index and shifts later orders up; an index equal to the count appends.
        if (jcdataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureJcdataIsMutable();
          jcdata_.add(index, value);
          onChanged();
        } else {
          jcdataBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder addJcdata(
              PBOrder.PBOrderBuilder builderForValue) {
        // Builds the given builder and appends the result.
        if (jcdataBuilder_ == null) {
          ensureJcdataIsMutable();
          jcdata_.add(builderForValue.build());
          onChanged();
        } else {
          jcdataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder addJcdata(
              int index, PBOrder.PBOrderBuilder builderForValue) {
        // Builds the given builder and inserts the result at index.
        if (jcdataBuilder_ == null) {
          ensureJcdataIsMutable();
          jcdata_.add(index, builderForValue.build());
          onChanged();
        } else {
          jcdataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder addAllJcdata(
              Iterable<? extends PBOrder> values) {
        // Appends in iteration order after making sure the list is privately owned.
        if (jcdataBuilder_ == null) {
          ensureJcdataIsMutable();
          AbstractMessageLite.Builder.addAll(
                  values, jcdata_);
          onChanged();
        } else {
          jcdataBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder clearJcdata() {
        // Switches back to the shared empty list instead of emptying the owned one, and clears the
        // ownership bit to match.
        if (jcdataBuilder_ == null) {
          jcdata_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          jcdataBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderResponseBuilder removeJcdata(int index) {
        // Copies first if the list is shared, then removes the element and shifts later orders
        // down.
        if (jcdataBuilder_ == null) {
          ensureJcdataIsMutable();
          jcdata_.remove(index);
          onChanged();
        } else {
          jcdataBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrder.PBOrderBuilder getJcdataBuilder(
              int index) {
        // Moves the field into field-builder form for good in this builder, so edits made through
        // the returned builder show up in later builds.
        return getJcdataFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrderOrBuilder getJcdataOrBuilder(
              int index) {
        // Gives the live nested builder's view when field builders are active, otherwise the
        // stored message.
        if (jcdataBuilder_ == null) {
          return jcdata_.get(index);
        } else {
          return jcdataBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public List<? extends PBOrderOrBuilder>
      getJcdataOrBuilderList() {
        // The list returned in field-builder form reflects pending nested edits.
        if (jcdataBuilder_ != null) {
          return jcdataBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(jcdata_);
        }
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrder.PBOrderBuilder addJcdataBuilder() {
        // Appends an empty order and returns its builder so it can be filled in place.
        return getJcdataFieldBuilder().addBuilder(
                PBOrder.getDefaultInstance());
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public PBOrder.PBOrderBuilder addJcdataBuilder(
              int index) {
        // Inserts an empty order at index and returns its builder.
        return getJcdataFieldBuilder().addBuilder(
                index, PBOrder.getDefaultInstance());
      }

      /**
       * <code>repeated .pb.PBOrder jcdata = 2;</code>
       */
      public List<PBOrder.PBOrderBuilder>
      getJcdataBuilderList() {
        // One builder per order, in list order; getting them switches the field to field-builder
        // form.
        return getJcdataFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilder<
              PBOrder, PBOrder.PBOrderBuilder, PBOrderOrBuilder>
      getJcdataFieldBuilder() {
        // Hands the current list to a RepeatedFieldBuilder and tells it whether the list is
        // already a private mutable copy, so it can skip copying. Then jcdata_ is set to null.
        if (jcdataBuilder_ == null) {
          jcdataBuilder_ = new RepeatedFieldBuilder<
                  PBOrder, PBOrder.PBOrderBuilder, PBOrderOrBuilder>(
                  jcdata_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          jcdata_ = null;
        }
        return jcdataBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:pb.PBOrderResponse)
    }

    static {
      // Creates the shared empty response once, at class load.
      defaultInstance = new PBOrderResponse(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:pb.PBOrderResponse)
  }

  /**
   * Set once in the static block below. Message type 0 is PBOrder and type 1 is PBOrderResponse,
   * matching their order in the descriptor data.
   */
  private static final
  Descriptors.Descriptor
          pbOrderDescriptor;
  /**
   * Not final; ensureFieldAccessorsInitialized completes their reflective bindings lazily on first
   * use.
   */
  private static GeneratedMessage.FieldAccessorTable
          pbOrderFieldAccessorTable;
  private static final
  Descriptors.Descriptor
          pbOrderResponseDescriptor;
  private static GeneratedMessage.FieldAccessorTable
          pbOrderResponseFieldAccessorTable;

  /**
   * Whole-file descriptor, set by the assigner callback during static initialization.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor
          descriptor;

  static {
    // Message definitions in serialized file-descriptor form, stored as Java string literals split
    // across lines.
    String[] descriptorData = {
            "\n\022PBAboutOrder.proto\022\002pb\032\026PBAboutUGCStat" +
                    "us.proto\"]\n\007PBOrder\022\n\n\002id\030\001 \001(\t\022\017\n\007chann" +
                    "el\030\002 \001(\t\022\022\n\ncreateTime\030\003 \001(\t\022\016\n\006amount\030\004" +
                    " \001(\005\022\021\n\tpayStatus\030\005 \001(\005\"O\n\017PBOrderRespons" +
                    "e\022\037\n\006status\030\001 \001(\0132\017.pb.PBUGCStatus\022\033\n\006jc" +
                    "data\030\002 \003(\0132\013.pb.PBOrderB3\n#com.zallemex.ne" +
                    "ws.jiecaonews.dto.pbB\014PBAboutOrder"
    };
    // Callback that receives the built FileDescriptor and stores it before the code below calls
    // getDescriptor(). Returning null means no extension registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
              public ExtensionRegistry assignDescriptors(
                      Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
              }
            };
    // Builds the descriptor against the PBAboutUGCStatus file descriptor, which defines the type
    // of the response's status field.
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[]{
                            PBAboutUGCStatus.getDescriptor(),
                    }, assigner);
    pbOrderDescriptor =
            getDescriptor().getMessageTypes().get(0);
    // The names are camel-cased field names. The table finds getId, setId, hasId and the like by
    // adding these prefixes, so the list must stay in step with the accessor names and the field
    // order.
    pbOrderFieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
            pbOrderDescriptor,
            new String[]{"Id", "Channel", "CreateTime", "Amount", "PayStatus",});
    pbOrderResponseDescriptor =
            getDescriptor().getMessageTypes().get(1);
    // Same binding for the response's two fields, in field-number order.
    pbOrderResponseFieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
            pbOrderResponseDescriptor,
            new String[]{"Status", "Jcdata",});
    // Makes sure PBAboutUGCStatus has finished its static initialization before these descriptors
    // are used.
    PBAboutUGCStatus.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
