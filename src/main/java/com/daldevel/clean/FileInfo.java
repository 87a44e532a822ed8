package com.daldevel.clean;

import java.io.Serializable;

/**
 * One file found by a scan; scans group them by category.
 */
public class FileInfo implements Serializable {
}
