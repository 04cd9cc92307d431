/*
 * Describes an array pool by a kind code: 0 means byte arrays at 1 byte per element, and every
 * other code means int arrays at 4 bytes per element. getLength casts to the matching array type,
 * so the array passed in must agree with the kind.
 */
package app.bitmap;

public final class ArrayPoolKind {
    public final int kind;

    public ArrayPoolKind(int kind) {
        this.kind = kind;
    }

    public final int getElementSize() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final int getLength(Object array) {
        switch (this.kind) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }
    }

    public final String getName() {
        switch (this.kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
