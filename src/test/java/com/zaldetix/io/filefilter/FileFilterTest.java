/*
 * Creates empty files in a temporary directory and checks which names each filter lets through.
 * Filters are run both with File.listFiles(FileFilter) and with File.list(FilenameFilter). list
 * sorts the names, so the expected lists do not depend on directory order. MetaFilter treats * and
 * ? as wildcards over the whole name, regardless of case; the other filters are checked for
 * matching anywhere in the name, name endings, directories and inversion.
 */
package com.zaldetix.io.filefilter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFilterTest {

	private static List<String> list(Path dir, FileFilterAdapter filter) {
		// The cast selects the FileFilter overload of listFiles, since these filters are also
		// passed where a FilenameFilter is taken.
		return Arrays.stream(dir.toFile().listFiles((FileFilter) filter)).map(File::getName).sorted()
				.collect(Collectors.toList());
	}

	@Test
	void metaFilterPatterns(@TempDir Path dir) throws Exception {
		for (String n : new String[] {"IMAGES1.JPG", "img.jpeg", "mytable1.txt", "table12.txt", "report7", "reports.dat"}) {
			Files.createFile(dir.resolve(n));
		}
		// img.jpeg fails because its extension is jpeg, while IMAGES1.JPG matches despite the
		// upper case.
		assertEquals(List.of("IMAGES1.JPG"), list(dir, new MetaFilter("i*.jpg")));
		assertEquals(List.of("IMAGES1.JPG"), list(dir, new MetaFilter("images*")));
		// Without a wildcard the whole name must match, so images alone finds nothing.
		assertEquals(List.of(), list(dir, new MetaFilter("images")));
		// ? stands for exactly one character, so mytable1.txt matches but table12.txt, with two
		// characters after table, does not.
		assertEquals(List.of("mytable1.txt"), list(dir, new MetaFilter("*table?.txt")));
		assertEquals(List.of("report7"), list(dir, new MetaFilter("report?")));
		assertEquals(List.of("mytable1.txt", "table12.txt"), list(dir, new MetaFilter("*.txt")));
		// a plain regular expression matches anywhere in the name, as GetFilesTag uses it
		assertEquals(List.of("report7", "reports.dat"), list(dir, new RegularExpressionFilter("port")));
		assertEquals(6, list(dir, new RegularExpressionFilter(".*")).size());
		// a FilenameFilter in a MultiFileFilter is given the file's name
		FilenameFilter rep = (d, name) -> name.startsWith("rep");
		assertEquals(List.of("report7", "reports.dat"), list(dir, new MultiFileFilter(new FilenameFilter[] {rep})));
	}

	@Test
	void filtersAsFilenameFilter(@TempDir Path dir) throws Exception {
		for (String n : new String[] {"a.txt", "b.dat", "c.txt"}) {
			Files.createFile(dir.resolve(n));
		}
		Files.createDirectory(dir.resolve("sub"));
		// A String array is taken as name endings, and the sub directory has none of them.
		String[] txt = dir.toFile().list(new MultiFileFilter(new String[] {".txt"}));
		Arrays.sort(txt);
		assertArrayEquals(new String[] {"a.txt", "c.txt"}, txt);
		// Inverting isDirectory keeps the three files and drops sub, through both list and
		// listFiles.
		InvertedFileFilter files = new InvertedFileFilter(File::isDirectory);
		String[] names = dir.toFile().list(files);
		Arrays.sort(names);
		assertArrayEquals(new String[] {"a.txt", "b.dat", "c.txt"}, names);
		assertEquals(List.of("a.txt", "b.dat", "c.txt"), list(dir, files));
		assertEquals(List.of("sub"), list(dir, new DirectoryFileFilter()));
		assertEquals(List.of("sub"), Arrays.asList(dir.toFile().list(new DirectoryFileFilter())));
	}

	@Test
	void metaFilterTakesOtherCharactersLiterally(@TempDir Path dir) throws Exception {
		for (String n : new String[] {"a(1).txt", "a1.txt", "[draft] x.txt", "d.txt"}) {
			Files.createFile(dir.resolve(n));
		}
		// The parentheses are literal; read as a regex group, the pattern would take a1.txt and
		// miss a(1).txt.
		assertEquals(List.of("a(1).txt"), list(dir, new MetaFilter("*(1).txt")));
		// The brackets are literal too; read as a character class followed by anything, they would
		// also take a1.txt, a(1).txt and d.txt.
		assertEquals(List.of("[draft] x.txt"), list(dir, new MetaFilter("[draft]*")));
	}
}
