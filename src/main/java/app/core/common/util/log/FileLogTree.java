/*
 * Writes each Timber log call as one line, holding the time, a level letter, the tag and the
 * message, appended to logs.txt in the given folder. The file is opened and closed again for every
 * line.
 */
package app.core.common.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/** A Timber tree that appends each log line to logs.txt in a folder. */
public class FileLogTree extends Timber.Tree {
    public static final String FILE_NAME = "logs.txt";
    private final File file;

    public FileLogTree(File dir) {
        this.file = new File(dir, FILE_NAME);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // ERROR and ASSERT both become E; VERBOSE and DEBUG both fall through to D.
        String level = priority >= Log.ERROR ? "E" : priority == Log.WARN ? "W" : priority == Log.INFO ? "I" : "D";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The lock stops two threads that log through this tree from interleaving their writes to
        // the file.
        synchronized (this) {
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.println(time + " " + level + "/" + (tag == null ? "" : tag) + ": " + message);
            } catch (IOException e) {
                Log.w("FileLogTree", "Could not write " + file, e);
            }
        }
    }
}
