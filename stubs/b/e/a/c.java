// Stand-in for b.e.a.c, an outside dialog builder that no registry serves: the members that the app
// calls, built on androidx's AlertDialog. Each button calls its listener and closes the dialog.
package b.e.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class c {
    /** How the buttons are laid out; this stand-in leaves that to AlertDialog. */
    public enum a_2 { VERTICAL }

    private final Context context;
    private final AlertDialog.Builder builder;
    private final TextView top;
    private int buttonColor = Color.BLACK;

    public c(Context context, a_2 orientation) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        top = new TextView(context);
        top.setTextColor(Color.WHITE);
        top.setTextSize(20);
        top.setPadding(32, 32, 32, 32);
        top.setCompoundDrawablePadding(24);
        builder.setCustomTitle(top);
    }

    /** Colour of the title bar. */
    public c f(int colorRes) {
        top.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** Colour of the buttons' text. */
    public c i(int colorRes) {
        buttonColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** Icon beside the title. */
    public c c(int drawableRes) {
        top.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return this;
    }

    public c b(String title) {
        top.setText(title);
        return this;
    }

    public c a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public c d(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public c b(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, onClick(listener));
        return this;
    }

    public c a(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, onClick(listener));
        return this;
    }

    /** Shows the dialog. */
    public void d() {
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonColor);
    }

    private static DialogInterface.OnClickListener onClick(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
