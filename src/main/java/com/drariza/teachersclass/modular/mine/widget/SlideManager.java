/*
 * Holds at most one open row reference for rows that use it as their listener. onChange records
 * the reference or clears it, and closeAll closes a different open row when a new touch begins.
 */
package com.drariza.teachersclass.modular.mine.widget;

/**
 * 侧滑条目管理器
 * 记录当前打开的 SlideLayout，保证同一时间只有一个条目处于打开状态
 */
public class SlideManager {

    //当前打开的条目
    private SlideLayout openLayout;

    /**
     * 条目打开或关闭时回调
     */
    public void onChange(SlideLayout slideLayout, boolean isOpen) {
        if (isOpen) {
            openLayout = slideLayout;
        } else if (openLayout == slideLayout) {
            // Cleared only when the row being closed is the recorded one, so another row's close
            // cannot drop the open reference.
            openLayout = null;
        }
    }

    /**
     * 关闭其他已打开的条目
     *
     * @return 有其他条目被关闭时返回 true（本次触摸不再处理）
     */
    public boolean closeAll(SlideLayout slideLayout) {
        if (openLayout != null && openLayout != slideLayout) {
            openLayout.close();
            openLayout = null;
            // True tells the touching row to swallow its gesture, so the first tap only closes the
            // other row.
            return true;
        }
        return false;
    }
}
