/*
 * Swipe-to-reveal row. The first child fills the width, and the second sits just past its right
 * edge, shown by scrolling this view's content left. onInterceptTouchEvent and onTouchEvent share
 * the down position and drag state. A mostly horizontal move past the touch slop starts a drag,
 * and scrollX then follows the finger, clamped to the menu width. On release the row snaps open or
 * closed, with the Scroller animated through computeScroll. An optional listener tracks open state
 * and may close another open row on touch down; in that case the whole gesture is consumed.
 */
package com.drariza.teachersclass.modular.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑删除布局
 * 第一个子View为内容，第二个子View为菜单（删除按钮），菜单位于内容右侧，左滑显示
 */
public class SlideLayout extends ViewGroup {

    private View contentView;
    private View menuView;
    private Scroller scroller;
    /**
     * The system's minimum movement in pixels before a move counts as a drag rather than a tap.
     */
    private int touchSlop;
    //是否可以侧滑
    private boolean slideEnable = true;
    //是否处于打开状态
    private boolean isOpen = false;
    //是否正在拖动
    private boolean isDragging = false;
    //本次触摸关闭了其他条目，不再处理
    private boolean ignoreTouch = false;
    private float downX, downY;
    /**
     * Scroll offset at touch down, so a drag that starts on an open row continues from its current
     * position.
     */
    private int downScrollX;
    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout needs at least two children with the content
        // first and the menu second.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 条目始终占满父布局宽度，菜单按自身宽度、内容高度测量
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, contentView.getLayoutParams().height));
        int height = contentView.getMeasuredHeight();
        // The menu width comes from the menu's own layout params against an unspecified spec, so
        // wrap_content gives its natural width and a fixed size is used as given.
        menuView.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                menuView.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // The menu is laid out outside this view's bounds and becomes visible only when scrollX is
        // positive.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                isDragging = false;
                // 按下时关闭其他已打开的条目，本次触摸到此为止
                ignoreTouch = onStateChangeListener != null && onStateChangeListener.closeAll(this);
                // Returning true after another row was closed takes the whole gesture, so the
                // children never see this tap.
                return ignoreTouch;
            case MotionEvent.ACTION_MOVE:
                // Intercepts once a horizontal drag starts, so the children stop getting moves and
                // onTouchEvent takes over.
                if (startDrag(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every remaining event of a gesture whose down closed another row.
        if (ignoreTouch) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && startDrag(event)) {
                    // 开始拖动后取消点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDragging) {
                    // Example: down at x 300 with scrollX 0 and the finger now at 220 gives 0 -
                    // (220 - 300) = 80. The clamp keeps the result between 0 and the menu width,
                    // so a 150-pixel menu caps it at 150.
                    int scrollX = (int) (downScrollX - (event.getX() - downX));
                    scrollX = Math.max(0, Math.min(scrollX, menuView.getMeasuredWidth()));
                    scrollTo(scrollX, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // 超过菜单一半宽度则打开，否则关闭
                    if (getScrollX() > menuView.getMeasuredWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture even when no drag
        // happened.
        return true;
    }

    /**
     * 横向移动超过阈值时开始拖动
     */
    private boolean startDrag(MotionEvent ev) {
        if (!slideEnable) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Both the slop and a horizontal lead over the vertical movement are required, so vertical
        // scrolling is left to the parent.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isDragging = true;
            // Stops the parent, for example a scrolling list, from intercepting the rest of this
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Steps the open or close animation one frame at a time; postInvalidate schedules the next
        // call until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 打开菜单
     */
    public void open() {
        // The distance is measured from the current offset, e.g. at scrollX 60 with a 150-pixel
        // menu it scrolls 90 more.
        scroller.startScroll(getScrollX(), 0, menuView.getMeasuredWidth() - getScrollX(), 0);
        invalidate();
        // The state and the listener change at once, before the animation ends.
        isOpen = true;
        if (onStateChangeListener != null) {
            onStateChangeListener.onChange(this, true);
        }
    }

    /**
     * 关闭菜单
     */
    public void close() {
        // Scrolls back by the current offset to reach 0, e.g. from 150 it moves by -150.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        isOpen = false;
        if (onStateChangeListener != null) {
            onStateChangeListener.onChange(this, false);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onChange(SlideLayout slideLayout, boolean isOpen);

        boolean closeAll(SlideLayout slideLayout);
    }
}
