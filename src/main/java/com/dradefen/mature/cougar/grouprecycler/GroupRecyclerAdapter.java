/*
 * Lays out groups and their children as one flat list for a RecyclerView. Subclasses supply the
 * holders, the binding and the number of children per group. locate turns a flat position into a
 * group index and a child index by walking the groups each time it is called, and view type,
 * binding and clicks all rely on it, so each call costs time in proportion to the number of
 * groups. Because the list is held by reference, the caller must call the notify methods after
 * changing it.
 */
package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each group followed by its children as one flat list: with groups of 2 and 1 children the
 * positions are G0, C0.0, C0.1, G1, C1.0. The group list is kept by reference.
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private List<G> mGroups;
    private OnGroupClickListener onGroupClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        onGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            // Each group contributes one header row plus its children, so a group with no children
            // still shows its header.
            count += 1 + getChildCount(group);
        }
        return count;
    }

    /**
     * Returns {groupPosition, childPosition}; childPosition is -1 for a group row.
     */
    private int[] locate(int position) {
        // Worked example with groups of 2 and 1 children, at position 4. For g0, position becomes
        // 3, which is not below 2, so it becomes 1. For g1, position becomes 0, which is below 1,
        // so the result is {1, 0}. Position 3 instead reaches 0 at the start of g1 and returns {1,
        // -1}.
        for (int g = 0; g < mGroups.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            int children = getChildCount(mGroups.get(g));
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
        }
        // A position past the end comes back as {-1, -1}, which callers treat as a group row with
        // group index -1.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which uses the same locate result as binding, so
        // the holder kind always matches the row.
        final RecyclerView.ViewHolder holder = viewType == TYPE_GROUP
                ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows moved since binding report correctly.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed before the next
                // layout, so the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] loc = locate(position);
                if (loc[1] < 0) {
                    if (onGroupClickListener != null) {
                        onGroupClickListener.onGroupItemClick(v, loc[0]);
                    }
                } else if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(v, loc[0], loc[1]);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        if (loc[1] < 0) {
            // The unchecked casts hold because the holder was created for the type that locate
            // gave for this same position.
            onBindGroupViewHolder((GVH) holder, loc[0]);
        } else {
            onBindChildViewHolder((CVH) holder, loc[0], loc[1]);
        }
    }
}
