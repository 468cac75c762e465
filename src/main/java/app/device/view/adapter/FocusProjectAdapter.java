/*
 * Backs a list of followed projects. Each row shows the name, device count, branch and address, a
 * check icon taken from the record's select flag, and a menu revealed by swiping. Taps on a row's
 * content or menu are passed to an ItemListener by position. Every row's SlideStateListener writes
 * the adapter's shared openLayout and selectedLayouts fields, so opening one swipe row closes the
 * row opened before it. appendRecords and replaceRecords change the list given to the constructor
 * and then trigger a redraw.
 */
package app.device.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordBean;
import com.brilanex.ioee.sms.notificationcenter.ui.widget.SlideLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 我关注的工程adapter
 */
public class FocusProjectAdapter extends BaseAdapter {

    public Context context;
    /**
     * The caller's list is kept as given, so appending or replacing also changes that list.
     * getCount assumes it is non-null.
     */
    public ArrayList<RecordBean> records;

    //设置监听
    public ItemListener listener;

    //装滑动的子项（展开的）
    public Set<SlideLayout> selectedLayouts = new HashSet<>();
    /**
     * The row most recently opened by a swipe. It is cleared when that same row closes.
     * onSlideStart reads it to close an open row before a different row starts sliding.
     */
    public SlideLayout openLayout = null;

    @Override
    public int getCount() {
        return records.size();
    }

    public FocusProjectAdapter(Context context, ArrayList<RecordBean> records) {
        this.records = records;
        this.context = context;
    }

    /**
     * Adds to the end and redraws. Existing items keep their indexes, so positions already
     * reported to a listener still point at the same records.
     */
    public void appendRecords(ArrayList<RecordBean> data) {
        records.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties and refills the same list instance rather than swapping in data, so anyone holding
     * the original list sees the new contents.
     */
    public void replaceRecords(ArrayList<RecordBean> data) {
        if (records.size() != 0) {
            records.clear();
        }
        records.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the index rather than the record when the
        // list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so each row gets its own
        // SlideLayout and fresh listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus_project, null);
        LinearLayout llContent = view.findViewById(R.id.content);
        ImageView selectIcon = view.findViewById(R.id.img_select);
        TextView projectNameText = view.findViewById(R.id.tv_project_name);
        TextView menuText = view.findViewById(R.id.menu);
        TextView deviceNumText = view.findViewById(R.id.tv_device_num);
        TextView branchOfficeText = view.findViewById(R.id.tv_branch_office);
        TextView projectAddressText = view.findViewById(R.id.tv_project_address);
        View divider = view.findViewById(R.id.view_line);

        RecordBean recordBean = records.get(position);
        projectNameText.setText(recordBean.getProjectName());
        // Concatenating with an empty string turns the count into text before setText.
        deviceNumText.setText(recordBean.getCount() + "");
        branchOfficeText.setText(recordBean.getBranchName());
        projectAddressText.setText(recordBean.getAddress());

        // 最底部一条记录隐藏分割线
        if (position == records.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        if (recordBean.isSelect()) {
            selectIcon.setImageResource(R.mipmap.ic_checked);
        } else {
            selectIcon.setImageResource(R.mipmap.ic_unchecked);
        }

        // position is captured as final, so a tap reports the index this row was built for.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting the menu's direct parent to SlideLayout requires the layout to keep the
                // menu as a direct child of it. The row is closed before the listener is told.
                SlideLayout slideLayout = (SlideLayout) v.getParent();
                slideLayout.close();

                if (listener != null) {
                    listener.onItemMenuClick(position);
                }
            }
        });

        SlideLayout sl = view.findViewById(R.id.Sl);
        // A new listener is made for each row, but all of them share the adapter's openLayout and
        // selectedLayouts fields.
        sl.setOnStateChangeListener(new SlideStateListener());

        return view;
    }

    /**
     * 添加SlideLayout的状态监听
     */
    public class SlideStateListener implements SlideLayout.OnStateChangeListener {

        @Override
        public void onSlideOpened(SlideLayout slideLayout) {
            // Records the newly opened row, closes and forgets every row tracked before it, then
            // tracks the new one.
            openLayout = slideLayout;
            //有item展开就先关闭上一个展开的item
            if (selectedLayouts.size() > 0) {
                for (SlideLayout layout : selectedLayouts) {
                    layout.close();
                    selectedLayouts.remove(layout);
                }
            }
            //把当前展开的item存起来
            selectedLayouts.add(slideLayout);
        }

        @Override
        public void onSlideClosed(SlideLayout slideLayout) {
            //有item被关闭,就从集合中移除
            if (selectedLayouts.size() > 0) {
                selectedLayouts.remove(slideLayout);
            }
            // openLayout is cleared only if the closing row is the one recorded, so closing a
            // different row leaves the current open row tracked.
            if (openLayout == slideLayout) {
                openLayout = null;
            }
        }

        @Override
        public void onSlideStart(SlideLayout slideLayout) {
            //当前状态为展开时流程继续处理
            if (openLayout != null && openLayout != slideLayout) {
                //展开和点击的不是同一条，就先关闭展开的
                openLayout.close();
            }
        }
    }

    /**
     * 条目监听
     */
    public interface ItemListener {
        /**
         * Called when a row's content area is tapped, with that row's index in records.
         */
        void onItemClick(int position);

        /**
         * Called after the swipe menu is tapped and its row has been closed.
         */
        void onItemMenuClick(int position);
    }
}
