/*
 * Declares a buffered byte source that is also a ReadableByteChannel. It offers integer reads in
 * plain and Le variants, decimal and hex longs, strings and UTF-8 lines, byte arrays and
 * ByteStrings, and require, skip and select. Most reads declare EOFException, and a few, such as
 * readString and skip, declare none.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    long readDecimalLong() throws EOFException;

    byte readByte() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long readHexLong() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    String readString(Charset charset);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readUtf8LineStrict(long limit) throws EOFException;

    void require(long byteCount) throws EOFException;

    void skip(long byteCount);

    int readIntLe() throws EOFException;

    short readShortLe() throws EOFException;

    int select(SelectOptions options);

    InputStream inputStream();
}
