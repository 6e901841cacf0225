/*
 * Writes byte streams in two ways. writeWithHeader copies a stream to a file with an extra
 * length-prefixed block inserted after the first 20 bytes. encrypt reads a fixed byte count,
 * passes it to FaceGarraDor.EncData and writes the result to the given stream. Both print and
 * swallow exceptions, so callers get no failure signal.
 */
package com.garrador.util;

import com.dravelin.FaceSDK.FaceGarraDor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FaceDataWriter {

	   public static void encrypt(InputStream inputStream, OutputStream outputStream, int length, String codeKey)
	   {
		   encryptToStream(inputStream, outputStream, length, codeKey);
	   }
	   
	   /**
	    * Output layout: first 20 input bytes, marker 0xFF 0xFE, a big-endian two-byte length that
	    * counts itself, the extra bytes, then the rest of the input. For 300 extra bytes the
	    * length is 302, written as 1 then 46. Input shorter than 20 bytes leaves the header's tail
	    * zero.
	    */
	   public static void writeWithHeader(InputStream inputStream, byte[] extenContents, String filePath){
		   byte[] header = new byte[20];
		   int exCLength = extenContents.length;
		   byte[] buffer = new byte[1024];
		   FileOutputStream fileOut = null;
		   
		   try {
				fileOut = new FileOutputStream(new File(filePath));
				int got = 0;
				int n;
				while (got < 20 && (n = inputStream.read(header, got, 20 - got)) > 0) {
					got += n;
				}
				fileOut.write(header);
				fileOut.write(0xFF);
				fileOut.write(0xFE);
				exCLength += 2;
				fileOut.write(exCLength / 256 & 0x000000FF);
				fileOut.write(exCLength & 0x000000FF);
				fileOut.write(extenContents);
				int iLen = 0;
				while(true) {
					iLen =  inputStream.read(buffer);
					if (iLen == -1){
						fileOut.flush();
						fileOut.close();
						inputStream.close();
						break;	
					}
					fileOut.write(buffer, 0, iLen);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileOut != null) fileOut.close();
				} catch (IOException ignored) {
				}
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
	   }

		/**
		 * Writes nothing unless exactly length bytes are read and EncData returns a positive
		 * count. That count is taken as the number of valid bytes in encrypted, whose buffer
		 * allows 976 bytes beyond the input.
		 */
		private static void encryptToStream(InputStream inputStream, OutputStream outputStream, int length, String codeKey) {
			byte[] data = new byte[length];
			byte[] encrypted = new byte[length + 256 + 4 * 180];
			try {
				int read = 0;
				int n;
				while (read < length && (n = inputStream.read(data, read, length - read)) > 0) {
					read += n;
				}
				if (length == read) {
					int i = FaceGarraDor.EncData(data, data.length, codeKey.getBytes(), encrypted);
					if (i > 0) {
						outputStream.write(encrypted, 0, i);
						outputStream.flush();
						return;
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

}
