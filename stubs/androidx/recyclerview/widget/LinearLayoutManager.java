// Stand-in for androidx's LinearLayoutManager: the orientation that the RecyclerView stand-in lays its items in.
// Every caller passes reverseLayout false, and the stand-in has no reversed order.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public final int orientation;

    /**
     * reverseLayout is ignored; androidx reverses item order when true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
