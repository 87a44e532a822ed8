/*
 * Switches the main screen's tabs. The checked button's position in the radio group picks a
 * fragment, which is added to the container on first use and then shown while the fragment at
 * activity.currentIndex is hidden. currentIndex is the shared record of the visible tab, so it is
 * updated only after the swap. Some tabs also trigger the red packet ad, and leaving the first tab
 * saves a guide index.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldevel.commonlib.SharedPreferenceHelper;
import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.MainActivity;

public final class HomeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
    public final MainActivity activity;
    
    @Override public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // indexOfChild gives -1 when the view is not a direct child of the group, so the tab
        // buttons must sit directly in it.
        int index = group.indexOfChild(activity.findViewById(checkedId));
        if (!activity.fragments.get(index).isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, activity.fragments.get(index))
                    .commit();
        }
        // Hides the fragment at the old currentIndex, which is why the update below must come
        // after this transaction.
        activity.getSupportFragmentManager().beginTransaction().hide(activity.fragments.get(activity.currentIndex))
                .show(activity.fragments.get(index)).commit();
        activity.currentIndex = index;
        // Only tabs 1, 3 and 4 show the red packet ad.
        if (index == 1 || index == 3 || index == 4) {
            activity.showRedpackAd();
        }
        int titleBarId = R.id.activity_main_title_bar;
        // The title bar is shown for every tab.
        activity.findViewById(titleBarId).setVisibility(View.VISIBLE);
        if (checkedId != com.safeclean.lsjsqldw.R.id.home_tab_redpack) {
            if (checkedId == com.safeclean.lsjsqldw.R.id.home_tab_toutiao) {
                // Bounds are set before setCompoundDrawables because that call draws nothing for a
                // drawable without bounds.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.btn_home_tab_toutiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((RadioButton) activity.findViewById(R.id.home_tab_toutiao)).setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            activity.findViewById(titleBarId).setVisibility(View.VISIBLE);
        }
        if (index != 0) {
            // Choosing any tab except the first stores 99 as the guide index.
            SharedPreferenceHelper.INSTANCE.putGuideIndex(99);
        }
    }
    
    public HomeTabCheckedListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
