// Stand-in for androidx.core's ContextCompat, under the shrunk name EditActivity calls: the drawable with that id.
package b.i.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
