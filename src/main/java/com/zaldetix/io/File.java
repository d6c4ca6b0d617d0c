package com.zaldetix.io;

import com.zaldetix.io.filefilter.DirectoryFileFilter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extends the basic {@link java.io.File} by providing more convenience methods.  These methods include;
 * <ul>
 * <li>{@link #getFileNameExtension() } &nbsp;-&nbsp;  returns an extension of the file name, everything after the last period ("."). </li>
 * <li>{@link #copyTo(java.io.File) } &nbsp;-&nbsp;  copies a File to a target File.</li>
 * <li>{@link #copyTo(java.io.File, com.zaldetix.io.CopyStatusListener) } &nbsp;-&nbsp;  copies a File to a target File while providing copy status to CopyStatusListener.</li>
 * <li>{@link #recursiveListFiles() } &nbsp;-&nbsp;  returns an array of sub-Files of a directory; this method goes through all sub-directories.</li>
 * <li>{@link #recursiveListFiles(java.io.FileFilter )} &nbsp;-&nbsp;  returns an array of sub-Files of a directory that match a FileFilter; this method goes through all sub-directories.</li>
 * <li>{@link #recursiveListFiles(java.io.FilenameFilter )} &nbsp;-&nbsp;  returns an array of sub-Files of a directory that match a FilenameFilter; this method goes through all sub-directories.</li>
 * </ul>
 * </p>
 * @see java.io.File Java I/O File
 */
public class File extends java.io.File {
    /**
     * 256 KiB, or 262144 bytes. Smaller files use their own length as the buffer size.
     */
    private final static int BUFSIZE = 256 * 1024;

    /**
     * Created lazily on the first filtered listing, then reused for every later call. It supplies
     * the subdirectories to descend into.
     */
    private DirectoryFileFilter dirFilter;


  public File(java.io.File parent, String child) {
    super(parent, child);
  }


  public File(String pathName) {
    super(pathName);
  }


  public File(String parent, String child) {
    super(parent, child);
  }


  public File(java.io.File file) {
    // Uses the absolute path, so a relative source file becomes absolute in the copy.
    super(file.getAbsolutePath());
  }


  /**
   * Returns a "suggested default" file name extension based on this file's actual file
   * name, consisting of all the characters after the last ".".  If the name does not
   * end in a period-separated word, this method returns an empty String.
   * <br/>  For example:
   * <pre>
   *  <u>File Name                Returned Extension           Reasoning</u>
   *  <i>"index.html"</i>            <i>"html"</i>                   Text splitted on last period (".")
   *  <i>"stuff.dev.tar.gz"</i>      <i>"gz"</i>                     Text splitted on last period (".")
   *  <i>"data.xml"</i>              <i>"xml"</i>                    Text splitted on last period (".")
   *  <i>"image.png.bak"</i>         <i>"bak"</i>                    Text splitted on last period (".")
   *  <i>"bashrc"</i>                <i>""</i>                       Text doesn't contain last period
   * </pre>
   * </p>
   * @return  the extension of this file's name or an empty String if there is no period preceding the end of the file's name
   * @see java.io.File#getName() getName
   */
  public String getFileNameExtension() {
    String fileName = getName();
    int periodLocation = fileName.lastIndexOf('.');
    // For example, ".bashrc" gives "bashrc" because its only period is at index 0. "notes." gives
    // an empty String.
    return (periodLocation < 0) ? "" : fileName.substring(periodLocation+1);
  }


  /**
   * Copies this file to a target file
   * </p>
   * @param target        the destination file
   * @exception IOException             if the target is invalid or cannot be written to
   * @throws UnsupportedOperationException if the source is not a file
   */
  public void copyTo(java.io.File target) throws IOException {
    this.copyTo(target, null);
  }


  /**
   * Copies this file contents to a target file
   * </p>
   * @param target             the destination file
   * @param listener           the CopyStatusListener to listen for copy progress status
   * @exception IOException    if the source or target is invalid or cannot be read/written to
   * @throws UnsupportedOperationException if the source is not a file
   */
  public void copyTo(java.io.File target, CopyStatusListener listener) throws IOException {
    // One event object is reused and updated for every status call. Listeners see a changing byte
    // count, not a snapshot.
    CopyEvent event = new CopyEvent(this, target, 0L);
    int bufferSize = BUFSIZE;

    // The source is checked before the target. A missing source fails here even if the target is
    // also invalid.
    if (!isFile()) {
      throw new UnsupportedOperationException("Source File ("+this+") is not a File");
    }

    if (target == null) {
      throw new IllegalArgumentException("Target file cannot be null");
    }
    else if (target.isDirectory()) {
      throw new IllegalArgumentException("Target file ("+target+") is not a file");
    }

    // The boolean result is ignored. An existing target is truncated and overwritten by the
    // FileOutputStream below.
    target.createNewFile();

    // if the file is smaller than the buffer size, you might as well do it in one "read"
    if (this.length() < BUFSIZE) {
      // The cast cannot overflow because the length is below BUFSIZE. For example, a 1000-byte
      // file uses 1000-byte buffers and is read in one pass.
      bufferSize = (int) this.length();
    }

    if (bufferSize <= 0) {
      // An empty source would give a zero buffer size, which the buffered streams reject. An empty
      // target is written directly instead.
      new FileOutputStream(target).close();
      return;
    }

    FileInputStream fin = new FileInputStream(this);
    BufferedInputStream bis = new BufferedInputStream(fin, bufferSize);
    FileOutputStream fout = new FileOutputStream(target);
    BufferedOutputStream bos = new BufferedOutputStream(fout, bufferSize);
    int bytesRead = 0;
    long totalBytesRead = 0;
    byte[] buffer = new byte[bufferSize];
    // A read may return fewer bytes than the buffer holds, so only bytesRead bytes are written.
    while ((bytesRead = bis.read(buffer)) != -1) {
      bos.write(buffer, 0, bytesRead);
      if (listener != null) {
        // The running total is kept only when a listener exists to receive it.
        totalBytesRead += bytesRead;
        event.setBytesCopied(totalBytesRead);
        listener.copyStatusEvent(event);
      }
    }
    bis.close();
    fin.close();
    bos.flush();
    fout.flush();
    bos.close();
    fout.close();

    // Set after the streams are closed, so the final writes do not overwrite the copied timestamp.
    target.setLastModified(this.lastModified());
  }


  /**
   * Recursively lists files contained by an existing directory and all of its subdirectories.
   * </p>
   * @exception IllegalArgumentException  if this file is not an existing directory
   */
  public java.io.File[] recursiveListFiles() throws IllegalArgumentException {
    // A path that does not exist also fails this test.
    if (!isDirectory()) {
      throw new IllegalArgumentException("Must be a Directory");
    }

    ArrayList<java.io.File> files = new ArrayList<java.io.File>();
    _loadAllFiles(this, files);

    java.io.File[] fileArr = new java.io.File[files.size()];
    files.toArray(fileArr);
    return fileArr;
  }


  private void _loadAllFiles(java.io.File directory, ArrayList<java.io.File> files) {
    java.io.File[] fileArr = directory.listFiles();
    // listFiles returns null when the directory cannot be read. That subtree is then skipped
    // silently.
    if (fileArr == null) {
      return;
    }

    for (int i=0; i<fileArr.length; i++) {
      if (fileArr[i].isDirectory()) {
        _loadAllFiles(fileArr[i], files);
      }
      // Directories are included. Each comes after its own contents, so a directory "a" holding
      // "b.txt" yields a/b.txt and then a.
      files.add(fileArr[i]);
    }
  }


  /**
   * Recursively lists the non-directory files contained by an existing directory and all of
   * its subdirectories that are accepted by the given FileFilter.
   * </p>
   * @exception IllegalArgumentException  if this file is not an existing directory, or the given filter is not a FileFilter or FilenameFilter
   */
  public java.io.File[] recursiveListFiles(FileFilter filter) throws IllegalArgumentException {
    return _recursiveListFiles(filter);
  }


  /**
   * Recursively lists the non-directory files contained by an existing directory and all of
   * its subdirectories that are accepted by the given FilenameFilter.
   * </p>
   * @exception IllegalArgumentException  if this file is not an existing directory, or the given filter is not a FileFilter or FilenameFilter
   */
  public java.io.File[] recursiveListFiles(FilenameFilter filter) throws IllegalArgumentException {
    return _recursiveListFiles(filter);
  }


  private java.io.File[] _recursiveListFiles(Object filter) throws IllegalArgumentException {
    if (!isDirectory()) {
      throw new IllegalArgumentException("Must be a Directory");
    }
    else if (!(filter instanceof FileFilter) && !(filter instanceof FilenameFilter)) {
      throw new IllegalArgumentException("com.zaldetix.io.File._recursiveListFiles(): Given filter must be a FileFilter or FilenameFilter");
    }

    ArrayList<java.io.File> files = new ArrayList<java.io.File>();
    if (dirFilter == null) {
      dirFilter = new DirectoryFileFilter();
    }
    _loadAllFiles(this, files, filter);

    java.io.File[] fileArr = new java.io.File[files.size()];
    files.toArray(fileArr);
    return fileArr;
  }


  private void _loadAllFiles(java.io.File directory, ArrayList<java.io.File> files, Object filter) {
    if (!(filter instanceof FileFilter) && !(filter instanceof FilenameFilter)) {
      throw new IllegalArgumentException("com.zaldetix.io.File._loadAllFiles(): Given filter must be a FileFilter or FilenameFilter");
    }

    // Subdirectories are found without the caller's filter. Recursion therefore reaches
    // directories the filter itself would reject.
    java.io.File[] dirArr = directory.listFiles((FileFilter)dirFilter);
    java.io.File[] fileArr = null;
    // A filter implementing both interfaces is used as a FileFilter.
    if (filter instanceof FileFilter) {
      // get the files accepted by the filter from this directory
      fileArr = directory.listFiles((FileFilter)filter);
    }
    else if (filter instanceof FilenameFilter) {
      // get the files accepted by the filter from this directory
      fileArr = directory.listFiles((FilenameFilter)filter);
    }

    if (dirArr != null) {
      for (int i=0; i<dirArr.length; i++) {
        // load all files from this sub directory
        _loadAllFiles(dirArr[i], files, filter);
      }
    }

    if (fileArr != null) {
      for (int i=0; i<fileArr.length; i++) {
        // Directories accepted by the filter are left out; only non-directory files are returned.
        if (!fileArr[i].isDirectory()) {
          files.add(fileArr[i]);
        }
      }
    }
  }

}
