/*
 * Gives fragments a shared base: a static helper that fills one feature row (icon, titles, button
 * image or text, subtitle color, visibility) and wires its click to a callback, plus two context
 * accessors. mContext is filled in onViewCreated, so getMContext only works from that point on,
 * while getAppContext only needs the fragment to be attached.
 */
package com.daldevel.newclean.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldevel.newclean.R;

import app.ui.listener.ItemClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseFragment extends Fragment {

    /**
     * Has the same value as View.VISIBLE, so callers can pass it as the visibility argument of
     * bindItem.
     */
    public static final int ZERO = 0;

    /**
     * Null until onViewCreated runs; read it through getMContext to get a clear error instead of a
     * null.
     */
    public Context mContext;

    // Each set bit of mask replaces the matching argument with its default value
    public static void bindItem(
            BaseFragment fragment,
            View item,
            int icon,
            String mainTitle,
            String subTitle,
            int buttonImg,
            String buttonText,
            int subTitleColor,
            int visibility,
            Function1 onItemClick,
            int mask,
            Object marker
    ) {
        if ((mask & 8) != 0) {
            subTitle = "";
        }
        if ((mask & 0x10) != 0) {
            buttonImg = R.mipmap.arow_right145253;
        }
        if ((mask & 0x20) != 0) {
            buttonText = "";
        }
        if ((mask & 0x40) != 0) {
            subTitleColor = R.color.colorGray;
        }
        if ((mask & 0x80) != 0) {
            visibility = View.VISIBLE;
        }
        // Visibility applies to the whole row, so a row passed View.GONE is hidden along with all
        // its children set below.
        item.setVisibility(visibility);
        ((ImageView) item.findViewById(R.id.clean_fragment_item_icon)).setImageResource(icon);
        ((TextView) item.findViewById(R.id.clean_fragment_item_maintitle)).setText(mainTitle);
        ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setText(subTitle);
        ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setTextColor(fragment.getResources().getColor(subTitleColor));
        ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setText(buttonText);
        // A null or empty subtitle hides the subtitle line; a non-empty one leaves its visibility
        // as it is.
        if (TextUtils.isEmpty(subTitle)) {
            ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setVisibility(View.GONE);
        }
        // Exactly one of button text and button image is hidden: the text when empty, otherwise
        // the image. With mask 0x20 the text becomes "", so the arrow image stays visible.
        if (TextUtils.isEmpty(buttonText)) {
            ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setVisibility(View.GONE);
        } else {
            ((ImageView) item.findViewById(R.id.clean_fragment_item_button_img)).setVisibility(View.GONE);
        }
        ((ImageView) item.findViewById(R.id.clean_fragment_item_button_img)).setImageResource(buttonImg);

        // The callback is wrapped in ItemClickListener, so a click on any part of the row reaches
        // onItemClick.
        item.setOnClickListener(new ItemClickListener(onItemClick));
    }

    @NotNull
    public final Context getAppContext() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return requireContext().getApplicationContext();
    }

    @NotNull
    public final Context getMContext() {
        Context context = mContext;
        // Reached when this is called before onViewCreated; the Kotlin intrinsic throws an
        // exception naming mContext.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return context;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored after the super call, from the created view's context.
        this.mContext = view.getContext();
    }

}
