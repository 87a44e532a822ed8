/*
 * Reads every row of a MediaStore content URI in the given sort order into FileInfo objects with
 * fileType 1. When pathFilter is non-null, only rows whose DATA path starts with it are kept.
 */
package app.boot

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.daldevel.clean.FileInfo

fun queryMediaFiles(context: Context, uri: Uri, sortOrder: String?, pathFilter: String?): List<FileInfo> {
  // A null cursor skips the loop and yields an empty list.
  val cursor = context.contentResolver.query(uri, null, null, null, sortOrder)
  val fileList = ArrayList<FileInfo>()

  cursor?.apply {
    while (moveToNext()) {
      // A row that throws while its columns are read or filtered is printed and skipped, and the
      // loop goes on to the next row.
      try {
        val filePath = getString(getColumnIndex(MediaStore.MediaColumns.DATA))
        val fileName = getString(getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
        val fileId = getLong(getColumnIndex(MediaStore.MediaColumns._ID))
        val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
        val dateModified = getLong(getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))

        val fileInfo = FileInfo().apply {
          updateTime = dateModified
          size = fileSize
          name = fileName
          path = filePath
          id = fileId
          fileType = 1
        }

        if (pathFilter == null || filePath.startsWith(pathFilter)) {
          fileList.add(fileInfo)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // The cursor is closed once every row has been copied into FileInfo objects.
    close()
  }

  return fileList
}
