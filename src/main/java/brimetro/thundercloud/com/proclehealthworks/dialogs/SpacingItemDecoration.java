/*
 * Adds the same bottom gap below every RecyclerView item, sized from a dimension resource read
 * once in the constructor, so there is no gap above the first item.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    public SpacingItemDecoration(Context context, int spacingId) {
        // getDimensionPixelSize converts to whole pixels, e.g. 8dp at density 2.0 gives 16.
        spacing = context.getResources().getDimensionPixelSize(spacingId);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewAdapterPosition();

        outRect.set(0,0,0,0);

            // Every position, including the last, gets the same bottom offset.
            outRect.set(0, 0, 0, spacing);

    }

}
