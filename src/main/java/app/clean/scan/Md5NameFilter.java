package app.clean.scan;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only names that are exactly 32 characters long.
 */
public class Md5NameFilter implements FilenameFilter {
    /**
     * The scanner argument is accepted but not used.
     */
    public Md5NameFilter(WeChatCacheScanner scanner) {
    }

    @Override
    public boolean accept(File dir, String name) {
        // Only the length is checked, not the characters.
        return name.length() == 32;
    }
}
