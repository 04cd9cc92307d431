/*
 * Reads LF-terminated lines from a file stream and returns them as strings, using an 8192-byte
 * buffer whose unread bytes lie between position and limit. readLine first scans the buffered
 * bytes for an LF. If none is found, it copies the rest into a PoolingOutputStream that points
 * back at this reader, then refills the buffer and keeps appending until an LF appears. That
 * stream then decodes the collected bytes with this reader's charset. readLine and close both lock
 * on the stream, and close nulls the buffer, which readLine treats as the closed state.
 */
package io.text;

import io.text.charset.Utf8Charset;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final int mode;
    public final FileInputStream stream;
    public final Charset charset;
    /**
     * Null once close has run; readLine then throws IOException instead of reading.
     */
    public byte[] buffer;
    /**
     * Index of the next unread byte; when it reaches limit the buffered data is used up.
     */
    public int position;
    /**
     * End of valid data in buffer. It starts at 0 together with position, so the first readLine
     * always begins with a read.
     */
    public int limit;

    /**
     * The accepted charset depends on mode: mode 1 takes only Utf8Charset.CHARSET, and every other
     * mode takes only MenuAdapter.CHARSET. A null charset throws NullPointerException and any
     * other charset throws IllegalArgumentException.
     */
    public LineReader(FileInputStream in, Charset charSet, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                if (charSet == null) {
                    throw new NullPointerException();
                } else if (!charSet.equals(MenuAdapter.CHARSET)) {
                    throw new IllegalArgumentException("Unsupported encoding");
                } else {
                    stream = in;
                    charset = charSet;
                    buffer = new byte[8192];
                }
                break;
            case 1:
                if (charSet == null) {
                    throw new NullPointerException();
                } else if (!charSet.equals(Utf8Charset.CHARSET)) {
                    throw new IllegalArgumentException("Unsupported encoding");
                } else {
                    stream = in;
                    charset = charSet;
                    buffer = new byte[8192];
                }
                break;
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 0:
            default:
                // Locking the same stream object as readLine keeps close from running in the
                // middle of a read. A second close sees the null buffer and does nothing.
                synchronized (stream) {
                    if (buffer != null) {
                        buffer = null;
                        stream.close();
                    }
                }
                break;
        }
    }

    public String readLine() throws IOException {
        switch (mode) {
            case 0:
            default:
                synchronized (stream) {
                    if (buffer == null) {
                        throw new IOException("LineReader is closed");
                    }
                    // Read more data if we are at the end of the buffered data.
                    if (position >= limit) {
                        // End of input throws EOFException rather than returning null, so callers
                        // must catch it to detect the end. A final line with no LF is never
                        // returned.
                        int result = stream.read(buffer, 0, buffer.length);
                        if (result == -1) throw new EOFException();
                        position = 0;
                        limit = result;
                    }

                    // Try to find LF in the buffered data and return the line if successful.
                    for (int i = position; i != limit; ++i) {
                        if (buffer[i] == '\n') {
                            // A CR just before the LF is dropped when both are in this buffer.
                            // Example: bytes "ab\r\n" at 0..3 with position 0 give i=3; buffer[2]
                            // is CR, so lineEnd=2, the result is "ab" and position becomes 4.
                            int lineEnd = (i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                            String res = new String(buffer, position, lineEnd - position, charset.name());
                            position = i + 1;
                            return res;
                        }
                    }

                    // Let's anticipate up to 80 characters on top of those already read.
                    // Mode 0 decodes with stream mode 0, every other reader mode with stream mode 2.
                    PoolingOutputStream out = new PoolingOutputStream(this, (limit - position) + 80, mode == 0 ? 0 : 2);

                    while (true) {
                        out.write(buffer, position, limit - position);
                        // Mark unbuffered.
                        limit = -1;

                        int result = stream.read(buffer, 0, buffer.length);
                        if (result == -1) throw new EOFException();
                        position = 0;
                        limit = result;

                        // Look for the LF again.
                        for (int i = position; i != limit; ++i) {
                            if (buffer[i] == '\n') {
                                // Only bytes before the LF are appended. A CR right before the LF,
                                // even one left at the end of the previous chunk, is removed by
                                // out.toString, which drops one trailing CR.
                                if (i != position) out.write(buffer, position, i - position);
                                position = i + 1;
                                return out.toString();
                            }
                        }
                    }
                }
        }
    }

}
