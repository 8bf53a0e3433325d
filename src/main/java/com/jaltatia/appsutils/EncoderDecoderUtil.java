/*
 * Converts between a file on disk and a Base64 string of its gzip-compressed bytes. Encode reads
 * the file in chunks of up to 8192 bytes, gzips them into an in-memory buffer and Base64-encodes
 * the result. Decode reverses this: it Base64-decodes the string, gunzips the bytes through
 * Decompress and writes them to the named file. Both methods use the platform Base64 DEFAULT
 * flags, so a string from Encode is meant to be passed to Decode. Errors are logged; Encode then
 * returns null and Decode returns false.
 */
package com.jaltatia.appsutils;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class EncoderDecoderUtil 
{
	private static final String LOGTAG = "EncoderDecoderUtil";
	/**
	 * Size of each read buffer in both directions and the initial capacity of the compressed
	 * output buffer.
	 */
	private static final int CHUNK_SIZE = 8192;   //up to 8k at a time
	
	public static final String Encode(String filename)
	{
		File inputFile = new File(filename);
		InputStream fis = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		byte[] binaryBuffer = null;
		GZIPOutputStream gzipOutputStream = null;
		
		try {
			fis = new BufferedInputStream(new FileInputStream(inputFile));
			byteArrayOutputStream = new ByteArrayOutputStream(CHUNK_SIZE);
			try {
				gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
				int totalBytesRead = 0;
				// Reading continues while available() reports bytes left in the buffered file
				// stream.
				while(fis.available() > 0) {
					byte[] byteBuffer = new byte[CHUNK_SIZE];
					int bytesRead = fis.read(byteBuffer);
					int byteBufferSize = byteBuffer.length;
					// A short final read, for example 1000 bytes into an 8192-byte buffer, is
					// copied into an exact-size array because Compress writes the whole array it
					// is given.
					if(bytesRead != byteBufferSize) {
						byte[] correctSizeBuffer = new byte[bytesRead];
						System.arraycopy(byteBuffer, 0, correctSizeBuffer, 0, bytesRead);
						byteBuffer = correctSizeBuffer;
					}
					Compress(byteBuffer, gzipOutputStream);
					totalBytesRead += bytesRead;
					Log.d(LOGTAG, "Encode(): read " + totalBytesRead + " bytes from " + inputFile.getName());
				}
				// Closing the gzip stream writes its trailer, so the byte array must be taken
				// after this close or the compressed data would be incomplete.
				gzipOutputStream.close();
				binaryBuffer = byteArrayOutputStream.toByteArray();
				Log.d(LOGTAG, "Encode(): write " + binaryBuffer.length + " bytes compressed");
			}
			catch (IOException e) {
				Log.e(LOGTAG, "Error in reading file", e);
				return null;
			}
		}
		catch (IOException e) {
			Log.e(LOGTAG, "Error in reading file", e);
			return null;
		}
		finally {
			try {
				// These closes cover the paths that threw before the close above was reached.
				if (gzipOutputStream != null ) gzipOutputStream.close();
				if (fis != null ) fis.close();
				if (byteArrayOutputStream != null ) byteArrayOutputStream.close();
			}
			catch (IOException e) {
				Log.e(LOGTAG, "Error in closing file", e);
			}
		}

		// binaryBuffer is always set when this line is reached, because every failure above
		// returns null first.
		return Base64.encodeToString(binaryBuffer, Base64.DEFAULT);
	}
	
	public static boolean Decode(String filename, String encodedString)
	{
		File outputFile = new File(filename);
		
		if(encodedString == null)  {
			Log.e(LOGTAG, "String is null");
			return false;
		}
		byte[] decodedBuffer = Base64.decode(encodedString, Base64.DEFAULT);
		OutputStream fos = null;
		boolean written = false;
		// The whole decompressed content is held in memory and written below in a single call.
		byte[] decompressedBuffer = Decompress(decodedBuffer);
		
		try {
			File file = new File(filename);
			fos = new BufferedOutputStream(new FileOutputStream(file));
			fos.write(decompressedBuffer);
			written = true;
		}
		catch (IOException e) {
			Log.e(LOGTAG, "Error in writing file", e);
		}
		finally {
			// Returning from finally makes the result depend on close as well: a failed close
			// yields false even after a successful write.
			if (fos != null ) {
				try {
					fos.close();
				}
				catch (IOException e) {
					Log.e(LOGTAG, "Error in closing file", e);
					return false;
				}
				if (written) Log.d(LOGTAG, "Restored " + outputFile + " successfully");
				return written;
			}
		}
		// the output file could not be opened
		return false;
	}
	
	private static void Compress(byte[] byteBuffer, GZIPOutputStream gzipOutputStream) {
		try {			
			// An IOException is logged and swallowed here, so Encode keeps reading after a failed
			// write.
			gzipOutputStream.write(byteBuffer);
		}
		catch (IOException e) {
			Log.e(LOGTAG, "Error in writing to gzip output stream", e);
		}		
	}
	
	private static byte[] Decompress(byte[] inputBuffer) {
		GZIPInputStream gis = null;
		byte[] totalOutputBuffer = new byte[0];
		ByteArrayInputStream bis = null;
		try
		{
			try {
				bis = new ByteArrayInputStream(inputBuffer);
				Log.d(LOGTAG, "Decode(): compressed buffer size is " + inputBuffer.length + " bytes.");
				// The input length is used as the gzip stream's buffer size, so the whole
				// compressed input can be buffered at once.
				gis = new GZIPInputStream(bis, inputBuffer.length);
				int totalOutputLength = 0;
				while (gis.available() > 0) {					
					byte[] byteBuffer = new byte[CHUNK_SIZE];
					int bufferSize = byteBuffer.length;
					int decompressedBytesRead = gis.read(byteBuffer);
					// read returns -1 at the end of the gzip data, which ends the loop even if
					// available() still reported bytes.
					if (decompressedBytesRead < 0) break;
					if(decompressedBytesRead != bufferSize) {
						byte[] correctSizeBuffer = new byte[decompressedBytesRead];
						System.arraycopy(byteBuffer, 0, correctSizeBuffer, 0, decompressedBytesRead);
						byteBuffer = correctSizeBuffer;
					}
					// The result array is regrown by copying on each chunk: after chunks of 8192
					// and 500 bytes it holds 8692 bytes. Because it starts as an empty array, an
					// empty payload yields a zero-length result.
					int previousLength = totalOutputBuffer == null ? 0 : totalOutputBuffer.length;
					byte[] newTotalOutputBuffer = new byte[previousLength + decompressedBytesRead];
					if(totalOutputBuffer != null) {
						System.arraycopy(totalOutputBuffer, 0, newTotalOutputBuffer, 0, previousLength);
					}
					System.arraycopy(byteBuffer, 0, newTotalOutputBuffer, previousLength, decompressedBytesRead);
					totalOutputBuffer = newTotalOutputBuffer;
					totalOutputLength += decompressedBytesRead;
					Log.d(LOGTAG, "Decode(): read " + totalOutputLength + " bytes decompressed.");
				}
			}
			catch (IOException e) {
				Log.e(LOGTAG, "Error in reading file", e);
				return null;
			}
		}
		finally {
			try {
				if (gis != null ) gis.close();
				if (bis != null ) bis.close();
			}
			catch (IOException e) {
				Log.e(LOGTAG, "Error in closing file", e);
			}
		}
		
		return totalOutputBuffer;
	}
}
