/*
 * Tests the io package's readers and writers on files in a JUnit temporary folder and on in-memory
 * streams: line files written and read back, paging with a regex filter, a content loader that
 * picks up a newer file, XML bean persistence, character filtering and substitution readers,
 * bit-level streams, and a file copy that reports progress. Each test builds its own inputs, so
 * none depends on another's files.
 */
package com.zaldetix.io;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.ReadFileBean;
import com.zaldetix.beans.nbit.NBit;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoJobsTest {

	private static String readAll(Reader r) throws Exception {
		StringBuilder sb = new StringBuilder();
		// A three-char buffer makes the adapters be read over several calls instead of one.
		char[] buf = new char[3];
		for (int n; (n = r.read(buf)) != -1; ) sb.append(buf, 0, n);
		return sb.toString();
	}

	@Test
	void textFileHelpers(@TempDir Path dir) throws Exception {
		Path f = dir.resolve("lines.txt");
		// The lines are y1 and x2 to x10, so only the first lacks an "x".
		List<String> lines = new ArrayList<>(List.of("y1"));
		for (int i = 2; i <= 10; i++) lines.add("x" + i);
		new ASCFileWriter(f.toString(), lines);
		assertEquals(lines, new ArrayList<>(new ASCFileReader(f.toFile()).getData()));

		// page 2 of 2 lines among the lines containing "x"
		assertEquals(List.of("x4", "x5"), new PagedFileReader(f.toString(), "x", 2, 2).getLines());
		ReadFileBean bean = new ReadFileBean();
		bean.setFileName(f.toString());
		// The regex keeps lines ending in an odd digit, y1, x3, x5, x7, x9 (x10 ends in 0), and
		// page 1 of size 3 takes the first three.
		bean.setContentFilter("[13579]$");
		bean.setPageNo(1);
		bean.setPageSize(3);
		assertEquals(List.of("y1", "x3", "x5"), new PagedFileReader(bean).getLines());
		assertEquals(10, new PagedFileReader(f.toString()).getLines().size());

		SmartContentLoader loader = new SmartContentLoader(f.toString());
		assertTrue(loader.getContent().startsWith("y1\nx2\nx3\n"));
		new ASCFileWriter(f.toFile(), "changed");
		// Moving the modification time 5 s ahead gives the loader a newer time than it saw, even
		// where file times are coarse.
		f.toFile().setLastModified(f.toFile().lastModified() + 5000);
		assertEquals("changed", loader.getContent());
	}

	@Test
	void beanToXmlFileAndBack(@TempDir Path dir) {
		java.io.File f = dir.resolve("bean.xml").toFile();
		new BeanFileWriter<ArrayList<String>>(f, new ArrayList<>(List.of("a", "b")));
		assertEquals(List.of("a", "b"), new BeanFileReader<ArrayList<String>>(f).read());
		// A reader built without a file throws IllegalStateException on read.
		assertThrows(IllegalStateException.class, () -> new BeanFileReader<Object>().read());
	}

	@Test
	void readerAndStreamAdapters() throws Exception {
		// Only '\r' is dropped, so the CRLF keeps its LF: "a\rb\r\nc" becomes "ab\nc".
		assertEquals("ab\nc", readAll(new CharacterFilterReader(new StringReader("a\rb\r\nc"), '\r')));

		SubstitutionReader sr = new SubstitutionReader(new StringReader("a&b<c"));
		sr.addSubstitionMap('&', "&amp;");
		sr.addSubstitionMap('<', "&lt;");
		assertEquals("a&amp;b&lt;c", readAll(sr));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		NBitOutputStream out = new NBitOutputStream(bytes);
		// Bits pack from the high end: 101 then 00001 fill 10100001 = 0xA1, and the trailing 11 is
		// padded with six zeros to 11000000 = 0xC0 when flushed.
		out.write(new NBit("101"));
		out.write(new NBit("00001"));
		out.write(new NBit("11"));
		out.flush();
		assertArrayEquals(new byte[] {(byte) 0xA1, (byte) 0xC0}, bytes.toByteArray());
		NBitInputStream in = new NBitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("101", in.read(3).toString());
		assertEquals("00001", in.read(5).toString());
		// Twelve bits are asked for but only the eight of the last byte, padding included, remain,
		// so those eight are returned.
		assertEquals("11000000", in.read(12).toString());   // only what is left
		bytes.reset();
		// The BufferedOutputStream holds bytes until flushed, so this checks that flush reaches
		// the wrapped stream even with no partial byte pending.
		out = new NBitOutputStream(new BufferedOutputStream(bytes));
		out.write(new NBit("10100001"));   // a whole byte: flush still flushes the stream
		out.flush();
		assertArrayEquals(new byte[] {(byte) 0xA1}, bytes.toByteArray());
	}

	@Test
	void fileCopyReportsProgress(@TempDir Path dir) throws Exception {
		Path src = dir.resolve("src.tar.gz");
		// 600000 bytes span several copy buffers, so more than one progress event is expected, the
		// last one carrying the full length.
		byte[] data = new byte[600_000];
		Arrays.fill(data, (byte) 7);
		Files.write(src, data);
		File file = new File(src.toString());
		// The extension is what follows the last dot, so "src.tar.gz" gives "gz".
		assertEquals("gz", file.getFileNameExtension());

		List<Long> progress = new ArrayList<>();
		java.io.File target = dir.resolve("copy.bin").toFile();
		file.copyTo(target, e -> progress.add(e.getBytesCopied()));
		assertArrayEquals(data, Files.readAllBytes(target.toPath()));
		assertEquals(600_000L, progress.get(progress.size() - 1));
		assertTrue(progress.size() > 1, "progress is reported per buffer");
		// The copy takes over the source's modification time.
		assertEquals(target.lastModified(), file.lastModified());
		// Copying onto a directory is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> file.copyTo(dir.toFile()));
	}
}
