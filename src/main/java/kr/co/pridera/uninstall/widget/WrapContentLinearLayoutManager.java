/*
 * Linear layout manager that behaves like the standard one, except that an
 * IndexOutOfBoundsException thrown while laying out children is caught inside onLayoutChildren.
 * That layout pass then ends early and no exception propagates.
 */
package kr.co.pridera.uninstall.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors during layout are swallowed on purpose.
        }
    }
}
