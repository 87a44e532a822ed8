package ui.events;

/**
 * Lets a screen take the back key before the default handling runs.
 */
public interface BackPressListener {

    /**
     * 处理回退
     * @return 如果已处理回退事件，返回true；否则返回false
     */
    boolean onBackPressed();

}
