/*
 * Marker type shared by Metric and its builder, declaring no members.
 */
package metrics;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetricOrBuilder
        extends
        MessageLiteOrBuilder {
}
