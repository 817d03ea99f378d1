/*
 * Drives three collapsible lists in a CatalogFragment (auditions, course handouts and gifts) with
 * one pattern repeated for each. The visible list keeps its first three items, and a companion
 * open list holds the rest. Expanding appends the open list, collapsing trims the visible list
 * back to three, and the fragment's adapter and getTotalHeightofListView then redraw and resize
 * the list view. A reverse click reorders all items and refills the open list from everything past
 * the first three. The three open flags live only in this listener.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.fragment.CatalogFragment;

import java.util.Collections;

public class CatalogFragmentClicklistener implements View.OnClickListener{
    /**
     * All three flags start false, so each list is treated as collapsed until its first footer
     * click.
     */
    private boolean isAuditonsOpen;//旁听详情是否展开
    private boolean isCourseOpen;//课程讲义详情是否展开
    private boolean isGiftOpen;//赠品详情是否展开

    private Context context;
    private CatalogFragment catalogFragment;
    public CatalogFragmentClicklistener(Context context, CatalogFragment catalogFragment) {
        this.context = context;
        this.catalogFragment = catalogFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           //********************旁听资料****************************
            case R.id.rel_catalog_foot:
                // Collapse: trimming from the end removes the same items an earlier expand
                // appended from auditionsOpenList, which still holds them. Example: 3 visible plus
                // 5 open gives 8 after expanding and 3 again after collapsing.
                if(isAuditonsOpen){
                    catalogFragment.iv_video_auditions_detail.setSelected(false);
                    catalogFragment.tv_video_auditions_detail.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    catalogFragment.tv_video_auditions_detail.setText("展开详情");
                    isAuditonsOpen = false;
                    // The adapter refresh and height recalculation run only when items were
                    // actually removed.
                    if(catalogFragment.auditionsList != null && catalogFragment.auditionsList.size()>3){
                        while(catalogFragment.auditionsList.size() > 3){
                            catalogFragment.auditionsList.remove(catalogFragment.auditionsList.size()-1);//旁听详情点关闭，始终保留前三条数据
                        }
                        catalogFragment.catalogAuditonsAdaptar.notifyDataSetChanged();
                        catalogFragment.getTotalHeightofListView(catalogFragment.listView_auditions);//改变listView的高度
                    }
                }else{
                    catalogFragment.iv_video_auditions_detail.setSelected(true);
                    catalogFragment.tv_video_auditions_detail.setTextColor(context.getResources().getColor(R.color.gray3));
                    catalogFragment.tv_video_auditions_detail.setText("收起详情");
                    isAuditonsOpen = true;
                    catalogFragment.auditionsList.addAll(catalogFragment.auditionsOpenList);
                    catalogFragment.catalogAuditonsAdaptar.notifyDataSetChanged();
                    catalogFragment.getTotalHeightofListView(catalogFragment.listView_auditions);
                }
                break;
            // Reverse: the arrow image comes from the view tag, and its selected state is flipped
            // as the order indicator.
            case R.id.linear_audition_reverse:
                ImageView imageView_audition = (ImageView) v.getTag();
                if(imageView_audition.isSelected()){
                    imageView_audition.setSelected(false);
                }else{
                    imageView_audition.setSelected(true);
                }
                // When collapsed, the hidden items are appended first so the reversal covers every
                // item. Example: visible [1,2,3] and open [4,5] become [5,4,3,2,1], the open list
                // becomes [2,1], and the visible list is trimmed to [5,4,3].
                if(!isAuditonsOpen){
                    catalogFragment.auditionsList.addAll(catalogFragment.auditionsOpenList);
                }
                Collections.reverse(catalogFragment.auditionsList);
                // The open list is rebuilt only when more than three items exist; otherwise it
                // keeps its old contents.
                if(catalogFragment.auditionsList.size()>3){
                    catalogFragment.auditionsOpenList.clear();
                    for(int i=0; i<(catalogFragment.auditionsList.size()-3); i++){
                        catalogFragment.auditionsOpenList.add(catalogFragment.auditionsList.get(i+3));
                    }
                }
                // When expanded the loop does not run, so all reversed items stay visible.
                while(!isAuditonsOpen && catalogFragment.auditionsList.size() > 3){
                    catalogFragment.auditionsList.remove(catalogFragment.auditionsList.size()-1);
                }
                catalogFragment.catalogAuditonsAdaptar.notifyDataSetChanged();
                break;
            //*********************课程讲义****************************
            case R.id.rel_course_foot:
                if(isCourseOpen){
                    catalogFragment.iv_video_course_detail.setSelected(false);
                    catalogFragment.tv_video_course_detail.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    catalogFragment.tv_video_course_detail.setText("展开详情");
                    isCourseOpen = false;
                    if(catalogFragment.courseList != null && catalogFragment.courseList.size()>3){
                        while(catalogFragment.courseList.size() > 3){
                            catalogFragment.courseList.remove(catalogFragment.courseList.size()-1);
                        }
                        catalogFragment.courseAuditonsAdaptar.notifyDataSetChanged();
                        catalogFragment.getTotalHeightofListView(catalogFragment.listView_couse);
                    }
                }else{
                    catalogFragment.iv_video_course_detail.setSelected(true);
                    catalogFragment.tv_video_course_detail.setTextColor(context.getResources().getColor(R.color.gray3));
                    catalogFragment.tv_video_course_detail.setText("收起详情");
                    isCourseOpen = true;
                    catalogFragment.courseList.addAll(catalogFragment.courseOpenList);
                    catalogFragment.courseAuditonsAdaptar.notifyDataSetChanged();
                    catalogFragment.getTotalHeightofListView(catalogFragment.listView_couse);
                }
                break;
            // Same reverse steps as the auditions block, on the course lists.
            case R.id.linear_course_reverse:
                ImageView imageView_course = (ImageView) v.getTag();
                if(imageView_course.isSelected()){
                    imageView_course.setSelected(false);
                }else{
                    imageView_course.setSelected(true);
                }
                if(!isCourseOpen){
                    catalogFragment.courseList.addAll(catalogFragment.courseOpenList);
                }
                Collections.reverse(catalogFragment.courseList);
                if(catalogFragment.courseList.size()>3){
                    catalogFragment.courseOpenList.clear();
                    for(int i=0; i<(catalogFragment.courseList.size()-3); i++){
                        catalogFragment.courseOpenList.add(catalogFragment.courseList.get(i+3));
                    }
                }
                while(!isCourseOpen && catalogFragment.courseList.size() > 3){
                    catalogFragment.courseList.remove(catalogFragment.courseList.size()-1);
                }
                catalogFragment.courseAuditonsAdaptar.notifyDataSetChanged();
                break;
            //**********************赠品*************************
            case R.id.rel_gift_foot:
                if(isGiftOpen){
                    catalogFragment.iv_video_gift_detail.setSelected(false);
                    catalogFragment.tv_video_gift_detail.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    catalogFragment.tv_video_gift_detail.setText("展开详情");
                    isGiftOpen = false;
                    if(catalogFragment.giftList != null && catalogFragment.giftList.size()>3){
                        while(catalogFragment.giftList.size() > 3){
                            catalogFragment.giftList.remove(catalogFragment.giftList.size()-1);
                        }
                        catalogFragment.giftAuditonsAdaptar.notifyDataSetChanged();
                        catalogFragment.getTotalHeightofListView(catalogFragment.listView_gift);
                    }
                }else{
                    catalogFragment.iv_video_gift_detail.setSelected(true);
                    catalogFragment.tv_video_gift_detail.setTextColor(context.getResources().getColor(R.color.gray3));
                    catalogFragment.tv_video_gift_detail.setText("收起详情");
                    isGiftOpen = true;
                    catalogFragment.giftList.addAll(catalogFragment.giftOpenList);
                    catalogFragment.giftAuditonsAdaptar.notifyDataSetChanged();
                    catalogFragment.getTotalHeightofListView(catalogFragment.listView_gift);
                }
                break;
            // Same reverse steps as the auditions block, on the gift lists.
            case R.id.linear_gift_reverse:
                ImageView imageView_gift = (ImageView) v.getTag();
                if(imageView_gift.isSelected()){
                    imageView_gift.setSelected(false);
                }else{
                    imageView_gift.setSelected(true);
                }
                if(!isGiftOpen){
                    catalogFragment.giftList.addAll(catalogFragment.giftOpenList);
                }
                Collections.reverse(catalogFragment.giftList);
                if(catalogFragment.giftList.size()>3){
                    catalogFragment.giftOpenList.clear();
                    for(int i=0; i<(catalogFragment.giftList.size()-3); i++){
                        catalogFragment.giftOpenList.add(catalogFragment.giftList.get(i+3));
                    }
                }
                while(!isGiftOpen && catalogFragment.giftList.size() > 3){
                    catalogFragment.giftList.remove(catalogFragment.giftList.size()-1);
                }
                catalogFragment.giftAuditonsAdaptar.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
