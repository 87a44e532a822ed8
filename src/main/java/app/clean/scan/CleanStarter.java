/*
 * Declares the single call that begins a scan reporting to a FileScanCallback.
 */
package app.clean.scan;

public interface CleanStarter {
    void start(FileScanCallback listener);
}
