package com.zaldetix.util.comparator;

import java.io.File;

/**
 * Base class for comparators of Files.  Subclasses define the actual
 * ordering.
 */
public abstract class FileComparator extends AbstractComparator<File> {

    /**
     * The base null handling applies only if a subclass calls super.compare.
     */
    public abstract int compare( File file1, File file2 );

}
