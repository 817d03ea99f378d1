/*
 * Shows a course summary card. getInstance packs a CourseInfoModel into the arguments bundle under
 * "courseInfo", and Enter reads it back to fill in the rounded cover image, name, author, status
 * and lesson count, the discount badge and both prices. Prices arrive in hundredths and are shown
 * with two decimals.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.home.entity.LessonStatusEntity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.widget.RoundTransform;

import java.util.Locale;

/**
 * @描述：视频播放页面的课程信息
 */
public class CourseInfoFragment extends BaseFragment {

    @InjectView(R.id.gift_course_discount)
    ImageView iv_discount;//折扣图
    @InjectView(R.id.gift_course_cover)
    ImageView iv_cover;//课程图
    @InjectView(R.id.gift_course_name)
    TextView tv_name;//课程名称
    @InjectView(R.id.gift_course_state)
    TextView tv_state;//课程状态(完结)
    @InjectView(R.id.gift_course_line)
    View line_state;//课程状态(分隔线)
    @InjectView(R.id.gift_course_count)
    TextView tv_count;//课程集数
    @InjectView(R.id.gift_course_author)
    TextView tv_author;//作者
    @InjectView(R.id.gift_course_costPrice)
    TextView tv_costPrice;//成本价
    @InjectView(R.id.gift_course_price)
    TextView tv_price;//专辑价格

    /**
     * Stays null if no arguments or no "courseInfo" entry were set; in that case Enter leaves
     * every view as the layout defines it.
     */
    private CourseInfoModel courseInfo;

    /**
     * Although it is an instance method, it builds and returns a new fragment and does not
     * configure this one; the model goes into the bundle as a Serializable.
     */
    public CourseInfoFragment getInstance(CourseInfoModel info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", info);
        CourseInfoFragment courseInfoFragment = new CourseInfoFragment();
        courseInfoFragment.setArguments(bundle);
        return courseInfoFragment;
    }


    @Override
    protected int setContentViewId() {
        return R.layout.course_info_layout;
    }

    @Override
    protected void Enter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseInfo = (CourseInfoModel) bundle.getSerializable("courseInfo");
        }
        if (courseInfo != null) {
            Glide.with(CourseInfoFragment.this).load(courseInfo.getCover())
                    .apply(new RequestOptions().transform(new RoundTransform(2f)).placeholder(R.mipmap.image_logo2).error(R.mipmap.image_logo2))
                    .into(iv_cover);
            //删除线
            tv_costPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            tv_name.setText(courseInfo.getName());
            tv_author.setText(courseInfo.getAuthor());
            // Built before the status check and used only when the count is shown; for example, a
            // count of 12 gives "共12课".
            String countValue = "共" + courseInfo.getCount() + "课";
            LessonStatusEntity statusEntity = courseInfo.getStatusEntity();
            if (statusEntity != null) {
                // The separator line is hidden whenever either the status or the count is hidden,
                // so it shows only between two visible labels; with no status entity, all three
                // views keep their layout visibility.
                if (statusEntity.isNeedStatus()) {
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state.setText(statusEntity.getLessonStatus());
                } else {
                    tv_state.setVisibility(View.GONE);
                    line_state.setVisibility(View.GONE);
                }
                if (statusEntity.isNeedCount()) {
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText(countValue);
                } else {
                    tv_count.setVisibility(View.GONE);
                    line_state.setVisibility(View.GONE);
                }
            }

            if (courseInfo.getDiscount()) {
                iv_discount.setVisibility(View.VISIBLE);
            } else {
                iv_discount.setVisibility(View.GONE);
            }
            // A cost price of -1, or one equal to the price, hides the struck-through original
            // price; its text is still set below.
            if (courseInfo.getCostPrice() == -1 || (courseInfo.getPrice() == courseInfo.getCostPrice())) {
                tv_costPrice.setVisibility(View.GONE);
            }
            // Divides by 100f for display, so 1990 becomes "￥19.90"; Locale.CHINESE keeps the
            // decimal separator a dot.
            String cost = "￥" + String.format(Locale.CHINESE, "%.2f", courseInfo.getCostPrice() / 100f);
            tv_costPrice.setText(cost);
            String price = "￥" + String.format(Locale.CHINESE, "%.2f", (courseInfo.getPrice() / 100f));
            tv_price.setText(StringUtil.getPriceText(context, price));
        }
    }

}
