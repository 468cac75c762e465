/*
 * Binds MaintenanceBean rows into a RecyclerView: a title built from equipment name and number, a
 * formatted date, a status label and a content label mapped from a type code. Row clicks go to an
 * optional OnItemClickListener with the position and bean. formatDate turns the bean's ISO-style
 * timestamp into a day-only string with the two shared SimpleDateFormat fields.
 */
package app.maintenance.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.MaintenanceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MaintenanceAdapter extends RecyclerView.Adapter {

    /**
     * Both formats use the default locale and time zone; SimpleDateFormat keeps internal state, so
     * these shared instances suit use from one thread only.
     */
    public SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");  // 输入格式
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");            // 输出格式
    public OnItemClickListener listener;
    public List<MaintenanceBean> maintenanceList;

    public MaintenanceAdapter(List<MaintenanceBean> maintenanceList, OnItemClickListener listener) {
        this.listener = listener;
        this.maintenanceList = maintenanceList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return maintenanceList == null ? 0 : maintenanceList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MaintenanceViewHolder) {
            // Parentheses are always added and only non-empty parts go inside, e.g. an empty name
            // with number A1 gives "(A1)".
            StringBuilder title = new StringBuilder();
            if (!TextUtils.isEmpty(maintenanceList.get(position).getEquipmentName())) {
                title.append(maintenanceList.get(position).getEquipmentName());
            }
            title.append("(");
            if (!TextUtils.isEmpty(maintenanceList.get(position).getEquipmentNo())) {
                title.append(maintenanceList.get(position).getEquipmentNo());
            }
            title.append(")");
            ((MaintenanceViewHolder) holder).titleView.setText(title.toString());
            ((MaintenanceViewHolder) holder).dateView.setText(formatDate(maintenanceList.get(position).getMaintenanceDate()));
            // The status must be non-null: a switch on a null String throws NullPointerException.
            String status = maintenanceList.get(position).getJobStatus();
            // Both COMFIRM and CONFIRM match, along with DONE, and show a green "completed" label;
            // LOCK, MISS and PLAN show a "plan" label.
            switch (status) {
                case "DONE":
                case "COMFIRM":
                case "CONFIRM":
                    ((MaintenanceViewHolder) holder).statusView.setVisibility(View.VISIBLE);
                    ((MaintenanceViewHolder) holder).statusView.setText("完工");
                    ((MaintenanceViewHolder) holder).statusView.setTextColor(0xff20A76A);
                    ((MaintenanceViewHolder) holder).statusView.setBackgroundResource(R.drawable.select_press_stroke_20a76a_ffffff_corner_26);
                    break;
                case "LOCK":
                case "MISS":
                case "PLAN":
                    ((MaintenanceViewHolder) holder).statusView.setVisibility(View.VISIBLE);
                    ((MaintenanceViewHolder) holder).statusView.setText("计划");
                    ((MaintenanceViewHolder) holder).statusView.setTextColor(0xff955C00);
                    ((MaintenanceViewHolder) holder).statusView.setBackgroundResource(R.drawable.select_press_solid_fff4c4_corner_26);
                    break;
                // GONE hides a label that a recycled holder may still show from an earlier row.
                default:
                    ((MaintenanceViewHolder) holder).statusView.setVisibility(View.GONE);
            }
            // A null type is handled first, since switching on it would throw.
            if (maintenanceList.get(position).getMaintenanceType() == null) {
                ((MaintenanceViewHolder) holder).contentView.setText("");
            } else {
                // Maps codes to an equipment kind (elevator or escalator) and a service interval;
                // several codes share one label, and labels mix an en dash and a hyphen. Unknown
                // codes are shown as they are.
                switch (maintenanceList.get(position).getMaintenanceType()) {
                    case "YAE_ELE_HR_H":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 \u2013 半年保");
                        break;
                    case "YAE_ELE_HR_I":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 \u2013 半月保");
                        break;
                    case "YAE_ELE_HR_S":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 季度保");
                        break;
                    case "YAE_ELE_HR_Y":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 年度保");
                        break;
                    case "YAE_ELE_I+":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 附加半月保");
                        break;
                    case "YAE_ELE_S1_L2":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 半年保");
                        break;
                    case "YAE_ELE_S2_L2":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 年度保");
                        break;
                    case "YAE_ELE_S3_L2":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 季度保");
                        break;
                    case "YAE_ELE_S4_L2":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 - 季度保");
                        break;
                    case "YGE_ELE__I":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 \u2013 半月保");
                        break;
                    case "YAE_ELE_BI":
                        ((MaintenanceViewHolder) holder).contentView.setText("电梯 \u2013 半月保");
                        break;
                    case "YGE_OTH_S":
                        ((MaintenanceViewHolder) holder).contentView.setText("一般性检查");
                        break;
                    case "YGE_ESC_A":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 - 年度保");
                        break;
                    case "YGE_ESC_P":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 \u2013 季度保");
                        break;
                    case "YGE_ESC_B":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 - 季度保");
                        break;
                    case "YGE_ESC_C":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 \u2013 半年保");
                        break;
                    case "YGE_ESC_BC":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 - 季度保");
                        break;
                    case "YAE_ESC_I+":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 - 附加半月保");
                        break;
                    case "YGE_ESC_I":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 \u2013 半月保");
                        break;
                    case "YGE_ESC_BI":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 \u2013 半月保");
                        break;
                    case "YGE_ESC_ABC":
                        ((MaintenanceViewHolder) holder).contentView.setText("扶梯 \u2013 季度保");
                        break;
                    default:
                        ((MaintenanceViewHolder) holder).contentView.setText(maintenanceList.get(position).getMaintenanceType());
                }
            }
            ((MaintenanceViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, maintenanceList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it lets the row keep its layout parameters;
        // RecyclerView attaches it later.
        return new MaintenanceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mainenance, parent, false));
    }

    public class MaintenanceViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleView;
        public TextView contentView;
        public TextView dateView;
        public TextView statusView;

        public MaintenanceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            dateView = itemView.findViewById(R.id.tv_date);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * The item comes as Object, so receivers cast it to MaintenanceBean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    /**
     * Null or empty input returns "", and so does any failure to parse, which is only logged.
     * DateFormat.parse reads from the start of the text and may ignore anything after the seconds,
     * so a longer timestamp still yields its day.
     */
    public String formatDate(String isoDate){
        String result = "";
        if(!TextUtils.isEmpty(isoDate)){
            try {
                Date date = isoFormat.parse(isoDate);
                result = dateFormat.format(date);
            } catch (ParseException e) {
                Log.e("MaintenaceAdapter", e.toString());
            } catch (Exception e){
                Log.e("MaintenaceAdapter", e.toString());
            }
        }
        return result;
    }
}
