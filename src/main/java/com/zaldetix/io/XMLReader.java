package com.zaldetix.io;

import java.beans.XMLDecoder;
import java.io.StringReader;

/**
 * An XMLReader supplies XML reading capabilities to extending classes.
 * 
 */
public class XMLReader<T> {
    
    /**
     * Reads XML data and returns the deserialized data stored in the XML string.
     * @param xmlData An XML String to deserialize. Can be a database field, for example.
     * @return the decoded object
     */
    public T decodeXMLData(String xmlData) throws Exception {
        
        T data = null;
        // XMLDecoder takes an InputStream, so the string is adapted through ReaderInputStream.
        ReaderInputStream ris = new ReaderInputStream(new StringReader(xmlData));
        XMLDecoder decoder = new XMLDecoder(ris);
        // Only the first object in the XML is read.
        Object decodedData = decoder.readObject();
        decoder.close();
        // The cast is unchecked. A type mismatch surfaces as a ClassCastException where the caller
        // uses the result, not here.
        data = (T) decodedData;
        return data;
    }

}
