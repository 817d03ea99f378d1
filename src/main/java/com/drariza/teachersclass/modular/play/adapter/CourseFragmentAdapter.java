/*
 * Shows course slide images in a RecyclerView with an optional header view at the top and an
 * optional footer view at the bottom. getItemCount adds one per extra view that is set,
 * getItemViewType marks position 0 as header and the last position as footer, and
 * onCreateViewHolder wraps the supplied extra view itself for those types. Data rows shift down by
 * one when a header exists. Tapping a slide opens the /class/BigImageActivity route through
 * ARouter with the image URL.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.entity.CourseFragmentPPTModel;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;

public class CourseFragmentAdapter extends RecyclerView.Adapter<CourseFragmentAdapter.MyViewHolder> {
    private Context context;
    private List<CourseFragmentPPTModel> datas;
    // 头部View
    private View mHeaderView;
    // 底部View
    private View mFooterView;

    public CourseFragmentAdapter(Context context, List<CourseFragmentPPTModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return Constant.TYPE_NORMAL;
        } else {
            if (position == 0 && mHeaderView != null) {
                //头部View
                return Constant.TYPE_HEADER;
            }

            // Relies on getItemCount already counting the footer, so with 3 slides, a header and a
            // footer, position 4 is the footer.
            if (position == getItemCount() - 1 && mFooterView != null) {
                //底部View
                return Constant.TYPE_FOOTER;
            }

            //中间普通的view
            return Constant.TYPE_NORMAL;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header or footer View instance is wrapped each time one of these holders is
        // created.
        if (mHeaderView != null && viewType == Constant.TYPE_HEADER) {
            return new MyViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == Constant.TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_course_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Header and footer rows bind nothing, because their content comes from the view passed
        // in.
        if (getItemViewType(position) == Constant.TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                // 有头部时数据下标要减去头部占的一位
                final CourseFragmentPPTModel model = datas.get(mHeaderView == null ? position : position - 1);
                final String url = model.getImageUrl();
                GlideUtils.getInstance().showImage(url, holder.iv_course_ppt);
                holder.iv_course_ppt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same URL is sent under both keys.
                        ARouter.getInstance()
                                .build("/class/BigImageActivity")
                                .withString("itString", url)
                                .withString("orString", url).navigation();
                    }
                });
            }
        } else if (getItemViewType(position) == Constant.TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        //两个都为null
        if (mHeaderView == null && mFooterView == null) {
            return datas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            //头部View为null，底部View不为null
            return datas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return datas.size() + 1;
        } else {
            // For example, 3 slides with a header and a footer give 5 rows: header at 0, slides at
            // 1 to 3, footer at 4.
            return datas.size() + 2;
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // Replacing an existing header still reports an insertion at 0, while getItemCount stays
        // the same.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so getItemCount() - 1 is the footer's own
        // index.
        notifyItemInserted(getItemCount() - 1);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_course_ppt;

        /**
         * Compares against the adapter's extra views by identity. For header and footer holders,
         * iv_course_ppt stays null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            //如果是Headerview
            if (itemView == mHeaderView) {
                return;
            } else if (itemView == mFooterView) {
                return;
            } else {
                iv_course_ppt = (ImageView) itemView.findViewById(R.id.iv_course_ppt);
            }

        }
    }

}
