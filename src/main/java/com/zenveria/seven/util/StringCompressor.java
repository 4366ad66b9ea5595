/*
 * Round-trips strings through GZIP and Base64. compress turns the string into UTF-8 bytes, gzips
 * them, and Base64-encodes the result; decompress Base64-decodes the text and passes the bytes to
 * gzipDecompress. gzipDecompress checks the GZIP magic header first and decodes non-gzipped bytes
 * directly as UTF-8, so decompress also accepts Base64 of plain UTF-8 text. A null or empty string
 * passed to compress is returned unchanged.
 */
package com.zenveria.seven.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StringCompressor {


    /**
     * GZIP stores its two-byte magic number low byte first, so byte 0 is compared with the low
     * byte and byte 1 with the high byte.
     */
    public static boolean isGzipped(byte[] arr) {
        return (arr[0] == (byte) (GZIPInputStream.GZIP_MAGIC)) &&
                (arr[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }

    /**
     *  Compresses a string using GZip and returns it as a Base64 encoded String
     */
    public static String compress(String stringToCompress) throws IOException {
        if (stringToCompress == null || stringToCompress.length() == 0) {
            return stringToCompress;
        } else {
            return Base64.encodeToString(gzipCompress(stringToCompress.getBytes("UTF-8")), Base64.DEFAULT);
        }
    }

    public static String decompress(String stringToDecompress) throws IOException {

        return gzipDecompress(
                Base64.decode(stringToDecompress, Base64.DEFAULT)  //Base64 decoding is needed first
        ).toString();
    }

    public static byte[] gzipCompress(String str) throws IOException {
        try {
            return gzipCompress(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * A null input returns null instead of an empty archive.
     */
    public static byte[] gzipCompress(byte[] raw) throws IOException {
        if (raw == null)
            return null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStream gzipOut = new GZIPOutputStream(bos);
        gzipOut.write(raw);
        // Closing finishes the deflate stream and writes the GZIP trailer; reading bos before this
        // would give a truncated archive.
        gzipOut.close();
        return bos.toByteArray();
    }


    public static StringBuilder gzipDecompress(byte[] gzipCompressedData) throws IOException {

        StringBuilder sb = new StringBuilder();

        // Empty or null input yields an empty builder instead of an error.
        if (gzipCompressedData == null || gzipCompressedData.length == 0)
            return sb.append("");

        if (isGzipped(gzipCompressedData)) {

            GZIPInputStream gzipIn = new GZIPInputStream(new ByteArrayInputStream(
                    gzipCompressedData));   //InputStream used to decompress
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(gzipIn, "UTF-8")); //For reading

            char[] buffer = new char[1024];
            int read;
            // Read in blocks, not by line, so the text keeps its line terminators.
            while ((read = bufferedReader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }

            gzipIn.close();
            bufferedReader.close();
        } else {    //goes here when not gzipped
            Charset cs = Charset.forName("UTF-8");
            // A decoder from newDecoder reports malformed input, so bytes that are not valid UTF-8
            // throw a CharacterCodingException, which is an IOException, instead of being silently
            // replaced.
            CharBuffer cb = cs.newDecoder().decode(ByteBuffer.wrap(gzipCompressedData));
            sb = new StringBuilder(cb);
        }
        return sb;
    }


}
