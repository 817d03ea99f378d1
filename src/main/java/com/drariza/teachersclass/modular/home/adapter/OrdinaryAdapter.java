/*
 * Feeds an AdapterView with TeacherCourse rows, showing at most three unless told to show all, and
 * passes row taps to a RecyclerItemClick listener by position. getCount decides how many rows
 * exist. getView inflates a new row or reuses one, takes the holder from the view's tag, and fills
 * it from the course at that position: cover, discount badge, title, play count and a time line.
 * The constructor keeps the given list by reference, so every call reads its current contents.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.List;

public class OrdinaryAdapter extends BaseAdapter
{
    private Context mContext;

    /**
     * When false, getCount caps the rows at three; the value is fixed at construction.
     */
    private boolean isShowAll=false;

    private List<TeacherCourse> mList;

    public OrdinaryAdapter(Context mContext,List<TeacherCourse> mList, boolean isShowAll)
    {
        this.mContext = mContext;
        this.mList = mList;
        this.isShowAll=isShowAll;
    }
    /**
     * Read when a row is clicked, not when it is bound, so a listener set after rows are shown
     * still receives clicks; while it is null, taps are ignored.
     */
    private RecyclerItemClick mMecyclerItemClick;

    public void setOnItemOnclickListener(RecyclerItemClick itemClickListener)
    {
        this.mMecyclerItemClick = itemClickListener;
    }

    @Override
    public int getCount()
    {
        // Gives every course when isShowAll is true, otherwise the smaller of three and the list
        // size: five courses give 3 and two give 2. mList must not be null.
        int siz=3;
        if (isShowAll)
        {
            siz=mList.size();
        }else
        {
            if(mList.size()<3) {
                siz = mList.size();
            }
        }
        return siz;
    }

    @Override
    public Object getItem(int position)
    {
        // No item object or stable id is offered, so a click position is the only link back to the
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
        OrdinaryViewHolder holder=null;
        if (convertView==null)
        {
            // A row is inflated only when there is no recycled view, and the holder is stored as
            // its tag so later reuse skips the id lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_ordinarylesson, null);
            holder=new OrdinaryViewHolder(convertView);
            convertView.setTag(holder);
        }else
        {
            holder = (OrdinaryViewHolder) convertView.getTag();
        }
        final TeacherCourse teacherCourse=mList.get(position);
        // The listener is set again on every bind because a recycled row would otherwise report
        // the position it was first bound to.
        holder.item_ordinary_ll.setOnClickListener(new View.OnClickListener()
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

        GlideUtils.getInstance().showImage(teacherCourse.getCoverImage(),holder.item_ordinary_cover);
        // Both branches set visibility because a reused row keeps the badge state of the course it
        // showed before.
        if (mList.get(position).isPrivilege())
        {
            holder.item_ordinary_discount.setVisibility(View.VISIBLE);
        }else
        {
            holder.item_ordinary_discount.setVisibility(View.GONE);

        }
        holder.item_ordinary_title.setText(teacherCourse.getName());
        holder.item_ordinary_count.setText(NumCalculationUtils.calculationDiacuss(teacherCourse.getPlayCnt()));
        // Live courses show the dates icon with their start time. Any other product type,
        // including null, shows the time icon with the content length formatted by StringUtil.
        if (TextUtils.equals("Live", teacherCourse.getProductType()))
        {
            holder.lessonImage.setImageResource(R.mipmap.schedule_dates);
            holder.item_ordinary_time.setText(TimeUtils.getInstance().getDateToString(teacherCourse.getStartTime()));
        }
        else
        {
            holder.lessonImage.setImageResource(R.mipmap.schedule_time);
            holder.item_ordinary_time.setText(StringUtil.CalculationTime(teacherCourse.getContentLength()));
        }
        // The divider is hidden only at the last index of the full list, not of getCount, so with
        // five courses and the three-row cap the third row keeps its divider.
        if (position==mList.size()-1)
        {
            holder.searchResultDivide.setVisibility(View.GONE);
        }else
        {
            holder.searchResultDivide.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled once by ButterKnife when the row is inflated and then reused
     * through the view tag.
     */
    public class OrdinaryViewHolder
    {
        @InjectView(R.id.item_ordinary_ll)
        LinearLayout item_ordinary_ll;
        @InjectView(R.id.item_ordinary_cover)
        ImageView item_ordinary_cover;
        @InjectView(R.id.item_ordinary_discount)
        ImageView item_ordinary_discount;
        @InjectView(R.id.item_ordinary_title)
        TextView item_ordinary_title;
        @InjectView(R.id.item_ordinary_count)
        TextView item_ordinary_count;
        @InjectView(R.id.item_ordinary_time)
        TextView item_ordinary_time;

        @InjectView(R.id.searchResultDivide)
        View searchResultDivide;
        @InjectView(R.id.itemLessonImage)
        ImageView lessonImage;

        public OrdinaryViewHolder(View view)
        {
            ButterKnife.inject(this,view);
        }

    }
}
