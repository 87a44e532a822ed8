package app.clean.ui.model;

/**
 * A tile of the common tab (a file type and its size) or a row of the mine tab: icon and name
 * resources, and the size text.
 */
public class TypeItem {
    public final int iconRes;
    public final int nameRes;
    /**
     * Not final: LoadStorageAction fills it after the sizes are summed.
     */
    public String size;

    public TypeItem(int iconRes, int nameRes) {
        // Starts with empty size text.
        this(iconRes, nameRes, "");
    }

    public TypeItem(int iconRes, int nameRes, String size) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.size = size;
    }
}
