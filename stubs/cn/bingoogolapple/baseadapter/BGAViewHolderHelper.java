// Stand-in for the unserved BGA base adapter library: looks up and fills the views of one list row.
package cn.bingoogolapple.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    public BGAViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    private <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Makes the child take its own clicks, so they no longer reach the row (nothing in the app
     * listens for item-child clicks).
     */
    public void setItemChildClickListener(int viewId) {
        getView(viewId).setClickable(true);
    }

    public BGAViewHolderHelper setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return convertView;
    }
}
