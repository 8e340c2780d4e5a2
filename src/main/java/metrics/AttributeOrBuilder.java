package metrics;

import e.f.g.t;

/**
 * Implemented by Attribute and its builder; declares nothing beyond what it extends.
 */
public interface AttributeOrBuilder
        extends
        t {}
