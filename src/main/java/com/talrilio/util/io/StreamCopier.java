/*
 * Copies an input stream into a file through a 4096-byte buffer, replacing any earlier content.
 * Both streams are closed in the finally block even when copying fails; errors while closing are
 * only printed, but read and write errors reach the caller, and ImageLoader then deletes the
 * partial file.
 */
package com.talrilio.util.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写工具类，把输入流写入文件，结束后关闭输入流和输出流
 */
public class StreamCopier {
	private static final String TAG = StreamCopier.class.getSimpleName();

	public static void copyStream(InputStream in, File file)
		throws IOException {
		final int BUFFER_SIZE = 4096;

		BufferedOutputStream bos = null;
		try {
			final byte[] buffer = new byte[BUFFER_SIZE];

			bos = new BufferedOutputStream(new FileOutputStream(file));

			int n;
			// read() returns -1 at the end of the stream
			while ((n = in.read(buffer)) > -1) {
				bos.write(buffer, 0, n); // write only the bytes that were read
			}
			bos.flush(); // Flush stream ...
		} finally {
			try {

				if (in != null) {
					in.close();
				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}

			try {

				if (bos != null) {
					bos.close();
				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
