package com.daldevel.cleanuilib

import android.widget.TextView
import app.clean.ui.FileSizeFormatter

/**
 * Base of the detail screens: cleanSize is the size of the files now selected for cleaning, which
 * the clean button shows and the back action hands to the caller.
 */
open class BaseDetailAcctivity : BaseActivity() {
    @JvmField
    var cleanSize = 0L

    /** Shows the selected size on the clean button and enables it. */
    fun setSizeText(view: TextView, size: Long) {
        view.text = getString(R.string.clean_format_text, FileSizeFormatter.formatSize(size))
        // Enables the button even for a size of 0.
        view.isEnabled = true
    }
}
