/*
 * A ByteArrayOutputStream whose behaviour depends on mode. Mode 1 takes its array from a Volley
 * ByteArrayPool and grows by swapping in larger pooled arrays, giving the old ones back; close and
 * finalize also hand the array back. Modes 0 and 2, which LineReader creates, use the ordinary
 * growth, and toString decodes with the owning LineReader's charset after dropping one trailing
 * CR. Any other mode acts like a plain ByteArrayOutputStream.
 */
package io.text;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PoolingOutputStream extends ByteArrayOutputStream {

    /**
     * A ByteArrayPool in mode 1 and a LineReader in modes 0 and 2. The casts in the methods below
     * throw ClassCastException if mode and source do not match.
     */
    public final Object source;
    public final int mode;

    /**
     * Grows only when the pending write would overflow. Example: count 200, reqSize 100 and a
     * 256-byte buf need 300, so a pooled array of at least 600 is taken, the 200 bytes are copied,
     * and the old array goes back to the pool.
     */
    public void ensureCapacity(int reqSize) {
        ByteArrayPool pool = (ByteArrayPool) source;

        if (count + reqSize > buf.length) {
            final byte[] newBuf = pool.getBuf((count + reqSize) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.returnBuf(buf);
            buf = newBuf;
        }
    }

    /**
     * The implicit super() array is replaced at once by a pooled one of at least 256 bytes, so
     * small minSize values still start at 256.
     */
    public PoolingOutputStream(ByteArrayPool pool, int minSize) {
        mode = 1;
        source = pool;
        buf = pool.getBuf(Math.max(minSize, 256));
    }

    public PoolingOutputStream(final Closeable source, int minSize, int mode) {
        super(minSize);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public void write(int oneByte) {
        switch (mode) {
            default:
                super.write(oneByte);
                break;
            case 1:
                // Locking makes the capacity check and the write one step for concurrent writers.
                synchronized (this) {
                    ensureCapacity(1);
                    super.write(oneByte);
                }
                break;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        switch (mode) {
            default:
                super.write(buffer, offset, len);
                break;
            case 1:
                synchronized (this) {
                    ensureCapacity(len);
                    super.write(buffer, offset, len);
                }
                break;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (mode) {
            default:
                super.finalize();
                break;
            case 1:
                ByteArrayPool pool = (ByteArrayPool) source;
                pool.returnBuf(buf);
                break;
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            default:
                super.close();
                break;
            case 1:
                ByteArrayPool pool = (ByteArrayPool) source;
                pool.returnBuf(buf);
                // Nulling buf after returning it keeps this stream from holding an array the pool
                // may hand to someone else.
                buf = null;
                super.close();
                break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 2:
            case 0:
                LineReader reader = (LineReader) source;

                // Drops a single trailing CR so a CRLF split across LineReader refills still
                // yields a clean line. Example: count 5 with buf[4] == '\r' decodes 4 bytes; count
                // 0 decodes an empty string.
                int defaultEnd = (count > 0) && (buf[count - 1] == '\r')
                        ? count - 1 : count;

                try {
                    return new String(buf, 0, defaultEnd, reader.charset.name());
                } catch (UnsupportedEncodingException impossible) {
                    throw new AssertionError(impossible);
                }
            case 1:
            default:
                return super.toString();
        }

    }

}
