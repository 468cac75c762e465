/*
 * Byte-stream helpers: copy drains an input stream into an output stream in 4 KB chunks, and
 * readBytes uses copy to collect a whole stream in memory.
 */
package app.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    //读取字节
    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        output.close();
        return output.toByteArray();
    }


    //复制
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096]; //4k
        int len;
        // read returns -1 only at end of stream. Writing just len bytes keeps leftover bytes from
        // an earlier, longer read out of the output. Neither stream is closed here.
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
    }
}
