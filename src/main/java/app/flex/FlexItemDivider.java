/*
 * Reserves gaps for dividers between the items of a RecyclerView laid out by a
 * FlexboxLayoutManager, using the theme's listDivider drawable and its intrinsic size as the gap.
 * For each item it finds the flex line holding its adapter position and decides whether the item
 * starts a line. It then sets a main-axis gap for items that do not start a line and a cross-axis
 * gap for items beyond the first line. The manager's flex lines are read on every call, so offsets
 * follow its latest layout.
 */
package app.flex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import com.google.android.flexbox.FlexLine;

/**
 * Item decoration that leaves room for dividers between the items of a {@link FlexboxLayoutManager}.
 */
public class FlexItemDivider extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};

    public final Drawable divider;
    // Bit 1 reserves space for horizontal dividers, bit 2 for vertical dividers.
    public int dividerMode;

    public FlexItemDivider(Context context) {
        final TypedArray typedArray = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        // 3 sets both bits, so gaps are reserved in both directions by default.
        dividerMode = 3;
    }

    /**
     * Sets the offsets that leave room for the dividers around the given item.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int childAdapterPosition;
        if (holder != null) {
            childAdapterPosition = holder.getAbsoluteAdapterPosition();
        } else {
            childAdapterPosition = -1;
        }
        // The first adapter item gets no gap on either axis, and outRect is left as passed in; a
        // missing holder gives -1 and carries on.
        if (childAdapterPosition == 0) {
            return;
        }
        int mode = dividerMode;
        if ((mode & 1) <= 0 && (mode & 2) <= 0) {
            // No dividers at all
            outRect.set(0, 0, 0, 0);
            return;
        }
        FlexboxLayoutManager manager = (FlexboxLayoutManager) parent.getLayoutManager();
        boolean isFirstItem = false;

        final List<FlexLine> infos = manager.getFlexLinesInternal();
        final int flexDirection = manager.getFlexDirection();
        List<FlexLine> flexboxHelper = infos;

        final int itemIndex = lineOf(flexboxHelper, childAdapterPosition);
        // An item counts as starting a line when it is the first index of its line, or when it is
        // in no line yet but directly follows the last laid-out line. Example: lines covering 0–5
        // end at 5, so position 6 counts as a line start.
        if (itemIndex != -1 && itemIndex < manager.getFlexLinesInternal().size() &&
                manager.getFlexLinesInternal().get(itemIndex).getFirstIndex() == childAdapterPosition) {
            isFirstItem = true;
        } else if (childAdapterPosition == 0) {
            isFirstItem = true;
        } else if (infos.size() != 0) {
            FlexLine info = infos.get(infos.size() - 1);
            if (info.getFirstIndex() + info.getItemCount() - 1 == childAdapterPosition - 1) {
                isFirstItem = true;
            }
        }

        if (!isFirstItem) {
            // For an item inside a line on a horizontal main axis, the gap is the divider's
            // intrinsic width on the leading side. On a vertical main axis it is the intrinsic
            // height on top, or on the bottom when getFlexDirection returns 3.
            if (manager.isMainAxisDirectionHorizontal()) {
                if ((dividerMode & 2) > 0) {
                    // Right to left, the item flows from the right, so the gap moves to the right
                    // edge.
                    if (manager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        outRect.right = divider.getIntrinsicWidth();
                        outRect.left = 0;
                    } else {
                        outRect.left = divider.getIntrinsicWidth();
                        outRect.right = 0;
                    }
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
            } else {
                if ((dividerMode & 1) > 0) {
                    if (flexDirection == 3) {
                        outRect.bottom = divider.getIntrinsicHeight();
                        outRect.top = 0;
                    } else {
                        outRect.top = divider.getIntrinsicHeight();
                        outRect.bottom = 0;
                    }
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        }
        if (infos.size() != 0 && itemIndex != 0) {
            // Add margin to keep distance between the divider and the item on the previous line
            if (manager.isMainAxisDirectionHorizontal()) {
                if ((dividerMode & 1) > 0) {
                    outRect.top = divider.getIntrinsicHeight();
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = 0;
            } else {
                if ((dividerMode & 2) > 0) {
                    if (manager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        outRect.right = divider.getIntrinsicWidth();
                        outRect.left = 0;
                    } else {
                        outRect.left = divider.getIntrinsicWidth();
                        outRect.right = 0;
                    }
                }
            }
        }
    }


    /** The index of the flex line that holds the item at [position], -1 when none does yet. */
    private static int lineOf(List<FlexLine> lines, int position) {
        // Linear scan comparing the position against each line's half-open range [firstIndex,
        // firstIndex + itemCount).
        for (int i = 0; i < lines.size(); i++) {
            FlexLine line = lines.get(i);
            if (position >= line.getFirstIndex() && position < line.getFirstIndex() + line.getItemCount()) {
                return i;
            }
        }
        return -1;
    }
}
