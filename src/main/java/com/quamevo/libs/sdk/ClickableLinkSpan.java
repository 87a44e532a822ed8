/*
 * Clickable text span that shows a dialog titled with its own linked text when tapped, and draws
 * that text without an underline in a fixed color.
 */
package com.quamevo.libs.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickableLinkSpan extends ClickableSpan {
    private final Context context;

    public ClickableLinkSpan(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // The widget is cast to TextView, so attaching this span to any other kind of view throws
        // ClassCastException on click.
        CharSequence text = ((TextView) widget).getText();
        // Text that is not Spanned has no span positions, so it becomes null and the click does
        // nothing.
        if (!(text instanceof Spanned)) {
            text = null;
        }
        Spanned spanned = (Spanned) text;
        if (spanned != null) {
            // Reads exactly the characters this span covers, using its own start and end in the
            // text.
            String linkText = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();
            String message = Intrinsics.areEqual(linkText, "") ? "" : Intrinsics.areEqual(linkText, "") ? "" : null;
            // A dialog is built and shown only when a message was picked for the link text.
            if (message != null) {
                new AlertDialog.Builder(this.context).setTitle(linkText).setMessage(message).setNegativeButton("", null).create().show();
            }
        }
    }

    @Override
    public final void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "");
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#FF2F80ED"));
    }
}
