/*
 * Receives each found entry, then the grouped result map, on the main thread.
 */
package app.clean.scan;

import com.daldevel.clean.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface FileScanCallback {

    public void onFileFound(FileInfo file);

    public void onResult(HashMap<String, ArrayList<FileInfo>> result);

}
