/*
 * Decides in onInterceptTouchEvent whether a drag inside a VideoActivity page is taken by this
 * layout or passed to its children. Sideways drags go to the children. Vertical drags are judged
 * by their direction, the activity's isTranslateAnim flag and, through judgePosition, whether the
 * current ViewPager page is scrolled to its top. ACTION_DOWN records the start point, each
 * ACTION_MOVE recomputes isIntercept, and the method returns that field. The context must be a
 * VideoActivity, since both methods cast it.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.drariza.teachersclass.modular.play.activity.VideoActivity;

/**
 * 使用这个在解决控件冲突的同时可以不用再对滑动的范围进行滑动的限制
 */


public class MyLinearLayoutForTab extends LinearLayout{

    private Context context;
    public float start;
    float move;
    public boolean isAnimStart;
    protected boolean isIntercept;
  private float startX;
  private float startY;
  private float moveToX;
  private float moveToY;

    public MyLinearLayoutForTab(Context context) {
        this(context,null);
    }

    public MyLinearLayoutForTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyLinearLayoutForTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        isIntercept = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                start = ev.getY();
                // Down is never intercepted, so the children always receive it; once a later move
                // returns true, the framework sends the rest of the gesture to this view's
                // onTouchEvent.
                isIntercept = false;
                isAnimStart= true;
                startX = ev.getX();
                startY = ev.getY();
                break;
            // 手指移动时,左右移动交给子View,上下移动再根据Y轴方向判断
            case MotionEvent.ACTION_MOVE:
                moveToX = ev.getX();
                moveToY = ev.getY();
                /**
                 * moveToX是手指滑动的时候改变的x轴坐标
                 * startX是手指刚触摸到屏幕的时候的x轴坐标
                 * =现在X轴坐标减去刚开始的坐标,
                 * 如果差值的绝对值X> Y,则是左右滑动
                 */
                float distanceX = moveToX - startX;
                float distanceY = moveToY - startY;
                // Ties count as vertical. Example: down at (100, 500) and move to (110, 400) gives
                // |10| < |-100|, so the vertical branch runs with move - start = -100, an upward
                // drag that this layout takes only when isTranslateAnim is false.
                if (Math.abs(distanceX)>Math.abs(distanceY)){
                    isIntercept = false;// 让childView处理焦点
                }else {
                    move = ev.getY();
                    if (move-start<0){
                        if (((VideoActivity) context).isTranslateAnim) {
                            isIntercept = false;// 分发给子View
                        }else{
                            isIntercept =  true;// 把TouchEvent交给自己来处理
                        }
                    }else {
                        if (((VideoActivity) context).isTranslateAnim) {
                            if (judgePosition()) {//如果现在的滑动状态是向下滑动 并且当前页面已在顶部的时候 把TouchEvent交给自己来处理
                                isIntercept = true;
                            } else {
                                isIntercept = false;// 当前页面不在顶部 分发给子view去滑动到顶部
                            }
                        }else {
                            isIntercept = false;// 分发给子View
                        }
                    }
                }
                break;
            // Up keeps the value from the last move, so the gesture ends with the same decision.
            case MotionEvent.ACTION_UP:
                break;
        }
        return isIntercept;
    }

    /**
     * Overrides the decision only until the next ACTION_DOWN, which resets it to false.
     */
    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    /**
     * 判断当前页面是否已滚动到顶部
     */
    public boolean judgePosition() {
        boolean isIntercepts = false;
        // Maps the page index to its scroll container: 0 is the synopsis scroll view, 1 the
        // courseware list, 2 the comment list, and any other index the catalog scroll view. Scroll
        // views count as at the top when getScrollY is 0, and lists when canScrollVertically(-1)
        // is false.
        int current  = ((VideoActivity) context).viewPager.getCurrentItem();
        if (current  ==0){
            int scrollY = ((VideoActivity) context).synopsisFragment.synopsis_scroll.getScrollY();
            if (scrollY == 0) {
                isIntercepts = true;
            }
        }else if (current ==1){
            boolean canScrollTop = ((VideoActivity) context).coursewareFragment.recyclerView.canScrollVertically(-1);
            if (!canScrollTop){
                isIntercepts = true;
            }
        }else if (current==2){
            boolean canScrollTop = ((VideoActivity) context).commentFragment.recyclerView.canScrollVertically(-1);
            if (!canScrollTop){
                isIntercepts = true;
            }
        }else{
            int scrollY = ((VideoActivity) context).catalogFragment.catalog_scroll.getScrollY();
            if (scrollY == 0) {
                isIntercepts = true;
            }
        }
        return isIntercepts;
    }
}
