/*
 * Receives each deleted entry, then one end signal, on the main thread.
 */
package app.clean.scan;

import com.daldevel.clean.FileInfo;

public interface FileCallback {

    public void onFileDeleted(FileInfo file);

    public void onFinished();
}
