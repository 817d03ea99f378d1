// Stand-in for the unserved SpringView library (pull-to-refresh container): holds one content child; a pull down past the header's height calls onRefresh(), a pull up at the content's end past the footer's height calls onLoadmore(); onFinishFreshAndLoad() ends it.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Pull-to-refresh container that moves its content by scrolling itself, with the header laid out
 * above the content and the footer below it. In this stub every return to rest is an instant
 * scrollTo, while the SpringView library animates the content back like a spring.
 */
public class SpringView extends ViewGroup {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private View content;
    private View header;
    private View footer;
    private OnFreshListener listener;
    private float downY;
    private boolean dragging;
    /** true from a release past the threshold until onFinishFreshAndLoad() */
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first child that is not the header or footer (the layout's child) is the content. */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != header && child != footer) {
            content = child;
        }
    }

    /**
     * Only a DefaultHeader is accepted here, and setFooter only a DefaultFooter, whereas the
     * library takes any header or footer built on its own header and footer base types.
     */
    public void setHeader(DefaultHeader defaultHeader) {
        if (header != null) {
            removeView(header);
        }
        header = defaultHeader;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooter(DefaultFooter defaultFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = defaultFooter;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load: the content slides back into place. */
    public void onFinishFreshAndLoad() {
        busy = false;
        dragging = false;
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == content) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), right, top);
        }
        if (footer != null) {
            footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        }
    }

    /** Whether a vertical move of dy (from the touch-down point) starts a pull. */
    private boolean startsPull(float dy) {
        if (busy || content == null) {
            return false;
        }
        if (dy > touchSlop) {
            return header != null && !content.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return footer != null && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsPull(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = startsPull(dy);
                }
                if (dragging) {
                    // half the finger's way, and only towards the side that has a header/footer
                    int offset = (int) (dy / 2);
                    if ((offset > 0 && header == null) || (offset < 0 && footer == null)) {
                        offset = 0;
                    }
                    scrollTo(0, -offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        int y = getScrollY();
        if (header != null && y < 0 && -y >= header.getHeight()) {
            busy = true;
            scrollTo(0, -header.getHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (footer != null && y > 0 && y >= footer.getHeight()) {
            busy = true;
            scrollTo(0, footer.getHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            scrollTo(0, 0);
        }
    }
}
