package app.clean.scan

/** Posted on EventBus when a scan is stopped for another clean; code 0 = stopped. */
class ScanEvent(val code: Int)
