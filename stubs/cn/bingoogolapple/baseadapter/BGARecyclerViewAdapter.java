// Stand-in for the unserved BGA base adapter library: a RecyclerView adapter that inflates one row layout per model and lets the subclass fill it through a BGAViewHolderHelper.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows inflate mItemLayoutId and fillData binds mData at each position; unlike the library,
 * nothing here offers setData or row clicks, so subclasses edit mData and notify themselves.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.Holder> {

    protected final RecyclerView mRecyclerView;
    protected final int mItemLayoutId;
    protected final List<M> mData = new ArrayList<M>();

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mItemLayoutId = itemLayoutId;
    }

    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        Holder holder = new Holder(view);
        setItemChildListener(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        fillData(holder.helper, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BGAViewHolderHelper helper;

        Holder(View itemView) {
            super(itemView);
            helper = new BGAViewHolderHelper(itemView);
        }
    }
}
