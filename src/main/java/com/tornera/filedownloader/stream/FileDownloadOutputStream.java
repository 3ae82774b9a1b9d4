/*
 * Output target for downloaded bytes, with calls to set the file length, move to an offset, write
 * a slice, sync to storage and close.
 */
package com.tornera.filedownloader.stream;

import java.io.IOException;

/**
 * 文件输出流的统一接口
 */
@SuppressWarnings("unused")
public interface FileDownloadOutputStream {

    void setLength(long totalLength) throws IOException, IllegalAccessException;

    void write(byte[] b, int offset, int length) throws IOException;

    /**
     * @throws IOException
     * @see java.io.FileDescriptor#sync()
     */
    void sync() throws IOException;

    void seek(long offset) throws IOException, IllegalAccessException;

    void close() throws IOException;
}
