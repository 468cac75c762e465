/*
 * Backs the project search results. Each row shows the project name, with the first match of the
 * current keyword drawn in a highlight color, and a check icon taken from the record's select
 * flag. Rows whose project id is in selectedIds are dimmed. Rows are recycled through a
 * ProjectViewHolder stored as the view's tag. setKeyword and setSelectedIds do not redraw by
 * themselves, so a later notifyDataSetChanged or replaceRecords is needed before the change shows.
 */
package app.device.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordBean;

import java.util.ArrayList;

/**
 * 搜索工程adapter
 */
public class ProjectSearchAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<RecordBean> records;
    /**
     * An empty keyword turns highlighting off; null does the same, since TextUtils.isEmpty treats
     * null as empty.
     */
    public String keyword = "";// 搜索关键字

    /**
     * Holds ids as strings and is compared against each record's projectId after converting that
     * id to text.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public int getCount() {
        return records.size();
    }

    public ProjectSearchAdapter(Context context, ArrayList<RecordBean> records) {
        this.records = records;
        this.context = context;
    }

    public void appendRecords(ArrayList<RecordBean> data) {
        records.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceRecords(ArrayList<RecordBean> data) {
        if (records.size() != 0) {
            records.clear();
        }
        records.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedIds(ArrayList<String> ids) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show on the
        // next redraw. It must not be null, because getView calls indexOf on it.
        selectedIds = ids;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is cached in the tag
        // so findViewById runs once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_project, null);
            holder = new ProjectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        RecordBean recordBean = records.get(position);
        // The plain name is set first, so a recycled row drops the previous row's highlight when
        // the keyword is empty or not found.
        holder.nameText.setText(recordBean.getProjectName());
        if (!TextUtils.isEmpty(keyword)) { // 搜索
            // Only the first match is colored, and matching is case-sensitive. For example, the
            // name "North Tower" with keyword "Tower" gives start 6 and end 11.
            int start = recordBean.getProjectName().indexOf(keyword);
            if (start != -1) {
                SpannableString spannableString = new SpannableString(recordBean.getProjectName());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.colorffdc0000));
                int end = keyword.length() + start;
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.setText(spannableString);
            }
        }

        // 最底部一条记录隐藏分割线
        if (position == records.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (recordBean.isSelect()) {
            holder.selectIcon.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.ic_unchecked);
        }

        // The projectId is concatenated into a string before the lookup, so id 42 matches the
        // entry "42". Matching rows drop to 0.2 alpha, and all others are reset to full opacity so
        // a recycled row does not stay dimmed.
        if (selectedIds.indexOf("" + recordBean.getProjectId()) != -1) { // 搜索结果与已选择的工程重合时置灰
            holder.selectIcon.setAlpha(0.2f);
            holder.nameText.setAlpha(0.2f);
        } else {
            holder.selectIcon.setAlpha(1.0f);
            holder.nameText.setAlpha(1.0f);
        }

        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    public class ProjectViewHolder {
        public ImageView selectIcon;
        public TextView nameText;
        public View divider;

        public ProjectViewHolder(View convertView) {
            selectIcon = convertView.findViewById(R.id.img_select);
            nameText = convertView.findViewById(R.id.tv_name);
            divider = convertView.findViewById(R.id.view_line);
        }
    }

}
