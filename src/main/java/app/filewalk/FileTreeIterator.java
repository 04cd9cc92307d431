/*
 * Iterates a file tree walk over an ArrayDeque stack. ArrayDeque rejects null elements, so peek
 * returning null means the stack is empty, and computeNext then ends the iteration.
 */
package app.filewalk;

import java.util.ArrayDeque;

import kotlin.collections.AbstractIterator;
import kotlin.io.FileTreeWalk;

public final class FileTreeIterator extends AbstractIterator {
    public final ArrayDeque stack = new ArrayDeque<>();

    public FileTreeIterator(FileTreeWalk fileTreeWalk) {
        throw null;
    }

    @Override // kotlin.collections.AbstractIterator
    public final void computeNext() {
        if (this.stack.peek() != null) {
            throw new ClassCastException();
        }
        // 2 marks the iteration as done
        this.state = 2;
    }
}
