/*
 * Handles the clean button on the out-of-app rubbish screen, where the button's current text
 * decides whether a click starts cleaning or closes the screen.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.daldevel.commonlib.ViewExtendsKt;
import com.daldevel.newclean.activity.OutCleanRubbishActivity;
import com.zenronix.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OutCleanActionClickListener implements View.OnClickListener {
    
    public final OutCleanRubbishActivity activity;
    public final int position;
    
    @Override public final void onClick(View view) {
        CharSequence text = activity.getDataBinding().cleanButton.getText();
        // The label match is case-sensitive, and any label without that text takes the close
        // branch.
        if (StringsKt.contains(text, "\u7acb\u5373\u6e05\u7406", false)) {
            activity.getDataBinding().rubbishLayout.setVisibility(View.GONE);
            // Swaps the rubbish list for the cleaning view and spins ivCircle, passing 400L to
            // rotateAnimation.
            activity.getDataBinding().cleaningLayout.setVisibility(View.VISIBLE);
            ImageView ivCircle = activity.getDataBinding().ivCircle;
            ViewExtendsKt.rotateAnimation(ivCircle, 400L);
            // The result coroutine runs in the activity's lifecycle scope, so it is cancelled if
            // the activity is destroyed, and it receives the stored position.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CleanResultCoroutine(activity, position));
        } else {
            activity.finish();
            // The exit uses no enter animation and a fade-out for the screen that is leaving.
            activity.overridePendingTransition(0, R.anim.abc_fade_out);
        }
    }
    
    public OutCleanActionClickListener(OutCleanRubbishActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }
}
