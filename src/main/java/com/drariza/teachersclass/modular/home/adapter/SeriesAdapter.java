/*
 * Supplies rows for series courses in an AdapterView, capping the list at three unless all are
 * requested, and passes row taps to a RecyclerItemClick listener by position. getView reuses a
 * recycled row through the holder kept in its tag and loads the cover with GlideUtils. It then
 * fills the title, privilege badge, play count and lesson count from the TeacherCourse at that
 * position. The constructor keeps the given list by reference, so getCount and getView read its
 * current contents.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.TeacherCourse;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;

import java.util.List;

public class SeriesAdapter extends BaseAdapter
{
    private Context mContext;

    private boolean isShowAll=false;

    private List<TeacherCourse> mList;

    public SeriesAdapter(Context mContext, List<TeacherCourse> mList,boolean isShowAll)
    {
        this.mContext = mContext;
        this.mList = mList;
        this.isShowAll=isShowAll;
    }

    private RecyclerItemClick mMecyclerItemClick;

    public void setOnItemOnclickListener(RecyclerItemClick itemClickListener)
    {
        this.mMecyclerItemClick = itemClickListener;
    }

    @Override
    public int getCount()
    {
        // Uses the same cap as the ordinary list: isShowAll gives every course, otherwise the
        // smaller of three and the list size, so seven courses give 3 and one gives 1.
        int siz=3;
        if (isShowAll)
        {
            siz=mList.size();
        }else
        {
            if(mList.size()<3)
            {
                siz=mList.size();
            }
        }
        return siz;
    }

    @Override
    public Object getItem(int position)
    {
        // Every row returns no item and id 0, so a click position is the only way back to its
        // course in mList.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SeriesViewHolder holder=null;
        if (convertView==null)
        {
            // Inflating only when convertView is null and caching the holder in the tag keeps the
            // id lookups to once per row view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_serieslesson, null);
            holder=new SeriesViewHolder(convertView);
            convertView.setTag(holder);
        }else
        {
            holder = (SeriesViewHolder) convertView.getTag();
        }
        TeacherCourse teacherCourse=mList.get(position);
        GlideUtils.getInstance().showImage(teacherCourse.getCoverImage(),holder.itemImage);
        holder.itemTitle.setText(teacherCourse.getName());
        // The badge is hidden explicitly in the else branch because a recycled row may still show
        // it from an earlier course.
        if (mList.get(position).isPrivilege())
        {
            holder.itemLiveImage.setVisibility(View.VISIBLE);
        }else
        {
            holder.itemLiveImage.setVisibility(View.GONE);
        }
        holder.item_playcount_tv.setText(NumCalculationUtils.calculationDiacuss(teacherCourse.getPlayCnt()));
        // Builds the lesson-count label around getChildCnt(), so a count of 12 gives 共12课.
        holder.itemLessonNum.setText("共"+teacherCourse.getChildCnt()+"课");

        // Reattached on every bind so the captured position matches the course now shown; taps do
        // nothing while no listener is set.
        holder.item_lecturer_ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mMecyclerItemClick != null)
                {
                    mMecyclerItemClick.onItemClick(v,position);
                }
            }
        });
        // homeLessonItem is hidden only at the last index of the whole list, so under the
        // three-row cap with more courses, the last visible row keeps it.
        if (position==mList.size()-1)
        {
            holder.homeLessonItem.setVisibility(View.GONE);
        }else
        {
            holder.homeLessonItem.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    /**
     * Holds the view references for one series row, set by ButterKnife in the constructor and
     * reused through the row's tag.
     */
    public class SeriesViewHolder
    {
        @InjectView(R.id.item_lecturer_ll)
        LinearLayout item_lecturer_ll;
        @InjectView(R.id.itemImage)
        ImageView itemImage;
        @InjectView(R.id.itemLiveImage)
        ImageView itemLiveImage;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemTypeImage)
        ImageView itemTypeImage;
        @InjectView(R.id.item_playcount_tv)
        TextView item_playcount_tv;
        @InjectView(R.id.itemLessonNum)
        TextView itemLessonNum;
        @InjectView(R.id.homeLessonItem)
        LinearLayout homeLessonItem;

        public SeriesViewHolder(View view)
        {
            ButterKnife.inject(this,view);
        }

    }

}
