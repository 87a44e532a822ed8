package ui.events;

import org.jetbrains.annotations.NotNull;

/**
 * 暴露文本相关的回调
 */
public interface TextCallback {

    /**
     * 返回文本
     * @param text 文本
     */
    void onText(@NotNull String text);

}
