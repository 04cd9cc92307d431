/*
 * Decoding contract: reads a value from a decoder, paired with its type descriptor.
 */
package serialization;

import descriptor.TypeDescriptor;

import encoding.ValueDecoder;

public interface RequestOptions {
    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();
}
