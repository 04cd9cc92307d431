/*
 * Combines the encoding and decoding contracts, which both declare the same getDescriptor method.
 */
package serialization;

public interface KSerializer extends DashaDialogListener, RequestOptions {
}
