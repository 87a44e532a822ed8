/*
 * Builds and shows a dialog that lists four meal time slots, and builds a new dialog on every
 * click. For each slot it reads a flag and a coin count from the activity's mealInfo and hands
 * them, with a title string and a fixed time range, to the activity's bindTaskItem, which fills
 * that row. The close button gets a MealDialogDismissListener tied to this dialog.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;
import com.zenronix.http.MealCoins;
import com.zenronix.http.MealFlags;
import com.zenronix.http.MealInfo;

public final class MealDialogClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.shit_time_dialog_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window sits at the bottom, fills the width and wraps its height, with a
            // transparent background so only the layout's own shape shows; this is skipped if the
            // dialog has no window.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View breakfastItem = dialog.findViewById(R.id.shit_item_breakfast);
        String breakfastTitle = activity.getString(R.string.breakfast_money);
        MealInfo breakfastFlagInfo = activity.mealInfo;
        MealFlags breakfastFlags;
        int breakfastFlag;
        // Each value falls back to 0 when mealInfo is null or lacks its flag or coins object, so
        // with mealInfo unset all four rows are bound with flag 0 and coin 0.
        if (breakfastFlagInfo != null && (breakfastFlags = breakfastFlagInfo.getFlag()) != null) {
            breakfastFlag = breakfastFlags.getBreakfast();
        } else {
            breakfastFlag = 0;
        }
        // mealInfo is read again for each value rather than once, so each lookup sees the field as
        // it is at that point.
        MealInfo breakfastCoinInfo = activity.mealInfo;
        MealCoins breakfastCoins;
        int breakfastCoin;
        if (breakfastCoinInfo != null && (breakfastCoins = breakfastCoinInfo.getCoins()) != null) {
            breakfastCoin = breakfastCoins.getBreakfast();
        } else {
            breakfastCoin = 0;
        }
        // bindTaskItem takes the row view, title, time range text, flag and coins in that order;
        // the same call is repeated for lunch, dinner and snack.
        activity.bindTaskItem(breakfastItem, breakfastTitle, "05:00-09:00", breakfastFlag, breakfastCoin);
        View lunchItem = dialog.findViewById(R.id.shit_item_lunch);
        String lunchTitle = activity.getString(R.string.lunch_money);
        MealInfo lunchFlagInfo = activity.mealInfo;
        MealFlags lunchFlags;
        int lunchFlag;
        if (lunchFlagInfo != null && (lunchFlags = lunchFlagInfo.getFlag()) != null) {
            lunchFlag = lunchFlags.getLunch();
        } else {
            lunchFlag = 0;
        }
        MealInfo lunchCoinInfo = activity.mealInfo;
        MealCoins lunchCoins;
        int lunchCoin;
        if (lunchCoinInfo != null && (lunchCoins = lunchCoinInfo.getCoins()) != null) {
            lunchCoin = lunchCoins.getLunch();
        } else {
            lunchCoin = 0;
        }
        activity.bindTaskItem(lunchItem, lunchTitle, "11:00-14:00", lunchFlag, lunchCoin);
        View dinnerItem = dialog.findViewById(R.id.shit_item_dinner);
        String dinnerTitle = activity.getString(R.string.dinner_money);
        MealInfo dinnerFlagInfo = activity.mealInfo;
        MealFlags dinnerFlags;
        int dinnerFlag;
        if (dinnerFlagInfo != null && (dinnerFlags = dinnerFlagInfo.getFlag()) != null) {
            dinnerFlag = dinnerFlags.getDinner();
        } else {
            dinnerFlag = 0;
        }
        MealInfo dinnerCoinInfo = activity.mealInfo;
        MealCoins dinnerCoins;
        int dinnerCoin;
        if (dinnerCoinInfo != null && (dinnerCoins = dinnerCoinInfo.getCoins()) != null) {
            dinnerCoin = dinnerCoins.getDinner();
        } else {
            dinnerCoin = 0;
        }
        activity.bindTaskItem(dinnerItem, dinnerTitle, "17:00-20:00", dinnerFlag, dinnerCoin);
        // The snack row takes its flag and coin from the supper fields.
        View snackItem = dialog.findViewById(R.id.shit_item_snack);
        String snackTitle = activity.getString(R.string.snack_money);
        MealInfo supperFlagInfo = activity.mealInfo;
        MealFlags supperFlags;
        int supperFlag;
        if (supperFlagInfo != null && (supperFlags = supperFlagInfo.getFlag()) != null) {
            supperFlag = supperFlags.getSupper();
        } else {
            supperFlag = 0;
        }
        MealInfo supperCoinInfo = activity.mealInfo;
        MealCoins supperCoins;
        int supperCoin;
        if (supperCoinInfo != null && (supperCoins = supperCoinInfo.getCoins()) != null) {
            supperCoin = supperCoins.getSupper();
        } else {
            supperCoin = 0;
        }
        activity.bindTaskItem(snackItem, snackTitle, "21:00-24:00", supperFlag, supperCoin);
        // Only the close button dismisses the dialog through this code; any other way of closing
        // it is left to the dialog's own defaults.
        dialog.findViewById(R.id.shit_time_close).setOnClickListener(new MealDialogDismissListener(dialog));
        dialog.show();
    }
    
    public MealDialogClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
