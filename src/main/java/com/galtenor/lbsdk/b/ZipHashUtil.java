package com.galtenor.lbsdk.b;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.zip.ZipException;

public class ZipHashUtil {

	/**
	 * Hex digits
	 */
	protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Fingerprints a zip by the SHA-1 of its central directory only, as uppercase hex. Any failure
	 * after the file opens yields an empty string, while a file that cannot be opened throws.
	 */
	public static String getSha1Hex(File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {

			CentralDirInfo centralDir = findCentralDirectory(raf);

			return toHex(computeSha1(raf, centralDir));
		} catch (Exception e) {
			return "";
		} finally {
			raf.close();
		}
	}

	public static String toHex(byte[] aarySource) {
		if (aarySource == null)
			return "";

		char[] achrDestination = new char[aarySource.length * 2];

		for (int i = 0, nSourceByte; i < aarySource.length; i++) {
			// Masking keeps negative bytes in 0..255, so 0xAB gives "AB" rather than a negative
			// index.
			nSourceByte = aarySource[i] & 0xff;
			achrDestination[i * 2] = HEX_DIGITS[nSourceByte >>> 4];
			achrDestination[i * 2 + 1] = HEX_DIGITS[nSourceByte & 0xf];
		}

		return new String(achrDestination);
	}

	/**
	 * Computes the SHA-1 hash of the central directory
	 * 
	 * @throws IOException
	 */
	static byte[] computeSha1(RandomAccessFile raf, CentralDirInfo info)
			throws IOException {
		MessageDigest sha1;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");
		} catch (Exception ex) {
			return null;
		}
		byte[] data = new byte[16384];
		int read;

		long length = info.size;
		raf.seek(info.offset);
		// Reads at most 16384 bytes per pass and stops once size bytes are hashed or the file
		// ends; a size of 0 hashes nothing.
		read = raf.read(data, 0, (int) Math.min(16384, length));

		while (read != -1) {
			sha1.update(data, 0, read);
			length -= read;
			if (length == 0) {
				break;
			}
			read = raf.read(data, 0, (int) Math.min(16384, length));
		}

		return sha1.digest();
	}

	/**
	 * Stores the offset and size of the central directory.
	 */
	static class CentralDirInfo {
		long offset;
		long size;
	}

	/**
	 * Finds the central directory and reads its size and offset.
	 * 
	 * @param raf
	 *            The zip file
	 * @return A struct containing the offset and size of the central directory
	 * @throws IOException
	 *             if the file does not seem like a zip file
	 */
	static CentralDirInfo findCentralDirectory(RandomAccessFile raf)
			throws IOException {

		// 22 is the fixed size of the end record, so the search starts where a record with no
		// comment would begin.
		final long centralDirMinLength = 22L;

		long position = raf.length() - centralDirMinLength;

		if (position < 0) {
			throw new ZipException("File too short to be a zip file: "
					+ raf.length());
		}

		// Search at most 65536 bytes back for the
		// end-of-central-dir-signature
		long lowestPosition = position - 65536L;
		if (lowestPosition < 0) {
			lowestPosition = 0;
		}

		// Zip fields are little-endian but readInt is big-endian, so the signature and both values
		// below are byte-swapped.
		final int END_CENTRAL_DIRECTORY_SIGNATURE_REVERSED = Integer
				.reverseBytes(0x06054b50);

		do {
			raf.seek(position);
			if (raf.readInt() == END_CENTRAL_DIRECTORY_SIGNATURE_REVERSED) {
				// skip the rest of the end-of-central-dir-signature
				raf.skipBytes(2); // disk no
				raf.skipBytes(2); // disk no of central dir
				raf.skipBytes(2); // number of entries in central dir on this disk
				raf.skipBytes(2);// number of entries in total in central directory

				CentralDirInfo centralDir = new CentralDirInfo();
				// Masking reads size and offset as unsigned 32-bit values.
				centralDir.size = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
				centralDir.offset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
				return centralDir;
			}
			position--;
		} while (position >= lowestPosition);

		throw new ZipException(
				"End Of Central Directory signature not found");
	}

}
