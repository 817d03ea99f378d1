/*
 * Wraps a private dialog pinned to the bottom of the window at full width, which lists items in a
 * grid of up to three columns. Callers construct it, call addItems with the items and a click
 * listener, then call show. Tapping an item passes that item to the listener and dismisses the
 * dialog; the cancel view, the back key and touches outside it also dismiss it.
 */
package com.drariza.teachersclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XBottomSheetDialog {
    private CustomDialog customDialog;
    private Context mContext;

    public XBottomSheetDialog(Context context) {
        customDialog = new CustomDialog(context);
        mContext = context;
    }

    public void show() {
        customDialog.show();
    }

    /**
     * Returns this so the calls can be chained before show(); calling it again replaces the grid's
     * layout manager and adapter.
     */
    public XBottomSheetDialog addItems(List<BottomItem> items, OnItemClickListener onItemClickListener) {
        customDialog.addItems(items, onItemClickListener);
        return this;
    }

    public interface OnItemClickListener {
        void click(BottomItem item);
    }

    private final class CustomDialog extends Dialog {
        private RecyclerView share_rv;
        private DialogAdapter adapter;

        CustomDialog(Context context) {
            super(context, R.style.XBottomSheetDialog);
            init();
        }


        private void init() {
            setContentView(R.layout.bottom_dialog);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            // The window is adjusted after setContentView; bottom gravity and match-parent width
            // make the dialog sit as a sheet along the bottom edge.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        void addItems(List<BottomItem> items, OnItemClickListener onItemClickListener) {
            // Columns are the smaller of the item count and 3: two items give two columns, five
            // items give three columns over two rows. items must be non-null here, and an empty
            // list gives a span count of 0, which GridLayoutManager rejects with an exception.
            int count = items.size() < 3 ? items.size() : 3;

            share_rv = (RecyclerView) findViewById(R.id.dialog_rv);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, count);
            share_rv.setLayoutManager(layoutManager);

            adapter = new DialogAdapter(items);
            share_rv.setAdapter(adapter);
            // The listener is read only when an item is tapped, so setting it after the adapter is
            // attached still takes effect.
            adapter.setItemClick(onItemClickListener);
        }

        public class DialogViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout item_share_ll;
            public ImageView item_share_iv;
            public TextView item_share_tv;

            public DialogViewHolder(View itemView) {
                super(itemView);
                item_share_ll = itemView.findViewById(R.id.item_share_ll);
                item_share_iv = itemView.findViewById(R.id.item_share_iv);
                item_share_tv = itemView.findViewById(R.id.item_share_tv);
            }
        }

        private class DialogAdapter extends RecyclerView.Adapter<DialogViewHolder> {
            private List<BottomItem> mItems = Collections.emptyList();
            private OnItemClickListener itemClickListener;

            DialogAdapter(List<BottomItem> mItems) {
                setList(mItems);
            }

            private void setList(List<BottomItem> list) {
                // A null list becomes an empty list, so getItemCount returns 0; any other list is
                // kept by reference, not copied.
                mItems = (list == null) ? new ArrayList<BottomItem>() : list;
            }

            void setItemClick(final OnItemClickListener onItemClickListener) {
                itemClickListener = onItemClickListener;
            }

            @Override
            public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // mContext is the context given to the outer XBottomSheetDialog.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
                return new DialogViewHolder(view);
            }

            @Override
            public void onBindViewHolder(DialogViewHolder dialogViewHolder, final int position) {
                dialogViewHolder.item_share_tv.setText(mItems.get(position).getTitle());
                dialogViewHolder.item_share_iv.setImageDrawable(mItems.get(position).getIcon());
                // A new listener is attached on each bind, capturing the bound position so the tap
                // reports the matching item.
                dialogViewHolder.item_share_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap only dismisses the dialog.
                        if (itemClickListener != null)
                            itemClickListener.click(mItems.get(position));
                        // dismiss() here is the enclosing CustomDialog's, so every item tap closes
                        // the sheet.
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        }
    }
}
