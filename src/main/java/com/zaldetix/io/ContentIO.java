package com.zaldetix.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the whole contents of a text file, line breaks kept.
 */
public class ContentIO {

    private String contents;

    /**
     * Reads the file into the contents.
     *
     * @param fileName the name of the file to read
     * @throws IOException if the file cannot be read
     */
    public void readFile(String fileName) throws IOException {
        contents = new String(Files.readAllBytes(Paths.get(fileName)));
    }

    /**
     * @return the contents of the file last read
     */
    public String getContents() {
        return contents;
    }
}
