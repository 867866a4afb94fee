// Stand-in for androidx.appcompat.app.b_2, the obfuscated name under which the app calls androidx's
// AlertDialog: its builder a_2 hands on to the real AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog a() {
            return create();
        }
    }
}
