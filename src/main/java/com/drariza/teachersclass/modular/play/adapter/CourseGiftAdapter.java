/*
 * Lists course gifts with a rounded cover image, title, teacher, price and a receive button whose
 * image and enabled state follow the gift's status. One Glide RequestOptions is built in the
 * constructor and shared by every row. Clicks on the receive button go to the listener given to
 * setRecyclerItemViewClick, with the holder and its position at the time of the click.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.modular.play.entity.CourseGiftEntity;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.widget.RoundTransform;

import java.util.List;

/**
 * describe : 课程礼物
 */
public class CourseGiftAdapter extends RecyclerView.Adapter<CourseGiftAdapter.CourseGiftHolder>{

    private Context context;
    private List<CourseGiftEntity> dataList;
    private RequestOptions roundTransform;
    /**
     * Null until setRecyclerItemViewClick is called, and clicks are ignored while it is null.
     */
    private RecyclerItemViewClick recyclerItemViewClick;

    public CourseGiftAdapter(Context context,List<CourseGiftEntity> dataList){
        this.context = context;
        this.dataList = dataList;
        // Built once and applied to every cover load. The logo image serves as both the
        // placeholder and the error image, and dontAnimate turns off the crossfade when a row is
        // rebound.
        roundTransform = RequestOptions.bitmapTransform(new RoundTransform(2.0F))
                                            .placeholder(R.mipmap.image_logo2)
                                            .error(R.mipmap.image_logo2)
                                            .dontAnimate();
    }
    @Override
    public CourseGiftHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CourseGiftHolder courseGiftHolder = new CourseGiftHolder(LayoutInflater.from(context).inflate(R.layout.course_gift_item,viewGroup,false));
        return courseGiftHolder;
    }

    @Override
    public void onBindViewHolder(final CourseGiftHolder courseGiftHolder, int pos) {
        CourseGiftEntity courseGiftEntity = dataList.get(pos);
        // A null entry is skipped, so its holder keeps the cover, text and listener from its
        // previous binding.
        if (courseGiftEntity!=null){
            Glide.with(context)
                    .load(courseGiftEntity.getCoverImage())
                    .apply(roundTransform)
                    .into(courseGiftHolder.iv_cover);
            courseGiftHolder.tv_title.setText(courseGiftEntity.getTitle());
            // The price comes in hundredths. The float cast makes the division fractional, so 1999
            // becomes 19.99 before regularizePrice, rather than 19.
            String price = "￥" + StringUtil.regularizePrice(((float) courseGiftEntity.getPrice())/100);
            courseGiftHolder.tv_price.setText(price);
            courseGiftHolder.tv_author.setText(courseGiftEntity.getTeacherName());
            // Only Normal and UserJoin are handled. Any other status leaves the recycled button's
            // image and enabled state as they were, and a null status throws NullPointerException.
            switch (courseGiftEntity.getStatus()){
                case "Normal":
                    courseGiftHolder.iv_receive.setImageResource(R.mipmap.schedule_to_sign_up_s);
                    courseGiftHolder.iv_receive.setEnabled(true);
                    break;
                case "UserJoin":
                    courseGiftHolder.iv_receive.setImageResource(R.mipmap.schedule_to_sign_up_n);
                    courseGiftHolder.iv_receive.setEnabled(false);
                    break;
            }
            // Set anew on each bind, replacing the recycled view's listener. A disabled button
            // does not deliver clicks.
            courseGiftHolder.iv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerItemViewClick!=null){
                        // Read when the click happens, so the position is current even after rows
                        // have moved since binding.
                        int layoutPosition = courseGiftHolder.getLayoutPosition();
                        recyclerItemViewClick.onItemViewClick(courseGiftHolder,layoutPosition);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces any earlier listener. Bound rows use the new one, because their click code reads
     * the field when the click happens.
     */
    public void setRecyclerItemViewClick(RecyclerItemViewClick recyclerItemViewClick) {
        this.recyclerItemViewClick = recyclerItemViewClick;
    }

    class CourseGiftHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.course_gift_cover)
        ImageView iv_cover;
        @InjectView(R.id.course_gift_title)
        TextView tv_title;
        @InjectView(R.id.course_gift_author)
        TextView tv_author;
        @InjectView(R.id.course_gift_price)
        TextView tv_price;
        @InjectView(R.id.course_gift_receive)
        ImageView iv_receive;
        /**
         * ButterKnife.inject fills the annotated fields here, so they are ready before
         * onBindViewHolder runs.
         */
        public CourseGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
