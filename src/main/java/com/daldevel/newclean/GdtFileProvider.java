package com.daldevel.newclean;

import androidx.core.content.FileProvider;

/**
 * 广点通SDK使用的FileProvider
 */
public final class GdtFileProvider extends FileProvider {
}
