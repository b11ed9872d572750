/*
 * Opens files for reading or writing by resolving each name against one directory given at
 * construction; AndroidGame passes the app's files directory.
 */
package me.sytevik.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.sytevik.frinter.FileIO;

public class AndroidFileIO implements FileIO {
    File filesDir;

    public AndroidFileIO(File filesDir) {
        this.filesDir = filesDir;
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        // A missing file throws FileNotFoundException, which callers see as the declared
        // IOException.
        return new FileInputStream(new File(filesDir, fileName));
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // An existing file is truncated, and the caller must close the stream.
        return new FileOutputStream(new File(filesDir, fileName));
    }
}
