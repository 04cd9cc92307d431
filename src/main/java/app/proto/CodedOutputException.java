/*
 * IOException carrying one of three messages: a fixed out-of-space message for writes into a flat
 * byte array, that message with extra detail, or a caller's text joined with a status code.
 */
package app.proto;

import java.io.IOException;

public final class CodedOutputException extends IOException {
    private static final String OUT_OF_SPACE_MESSAGE = "CodedOutputStream was writing to a flat byte array and ran out of space.";

    public CodedOutputException(IndexOutOfBoundsException cause) {
        super(OUT_OF_SPACE_MESSAGE, cause);
    }

    public CodedOutputException(String message, IndexOutOfBoundsException cause) {
        // Joins the fixed text with ": " and the detail; a detail of "x" ends the message with
        // "space.: x".
        super((OUT_OF_SPACE_MESSAGE + ": ").concat(message), cause);
    }

    public CodedOutputException(final String message) {
        super(message);
    }

    public CodedOutputException(final String argument, final int responseCode, final IOException cause) {
        super(argument + ", status code: " + responseCode, cause);
    }
}
