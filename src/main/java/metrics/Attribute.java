/*
 * Holds one named attribute as a protobuf-lite message with a name and optional string, 64-bit
 * integer, float and double values, each marked present by its own bit in presenceBits. Parsing
 * runs through the MERGE_FROM_STREAM case of dynamicMethod, which reads tags from a
 * CodedInputStream, stores each value and sets its bit. getSerializedSize and writeTo then handle
 * only the fields whose bit is set, in field-number order, and end with any unknown fields kept
 * while parsing. One frozen DEFAULT_INSTANCE seeds both builders and the lazily created parser
 * that parser() hands out.
 */
package metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Attribute extends
        GeneratedMessageLite<Attribute, Attribute.AttributeBuilder> implements
        AttributeOrBuilder {

    /**
     * One bit per optional field: 0x01 name, 0x02 stringValue, 0x04 intValue, 0x08 floatValue,
     * 0x10 doubleValue. A field counts as present only when its bit is set, so a field still
     * holding its default is written whenever its bit is on and skipped whenever it is off.
     */
    private int presenceBits;
    private String name_ = "";
    private String stringValue_ = "";
    private long intValue_;
    private float floatValue_;
    private double doubleValue_;

    /**
     * The constructor is private, so instances come only from the NEW_BUILDER case, and each one
     * starts from DEFAULT_INSTANCE.
     */
    public static final class AttributeBuilder extends
            GeneratedMessageLite.Builder<
                    Attribute,
                    AttributeBuilder> implements
            AttributeOrBuilder {
        private AttributeBuilder() {
            super(DEFAULT_INSTANCE);
        }


    }

    /**
     * The protobuf-lite runtime calls this single entry point to create instances, merge, parse
     * and look up the default instance or parser. Any MethodToInvoke not handled below ends in
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Attribute();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new AttributeBuilder();
            }
            // For each scalar, the visitor receives both presence flags and both values and
            // returns the value to keep, so which side wins depends on the visitor passed in.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                Attribute other = (Attribute) arg1;
                name_ = visitor.visitString(
                        hasName(),
                        name_,
                        other.hasName(),
                        other.name_);
                stringValue_ = visitor.visitString(
                        hasStringValue(),
                        stringValue_,
                        other.hasStringValue(),
                        other.stringValue_);
                intValue_ = visitor.visitLong(
                        hasIntValue(),
                        intValue_,
                        other.hasIntValue(),
                        other.intValue_);
                floatValue_ = visitor.visitFloat(
                        hasFloatValue(),
                        floatValue_,
                        other.hasFloatValue(),
                        other.floatValue_);
                doubleValue_ = visitor.visitDouble(
                        hasDoubleValue(),
                        doubleValue_,
                        other.hasDoubleValue(),
                        other.doubleValue_);
                // Only a merge adopts other's presence bits, by OR, so a field set on either side
                // stays marked present. Other visitors leave the bits unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
                }
                return this;
            }
            // Reads tag after tag until readTag returns 0 at the end of input or parseUnknownField
            // stops the loop. Each tag is (field number << 3) | wire type.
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
                            // 10 = 1 << 3 | 2, length-delimited, for name. A repeated tag
                            // overwrites the earlier value here and in the 18 case for
                            // stringValue.
                            case 10: {
                                String s = input.readString();
                                presenceBits |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readString();
                                presenceBits |= 0x00000002;
                                stringValue_ = s;
                                break;
                            }
                            // 24 = 3 << 3 | 0, a varint, for intValue. The bit is set before the
                            // read, so if the read throws, the unfinished message already shows
                            // the field as present.
                            case 24: {
                                presenceBits |= 0x00000004;
                                intValue_ = input.readInt64();
                                break;
                            }
                            // 37 = 4 << 3 | 5, the fixed 32-bit wire type, for floatValue. The 41
                            // case below is 5 << 3 | 1, the fixed 64-bit type, for doubleValue.
                            case 37: {
                                presenceBits |= 0x00000008;
                                floatValue_ = input.readFloat();
                                break;
                            }
                            case 41: {
                                presenceBits |= 0x00000010;
                                doubleValue_ = input.readDouble();
                                break;
                            }
                            // Tags with no matching case go to parseUnknownField, which keeps them
                            // in unknownFields so writeTo can emit them again. A false return ends
                            // the loop.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the error, then rethrows it
                        // wrapped in a RuntimeException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // A plain I/O failure becomes an InvalidProtocolBufferException with the
                        // same message, so both failure paths carry the same exception type inside
                        // the RuntimeException.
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
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: parserCache is volatile and is read again inside the lock,
            // so concurrent first calls create at most one parser.
            case GET_PARSER: {
                Parser<Attribute> PARSER = parserCache;
                if (PARSER == null) {
                    synchronized (Attribute.class) {
                        PARSER = parserCache;
                        if (PARSER == null) {
                            parserCache =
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
     * The shared empty instance, returned by GET_DEFAULT_INSTANCE and used to seed builders and
     * the parser.
     */
    private static final Attribute DEFAULT_INSTANCE;
    static {
        Attribute defaultInstance =
                new Attribute();
        DEFAULT_INSTANCE = defaultInstance;
        // Frozen after it is assigned, so the instance shared by every caller stays unchanged.
        defaultInstance.makeImmutable();
    }
    private static volatile Parser<Attribute> parserCache;

    /**
     * getParserForType resolves to the GET_PARSER case, so every call returns the same cached
     * parser.
     */
    public static Parser<Attribute> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private Attribute() {}



    public String getName() {
        return this.name_;
    }

    /**
     * Each present field costs a one-byte tag plus its payload. For example, name "cpu" takes 1 +
     * 1 length + 3 = 5 bytes, a float always 1 + 4 = 5, a double 1 + 8 = 9, and intValue 5 takes 1
     * + 1 = 2, while a negative intValue takes 1 + 10 = 11.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the size, with -1 meaning not yet computed. Fields must not change once it is
        // stored.
        int size_ = memoizedSerializedSize;
        if (size_ != -1) return size_;

        size_ = 0;
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeStringSize(1, getName());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getStringValue());
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeInt64Size(3, intValue_);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeFloatSize(4, floatValue_);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            size_ += com.google.protobuf.CodedOutputStream
                .computeDoubleSize(5, doubleValue_);
        }
        // Bytes from unknown fields count as well, matching what writeTo emits last.
        size_ += unknownFields.getSerializedSize();
        return memoizedSerializedSize = size_;
    }

    public String getStringValue() {
        return stringValue_;
    }

    /**
     * Each presence check reads the same bit that parsing sets and that getSerializedSize and
     * writeTo test.
     */
    public boolean hasDoubleValue() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    public boolean hasFloatValue() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    public boolean hasIntValue() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    public boolean hasName() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    public boolean hasStringValue() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    /**
     * Writes the present fields in field-number order, 1 to 5, using the same bit tests as
     * getSerializedSize, so the cached size matches the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeString(1, getName());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.writeString(2, getStringValue());
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, intValue_);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeFloat(4, floatValue_);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            output.writeDouble(5, doubleValue_);
        }
        // Unknown fields kept from parsing are emitted again after the known ones.
        unknownFields.writeTo(output);

    }
}
