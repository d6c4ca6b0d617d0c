package com.zaldetix.util.collection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * <p>
 * A <code>Collection</code> that keeps at most a given number of elements in
 * memory.  New elements go to a local in-memory queue; when the queue is full,
 * it is serialized to a temporary cache file and a new queue is started.  The
 * elements must therefore be <code>Serializable</code>.  The cache files are
 * deleted when the virtual machine exits.
 * </p>
 * <p>
 * Subclasses read the elements back, in the order they were added, from the
 * cache files (oldest first) and then from the local queue.
 * </p>
 * 
 * @param <E> The type of the elements.
 */
public abstract class CachedCollection<E> extends AbstractCollection<E> {

  /**
   * The cache files holding the elements that no longer fit in memory, oldest first.
   */
  protected ArrayList<File> cacheFiles = new ArrayList<File>();

  /**
   * The most recently added elements, which are still in memory.
   */
  protected ArrayList<E> localQueue;

  /**
   * The number of elements in the collection (in the cache files and the local queue).
   */
  protected int size;

  /**
   * The maximum number of elements kept in memory.
   */
  private int capacity;



  /**
   * <p>
   * Creates a new CachedCollection instance.
   * </p>
   * @param capacity -- The maximum number of objects to keep in
   * memory at any given time.
   * @throws IllegalArgumentException if the capacity is less than 1.
   */
  public CachedCollection(int capacity) {
    if (capacity < 1) {
      throw new IllegalArgumentException("CachedCollection(int " + capacity + "):  The capacity must be at least 1.");
    }
    this.capacity = capacity;
    this.localQueue = new ArrayList<E>(capacity);
  }



  /**
   * Adds an element at the end of the collection.  When the local queue
   * reaches the capacity, it is written to a new cache file.
   * 
   * @throws UncheckedIOException if the queue cannot be written to a cache
   * file, for example because an element is not serializable.  The element
   * is not added then.
   */
  @Override
  public boolean add(E element) {
    localQueue.add(element);

    if (localQueue.size() >= capacity) {
      try {
        saveToFile(localQueue);
      } catch (UncheckedIOException e) {
        localQueue.remove(localQueue.size() - 1);
        throw e;
      }
      localQueue = new ArrayList<E>(capacity);
    }

    size++;
    return true;
  }



  @Override
  public int size() {
    return size;
  }



  /**
   * Reads a block of elements back from a cache file.
   * 
   * @param file -- The cache file to read.
   * @return the elements stored in the file, or <code>null</code> if the file
   * cannot be read.
   */
  @SuppressWarnings("unchecked")
  protected ArrayList<E> loadFromFile(File file) {
    try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
      return (ArrayList<E>) in.readObject();
    } catch (IOException | ClassNotFoundException | ClassCastException e) {
      return null;
    }
  }



  /**
   * Writes a block of elements to a new temporary cache file, named with
   * the prefix given by <code>getTempFilePrefix()</code>, and adds the file
   * to the cache files.
   * 
   * @param block -- The elements to write.
   */
  private void saveToFile(ArrayList<E> block) {
    try {
      File file = File.createTempFile(getTempFilePrefix(), null);
      file.deleteOnExit();
      try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
        out.writeObject(block);
      }
      cacheFiles.add(file);
    } catch (IOException e) {
      throw new UncheckedIOException("CachedCollection:  Could not write a cache file.", e);
    }
  }



  /**
   * @return the prefix of the names of the temporary cache files; it must be
   * at least three characters long.
   */
  protected abstract String getTempFilePrefix();



}
