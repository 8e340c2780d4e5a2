/*
 * Holds one metric as a protobuf-lite message: a repeated list of Attribute messages plus an
 * optional name, two 64-bit millisecond timestamps and a 32-bit count. The MERGE_FROM_STREAM case
 * of dynamicMethod reads tagged fields from a CodedInputStream and parses each nested attribute
 * with Attribute's own parser. Scalar fields are tracked by bits in presenceBits, while the list
 * is written whenever it has entries. getSerializedSize and writeTo walk the fields in the same
 * order, so the cached size matches the output. A frozen DEFAULT_INSTANCE seeds builders and the
 * lazily built parser.
 */
package metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Metric extends
        GeneratedMessageLite<Metric, Metric.MetricBuilder> implements
        MetricOrBuilder {
    /**
     * Bits: 0x01 name, 0x02 timestampMillis, 0x04 previousTimestampMillis, 0x08 count. attributes_
     * has no bit, so its size alone decides what is written.
     */
    private int presenceBits;
    /**
     * Starts as the shared empty list, which cannot be modified, so parsing swaps in a mutable
     * copy before its first add.
     */
    private Internal.ProtobufList<metrics.Attribute> attributes_ = GeneratedMessageLite.emptyProtobufList();
    private String name_ = "";
    private long timestampMillis_;
    private long previousTimestampMillis_;
    private int count_;

    /**
     * Returns the same frozen instance on every call.
     */
    public static metrics.Metric getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class MetricBuilder extends
            GeneratedMessageLite.Builder<
                    metrics.Metric,metrics.Metric.MetricBuilder> implements
            metrics.MetricOrBuilder {
        /**
         * Reached only through the NEW_BUILDER case, and it starts from the shared default
         * instance.
         */
        private MetricBuilder() {
            super(metrics.Metric.DEFAULT_INSTANCE);
        }


    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new metrics.Metric();
            }
            case IS_INITIALIZED: {
                return metrics.Metric.DEFAULT_INSTANCE;
            }
            // Freezes the attributes list as well, because the list is the only field that can be
            // changed in place once the message is shared.
            case MAKE_IMMUTABLE: {
                attributes_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new metrics.Metric.MetricBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                metrics.Metric other = (metrics.Metric) arg1;
                // visitList decides how the two attribute lists combine. For a merge, the entries
                // from other are added to this message's list.
                attributes_= visitor.visitList(
                        attributes_, other.attributes_);
                name_ = visitor.visitString(
                        hasName(),
                        name_,
                        other.hasName(),
                        other.name_);
                timestampMillis_ = visitor.visitLong(
                        hasTimestampMillis(),
                        timestampMillis_,
                        other.hasTimestampMillis(),
                        other.timestampMillis_);
                previousTimestampMillis_ = visitor.visitLong(
                        hasPreviousTimestampMillis(),
                        previousTimestampMillis_,
                        other.hasPreviousTimestampMillis(),
                        other.previousTimestampMillis_);
                count_ = visitor.visitInt(
                        hasCount(),
                        count_,
                        other.hasCount(),
                        other.count_);
                // A merge ORs in other's bits, so any scalar present on either side remains
                // present.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
                }
                return this;
            }
            // Same loop as in Attribute: it runs until tag 0 marks the end of input or
            // parseUnknownField returns false.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = 1 << 3 | 2: one length-prefixed Attribute per occurrence,
                            // appended in wire order, so repeated and duplicate attributes are all
                            // kept.
                            case 10: {
                                // The list may be the shared empty list or one frozen by
                                // makeImmutable, so it is copied before adding to it.
                                if (!attributes_.isModifiable()) {
                                    attributes_ =
                                            GeneratedMessageLite.mutableCopy(attributes_);
                                }
                                attributes_.add(
                                        input.readMessage(
                                                metrics.Attribute.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                String s = input.readString();
                                presenceBits |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            // 24 = 3 << 3 | 0 and 32 = 4 << 3 | 0 are varints for the two
                            // timestamps. In each case the bit is set before the read.
                            case 24: {
                                presenceBits |= 0x00000002;
                                timestampMillis_ = input.readInt64();
                                break;
                            }
                            case 32: {
                                presenceBits |= 0x00000004;
                                previousTimestampMillis_ = input.readInt64();
                                break;
                            }
                            // 40 = 5 << 3 | 0, a varint read as int32 for count.
                            case 40: {
                                presenceBits |= 0x00000008;
                                count_ = input.readInt32();
                                break;
                            }
                            // Tags that are not recognised are kept in unknownFields by
                            // parseUnknownField, or end the loop when it returns false.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Records the partial message on the error before wrapping it in a
                        // RuntimeException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // I/O failures are turned into InvalidProtocolBufferException, so callers
                        // unwrap one exception type.
                        InvalidProtocolBufferException wrapped_ =
                                new InvalidProtocolBufferException(
                                        e.getMessage());
                        wrapped_.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped_);
                    }
                }
                // Falls through: after merging, the default instance is returned.
            }
            case GET_DEFAULT_INSTANCE: {
                return metrics.Metric.DEFAULT_INSTANCE;
            }
            // Built on first use under the class lock. parserCache is volatile and read again
            // inside the lock, so at most one parser is created.
            case GET_PARSER: {
                Parser<metrics.Metric> PARSER = metrics.Metric.parserCache;
                if (PARSER == null) {
                    synchronized (metrics.Metric.class) {
                        PARSER = metrics.Metric.parserCache;
                        if (PARSER == null) {
                            metrics.Metric.parserCache =
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * A single shared empty Metric, also used to start every builder and the parser.
     */
    private static final metrics.Metric DEFAULT_INSTANCE;
    static {
        metrics.Metric defaultInstance =
         new metrics.Metric();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing here reaches the MAKE_IMMUTABLE case, which also freezes the empty attributes
        // list.
        defaultInstance.makeImmutable();
    }
    private static volatile Parser<metrics.Metric> parserCache;

    /**
     * Returns the parser cached by the GET_PARSER case.
     */
    public static Parser<metrics.Metric> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    private Metric() {}



    public String getName() {
        return this.name_;
    }

    /**
     * Each attribute costs a tag byte, a length varint and its own serialized size, so a 5-byte
     * Attribute adds 1 + 1 + 5 = 7. timestampMillis 1000 adds 1 + 2 = 3. A negative count is
     * sign-extended to 10 bytes and adds 11.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the result, and -1 means not yet computed. Once stored it is returned as is, so
        // fields must not change after the first call.
        int size_ = memoizedSerializedSize;
        if (size_ != -1) return size_;
        
        size_ = 0;
        for (int i = 0; i < attributes_.size(); i++) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeMessageSize(1, attributes_.get(i));
        }
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            size_ += com.google.protobuf.CodedOutputStream.computeStringSize(2, getName());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeInt64Size(3, timestampMillis_);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeInt64Size(4, previousTimestampMillis_);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeInt32Size(5, count_);
        }
        // unknownFields's bytes are counted as well, since writeTo emits them last.
        size_ += unknownFields.getSerializedSize();
        return memoizedSerializedSize = size_;
    }

    /**
     * Each has-method tests the same bit that the parser sets for that field.
     */
    public boolean hasCount() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    public boolean hasName() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    public boolean hasPreviousTimestampMillis() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    public boolean hasTimestampMillis() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    /**
     * Emits every attribute first and then the present scalars in field order, mirroring
     * getSerializedSize so the cached size equals the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        for (int i = 0; i < attributes_.size(); i++) {
            output.writeMessage(1, attributes_.get(i));
        }
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeString(2, getName());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.writeInt64(3, timestampMillis_);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeInt64(
                    4, previousTimestampMillis_);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, count_);
        }
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);

    }
}
