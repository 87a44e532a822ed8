package com.quamevo.libs.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import h.l.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickableLinkSpan extends ClickableSpan {
    private final Context context;

    public ClickableLinkSpan(@NotNull Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }

    @Override
    public final void onClick(@NotNull View widget) {
        Intrinsics.e(widget, "widget");
        CharSequence text = ((TextView) widget).getText();
        if (!(text instanceof Spanned)) {
            text = null;
        }
        Spanned spanned = (Spanned) text;
        if (spanned != null) {
            String obj = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();
            String str = Intrinsics.areEqual(obj, "") ? "" : Intrinsics.areEqual(obj, "") ? "" : null;
            if (str != null) {
                new AlertDialog.Builder(this.context).setTitle(obj).setMessage(str).setNegativeButton("", null).create().show();
            }
        }
    }

    @Override
    public final void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.e(textPaint, "");
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor(""));
    }
}
