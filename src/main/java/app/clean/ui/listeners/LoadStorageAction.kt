/*
 * Runs as a suspend block. On the IO dispatcher it queries images, videos and audio, then every
 * external file not among those paths, splits that rest into documents by extension and everything
 * else, and sums the bytes of each group. Back on the caller's context it writes the five
 * formatted totals into the shared tiles and redraws the adapter.
 */
package app.clean.ui.listeners

import android.provider.MediaStore
import app.boot.queryMediaFiles
import app.clean.ui.FileSizeFormatter
import com.daldevel.newclean.fragment.CommonFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sums the sizes of the device's pictures, videos, audio, documents and other files into the
 * common tab's file-type tiles, in the order of CommonFragment.ITEMS.
 */
class LoadStorageAction(private val fragment: CommonFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.appContext
        val sizes = withContext(Dispatchers.IO) {
            val media = listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).map { queryMediaFiles(context, it, null, null) }
            // Leaving out known paths keeps a file from being counted twice, for example a photo
            // that both the images query and the files query list.
            val known = media.flatten().map { it.path }.toSet()
            val (docs, other) = queryMediaFiles(context, MediaStore.Files.getContentUri("external"), null, null)
                .filter { it.path !in known }
                .partition { it.name?.substringAfterLast('.')?.lowercase() in DOCUMENTS }
            (media + listOf(docs, other)).map { files -> files.sumOf { it.size } }
        }
        CommonFragment.ITEMS.forEachIndexed { i, item -> item.size = FileSizeFormatter.formatSize(sizes[i]) }
        fragment.adapter.notifyDataSetChanged()
    }

    private companion object {
        val DOCUMENTS = setOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps")
    }
}
