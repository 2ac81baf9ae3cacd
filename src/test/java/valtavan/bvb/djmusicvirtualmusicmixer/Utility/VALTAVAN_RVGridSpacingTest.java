/*
 * Checks the item offsets VALTAVAN_RVGridSpacing gives in a three-column grid with 30 px spacing,
 * with and without outer edges, by laying out a real RecyclerView of six 50 px items and reading
 * each child's decoration offsets in layout order.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VALTAVAN_RVGridSpacingTest {
    /** Lays six items out in three columns and returns each item's offsets as left,top,right,bottom. */
    private static String offsets(boolean includeEdge) {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        grid.addItemDecoration(new VALTAVAN_RVGridSpacing(3, 30, includeEdge));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // Measuring and laying out at exactly 300 by 300 leaves room for both rows, so all six
        // items become children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        StringBuilder all = new StringBuilder();
        Rect rect = new Rect();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only one decoration is added, so the rect holds exactly its offsets for that child.
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), rect);
            all.append(rect.left).append(',').append(rect.top).append(',').append(rect.right).append(',').append(rect.bottom).append(' ');
        }
        return all.toString().trim();
    }

    @Test
    public void columnGapsTotalTheSpacingWithAndWithoutEdges() {
        // With edges, left offsets run 30, 20, 10 and right offsets 10, 20, 30, so the outer sides
        // get 30 and each inner gap 10 + 20 = 30; only the first row gets a top of 30, and every
        // item a bottom of 30.
        assertEquals("30,30,10,30 20,30,20,30 10,30,30,30 30,0,10,30 20,0,20,30 10,0,30,30", offsets(true));
        // Without edges the outer sides get 0 and each inner gap is 20 + 10 = 30; the top of 30
        // falls on the second row only, and bottoms are 0.
        assertEquals("0,0,20,0 10,0,10,0 20,0,0,0 0,30,20,0 10,30,10,0 20,30,0,0", offsets(false));
    }
}
