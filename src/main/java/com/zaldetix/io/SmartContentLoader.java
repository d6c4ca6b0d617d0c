package com.zaldetix.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A content loader that caches locally and checks the last modified time against the underlying/resource.
 * If the last modified time changed the cache is reloaded with fresh content.
 */
public class SmartContentLoader {
    
    private String fileName;
    private String content;
    /**
     * File.lastModified() returns 0 for a missing file. Before the first load, a missing file
     * therefore matches this starting value, and null content is returned.
     */
    private long lastModified = 0;

    public SmartContentLoader(String fileName) {
        this.fileName = fileName;
    }

    public String getContent() {

        try {
            
            File f = new File(fileName);

            // Compare the timestamps
            if (f.lastModified() == lastModified) {
                return content;
            }
            
            // The file has changed...update the timestamp and reload the file
            lastModified = f.lastModified();

            // Create a reader and get ready to read the contents of the file
            StringBuilder sb = new StringBuilder( (int) f.length());
            FileReader fr = new FileReader(f);
            BufferedReader br = new BufferedReader(fr, 1024 * 32);
            char[] buf = new char[1024 * 32];
            int n;

            // Read the file and keep appending its characters, line separators included, until there are no more
            while ((n = br.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }

            // Set the local cache
            content = sb.toString();

            br.close();
            fr.close();
        } catch (IOException ioEx) {
            // On a read error the previous content, or null if nothing was ever loaded, is
            // returned.
            ioEx.printStackTrace();
        }

        return content;
    }
    
}
