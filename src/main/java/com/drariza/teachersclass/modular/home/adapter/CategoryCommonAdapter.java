/*
 * Binds course entries to rows of a vertical card list, each showing title, teacher, cover, play
 * count, a privilege badge, price and a status block. Rows are inflated from item_category_common
 * in onCreateViewHolder and filled in onBindViewHolder, which casts each element of data to
 * CategoryBaseEntity whatever T is. LessonTypeUtil decides from kind, product status and child
 * counts whether the status block and the lesson count show. Taps go to the HomeItemClickListener
 * set through setItemClickListener.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.CategoryBaseEntity;
import com.drariza.teachersclass.modular.home.entity.LessonStatusEntity;
import com.drariza.teachersclass.modular.home.util.LessonTypeUtil;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryCommonAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> data;

    /**
     * Keeps the given list by reference and redraws every row; getItemCount reads its size, so the
     * list must not be null.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private HomeItemClickListener itemClickListener;

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 before setData is called.
     */
    public CategoryCommonAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_common, parent, false);
        RecyclerView.ViewHolder viewHolder = new CategoryViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Elements must be CategoryBaseEntity, or this cast throws.
        final CategoryBaseEntity entity = (CategoryBaseEntity) data.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        //标题
        viewHolder.itemTitle.setText(entity.getName());
        //作者
        viewHolder.itemAuthor.setText(entity.getTeacherName());
        //课程封面
        GlideUtils.getInstance().showImage(entity.getCoverImage(), viewHolder.itemImage, 2);
        // A negative play count is written back to the entity as 0, so the displayed count and the
        // entity agree.
        int pl = entity.getPlayCnt();
        if (pl < 0) {
            pl = 0;
            entity.setPlayCnt(pl);
        }
        //点击量
        viewHolder.itemClickNum.setText(String.valueOf(entity.getPlayCnt()));
        //特权标识
        if (entity.isPrivilege()) {
            viewHolder.itemDisImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemDisImage.setVisibility(View.GONE);
        }
        //原始价格
        viewHolder.itemOriginPrice.setVisibility(View.GONE);
        //现价
        resetPriceViews(viewHolder.itemDisPrice, entity.getPrice());
        //课程item状态处理
        String kind = entity.getKind();
        String productStatus = entity.getProductStatus();
        int childCount = entity.getChildCnt();
        int currentChildCount = entity.getCurrentChildCnt();
        LessonStatusEntity lessonStatusEntity = new LessonTypeUtil().getLessonStatus(kind, productStatus, childCount, currentChildCount);
        // With no status needed the whole block is hidden, and the inner count views keep whatever
        // visibility a recycled row last gave them, unseen while their parent is hidden.
        if (!lessonStatusEntity.isNeedStatus()) {
            viewHolder.itemStatusLay.setVisibility(View.GONE);
        } else {
            viewHolder.itemStatusLay.setVisibility(View.VISIBLE);
            if (!lessonStatusEntity.isNeedCount()) {
                viewHolder.itemLessonNum.setVisibility(View.GONE);
                viewHolder.itemVerticalDivide.setVisibility(View.GONE);
            } else {
                viewHolder.itemLessonNum.setVisibility(View.VISIBLE);
                viewHolder.itemVerticalDivide.setVisibility(View.VISIBLE);
            }
        }
        // Both texts are set on every bind, hidden or not, so a recycled row never keeps a
        // previous entity's values.
        viewHolder.itemStatus.setText(lessonStatusEntity.getLessonStatus());
        viewHolder.itemLessonNum.setText("共" + childCount + "课");
        //item click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, entity, position);
            }
        });
    }

    private void resetPriceViews(TextView textView, int price) {
        // Price is in hundredths: 1999 becomes 19.99.
        double priceDouble = price / 100f;
        String finalPrice;
        // A price of exactly 0 shows the free label as plain text instead.
        if (price == 0) {
            finalPrice = "免费";
            textView.setText(finalPrice);
        } else {
            // Locale.US fixes '.' as the separator, which the split below relies on, and the 0.00
            // pattern always yields two decimals, so split[1] exists.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            finalPrice = decimalFormat.format(priceDouble);
            String[] split = finalPrice.split("\\.");
            String priceLeft = split[0];
            String priceRight = split[1];
            SpannableStringBuilder ssb = new SpannableStringBuilder(finalPrice);
            //小数部分字号，单位dp
            ssb.setSpan(new AbsoluteSizeSpan(12, true), priceLeft.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the sixteen row views bound by ButterKnife in its constructor; the adapter casts every
     * holder to this class.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemImage)
        ImageView itemImage;
        @InjectView(R.id.itemDisImage)
        ImageView itemDisImage;
        @InjectView(R.id.itemImageLay)
        RelativeLayout itemImageLay;
        @InjectView(R.id.itemStatusLay)
        RelativeLayout itemStatusLay;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemStatus)
        TextView itemStatus;
        @InjectView(R.id.itemVerticalDivide)
        View itemVerticalDivide;
        @InjectView(R.id.itemLessonNum)
        TextView itemLessonNum;
        @InjectView(R.id.itemAuthor)
        TextView itemAuthor;
        @InjectView(R.id.itemDescLay)
        LinearLayout itemDescLay;
        @InjectView(R.id.itemTypeImage)
        ImageView itemTypeImage;
        @InjectView(R.id.itemClickNum)
        TextView itemClickNum;
        @InjectView(R.id.itemOriginPrice)
        TextView itemOriginPrice;
        @InjectView(R.id.itemDisPrice)
        TextView itemDisPrice;
        @InjectView(R.id.itemDivide)
        View itemDivide;
        @InjectView(R.id.itemRoot)
        RelativeLayout itemRoot;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
