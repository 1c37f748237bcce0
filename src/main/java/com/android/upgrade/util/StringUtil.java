/*
 * Small string helpers: picking a fallback for null, and reading a whole stream into one UTF-8
 * string.
 */
package com.android.upgrade.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtil {

	public static String null2default(String value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	public static String inputStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		// The stream is closed here, so the caller must not read from it afterwards.
		in.close();
		// Decoding waits until all bytes are read, so a multi-byte character split across two
		// chunks still decodes correctly.
		return out.toString("UTF-8");
	}
}
