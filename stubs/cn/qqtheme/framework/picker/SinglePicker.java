// Stand-in for the unserved AndroidPicker library: a dialog with one wheel of items; "确定" hands the picked index and item to the OnItemPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

/**
 * The wheel shows each item's String.valueOf text. onSubmit passes the wheel's index and that
 * item, and skips an index past the items, which is the blank line setEntries adds for an empty
 * array.
 */
public class SinglePicker<T> extends BasePicker {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final T[] items;
    private boolean cycleDisable;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel();
        String[] entries = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            entries[i] = String.valueOf(items[i]);
        }
        setEntries(wheel, entries);
        wheel.setValue(selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        if (onItemPickListener != null && index < items.length) {
            onItemPickListener.onItemPicked(index, items[index]);
        }
    }
}
