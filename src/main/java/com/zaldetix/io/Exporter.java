package com.zaldetix.io;

/**
 * Provides a method to export a set of data to a file, if a file is associated with that
 * data.  This interface is meant to be implemented by any object that holds or otherwise
 * represents data that can be exported to a file in some format.
 * </p>
 */
public interface Exporter {

  /**
   * Saves data to a named file in some format specified by the implementing class.
   */
  public void export();

}
