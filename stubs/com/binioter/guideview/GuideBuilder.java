/* Stand-in for guideview (com.binioter.guideview), which no registry serves: the builder of a
   first-run guide. The one-letter setters are the names the app calls (their real names are not
   known for certain); the side paddings the app called h/i/j/k go by their library names. */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha = 150;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Alpha (0-255) of the dimming layer. */
    public GuideBuilder c(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Probably auto-dismiss or overlay-target; kept, no effect here. */
    public GuideBuilder d(boolean flag) {
        return this;
    }

    /** Highlight corner radius; kept, no effect here. */
    public GuideBuilder e(int corner) {
        return this;
    }

    /** Highlight shape; kept, no effect here. */
    public GuideBuilder f(int style) {
        return this;
    }

    /** Highlight padding; kept, no effect here. */
    public GuideBuilder g(int padding) {
        return this;
    }

    /** Highlight padding on one side; kept, no effect here. */
    public GuideBuilder setHighTargetPaddingTop(int padding) {
        return this;
    }

    /** Highlight padding on one side; kept, no effect here. */
    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        return this;
    }

    /** Highlight padding on one side; kept, no effect here. */
    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        return this;
    }

    /** Highlight padding on one side; kept, no effect here. */
    public GuideBuilder setHighTargetPaddingRight(int padding) {
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
