/*
 * Fills rows of item_column_teacher with a teacher's name, intro, avatar, follower count and
 * follow state, using the BGA base adapter's view helper. fillData clamps a negative follower
 * count to 0 on the entity; setFollowCount then formats it, and the FollowText is switched by
 * isUserFollow. Clicks on the follow control are registered as item-child clicks for the adapter's
 * listener.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.FollowText;

import java.text.DecimalFormat;

public class ColumnsAdapter extends BGARecyclerViewAdapter<ColumnsTeacherEntity> {
    public ColumnsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_column_teacher);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.itemFollowText);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ColumnsTeacherEntity teacherEntity) {
        // The clamped value is written back so that setFollowCount, which rereads the entity, sees
        // it.
        int followCount = teacherEntity.getFollowCnt();
        if (followCount < 0) {
            followCount = 0;
            teacherEntity.setFollowCnt(followCount);
        }
        helper.setText(R.id.itemTitle, teacherEntity.getTeacherName())
                .setText(R.id.itemDesc, teacherEntity.getIntro());
        ImageView itemImage = helper.getImageView(R.id.itemImage);
        GlideUtils.getInstance().showImage(teacherEntity.getAvatar(),itemImage,3);
        setFollowCount(helper, teacherEntity);
        boolean isFollow =teacherEntity.isUserFollow();
        if (isFollow){
            setFollowedViews(helper.getConvertView());
        }else {
            setFollowViews(helper.getConvertView());
        }
    }

    /**
     * 设置关注量
     *
     * @param teacherEntity
     */
    private void setFollowCount(BGAViewHolderHelper helper, ColumnsTeacherEntity teacherEntity) {
        String countText = "";
        int followCount = teacherEntity.getFollowCnt();
        // For example, 9999 shows as is, 12345 becomes 1.2345 and is formatted as 1.2万, and from
        // 100000 up a fixed 10+万 label is shown.
        if (followCount <= 0) {
            countText = "0 人关注";
        } else if (followCount > 0 && followCount < 10000) {
            countText = String.valueOf(followCount) + " 人关注";
        } else if (followCount >= 10000 && followCount < 100000) {
            float textCount = followCount / 10000f;
            // The pattern rounds to one decimal, so 99999 gives 9.9999 and shows 10.0万; the
            // decimal separator follows the default locale.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            countText = decimalFormat.format(textCount) + "万 人关注";
        } else if (followCount >= 100000) {
            countText = "10+万 人关注";
        }
        helper.setText(R.id.itemFollowNum, countText);
    }

    /**
     * Each bind calls one of these two helpers, which look the FollowText up again in the row and
     * set its state, so a recycled row is always reset.
     */
    private void setFollowedViews(View item) {
        FollowText followText = (FollowText) item.findViewById(R.id.itemFollowText);
        followText.setFollow(true);
    }

    private void setFollowViews(View item) {
        FollowText followText = (FollowText) item.findViewById(R.id.itemFollowText);
        followText.setFollow(false);
    }
}
