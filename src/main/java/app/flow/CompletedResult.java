/*
 * Wraps one link activity result as a Result2 value; equality, hash and text all come from that
 * single field.
 */
package app.flow;

import app.link.LinkActivityResultData;

public final class CompletedResult implements Result2 {
    public final LinkActivityResultData linkActivityResult;

    public CompletedResult(LinkActivityResultData linkActivityResultData) {
        this.linkActivityResult = linkActivityResultData;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CompletedResult) {
            // Equality and hashCode call methods on the wrapped result, so a null field throws
            // NullPointerException.
            return this.linkActivityResult.equals(((CompletedResult) o).linkActivityResult);
        }
        return false;
    }

    public int hashCode() {
        return this.linkActivityResult.hashCode();
    }

    public String toString() {
        return "Completed(linkActivityResult=" + this.linkActivityResult + ")";
    }
}
