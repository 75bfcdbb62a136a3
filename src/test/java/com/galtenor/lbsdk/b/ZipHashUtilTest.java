/*
 * Checks that getSha1Hex hashes exactly a zip's central directory, computing the expected value on
 * its own from the end record. It also checks how non-zip files and missing files are treated.
 */
package com.galtenor.lbsdk.b;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipHashUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void hashesTheCentralDirectoryOfAZip() throws Exception {
		File zip = folder.newFile("game.zip");
		// The comment moves the end record away from the file's end, so locating the record past a
		// comment is covered too.
		String comment = "build 5976";
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : new String[] {"a.txt", "b/c.txt"}) {
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes("UTF-8"));
				out.closeEntry();
			}
			out.setComment(comment);
		}
		byte[] bytes = Files.readAllBytes(zip.toPath());
		// the end record is the last 22 bytes before the comment: size at +12, offset at +16
		ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		// The comment is ASCII, so its length in chars equals its length in bytes. With "build
		// 5976" the record starts 22 + 10 = 32 bytes before the end.
		int end = bytes.length - 22 - comment.length();
		int size = buffer.getInt(end + 12);
		int offset = buffer.getInt(end + 16);
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, offset, offset + size));

		// %040X gives 40 upper-case hex digits, padded with zeros, because BigInteger drops
		// leading zero bytes.
		assertEquals(String.format("%040X", new BigInteger(1, sha1)), ZipHashUtil.getSha1Hex(zip));
	}

	@Test
	public void aFileThatIsNoZipGivesEmptyText() throws Exception {
		File text = folder.newFile("notes.txt");
		Files.write(text.toPath(), "not a zip, just some text that is long enough".getBytes("UTF-8"));
		// Text that is no zip gives "" rather than an exception.
		assertEquals("", ZipHashUtil.getSha1Hex(text));
	}

	@Test(expected = FileNotFoundException.class)
	public void aMissingFileThrows() throws Exception {
		ZipHashUtil.getSha1Hex(new File(folder.getRoot(), "missing.zip"));
	}
}
