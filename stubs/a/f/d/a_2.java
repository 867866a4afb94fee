// Stand-in for a.f.d.a_2, the obfuscated name under which the app calls androidx's ContextCompat:
// it hands on to the real androidx.core.
package a.f.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
