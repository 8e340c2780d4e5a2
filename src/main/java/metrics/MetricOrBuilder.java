package metrics;

import e.f.g.t;

/**
 * Implemented by both Metric and its builder; it adds no methods of its own.
 */
public interface MetricOrBuilder
        extends
        t {
}
