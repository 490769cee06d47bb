package com.telravio.quranvoice.library;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts a reciter folder's sura files: readable plain files named by sura number with a
 * three-character extension, such as 012.mp3.
 */
class LibraryFileFilter implements FileFilter {
    final LibraryScanner scanner;

    LibraryFileFilter(LibraryScanner s) {
        this.scanner = s;
    }

    public boolean accept(File file) {
        return file.isFile() && file.canRead() && file.getName().matches("\\d+\\.[A-Za-z0-9]{3}");
    }
}
