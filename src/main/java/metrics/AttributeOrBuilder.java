/*
 * Marker type shared by Attribute and its builder, adding nothing to MessageLiteOrBuilder.
 */
package metrics;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AttributeOrBuilder
        extends
        MessageLiteOrBuilder {}
