/*
 * Encoding contract: writes a value to an encoder under a type descriptor.
 */
package serialization;

import descriptor.TypeDescriptor;

import encoding.ValueEncoder;

public interface DashaDialogListener {
    TypeDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object value);
}
