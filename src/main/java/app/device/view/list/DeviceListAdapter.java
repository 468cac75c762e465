/*
 * RecyclerView adapter for devices. A null or empty list shows one placeholder row; otherwise
 * there is one row per RecordModel. getItemViewType returns layout resource ids, and
 * onCreateViewHolder uses them to choose the placeholder holder or the device holder. Each device
 * row builds address, building and title text and picks status icons from the equipment type,
 * error status and cube flags. Tapping a row opens a web detail screen for that device. The
 * placeholder is sized from the screen, or from the host fragment's refresh layout height when the
 * host is a DeviceChildFragment.
 */
package app.device.view.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;

import app.util.AppUtil;

import java.util.ArrayList;

/**
 * 设备列表适配器
 */
public class DeviceListAdapter extends RecyclerView.Adapter {

    /**
     * May be null; the counting methods treat null the same as empty.
     */
    public ArrayList<RecordModel> records;

    /**
     * Used only to size the empty placeholder. It stays null when the one-argument constructor is
     * used.
     */
    public Fragment fragment;

    public DeviceListAdapter(ArrayList<RecordModel> records) {
        this.records = records;
    }

    public DeviceListAdapter(Fragment fragment, ArrayList<RecordModel> records) {
        this.records = records;
        this.fragment = fragment;
    }

    /**
     * Returns 1 rather than 0 when there is nothing to show, so the placeholder row appears. An
     * empty list gives 1, and five records give 5.
     */
    @Override
    public int getItemCount() {
        if (records == null || records.size() == 0) {
            return 1;
        } else {
            return records.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (records == null || records.size() == 0) {
            return R.layout.item_device_null;
        } else if (records != null && records.size() > 0) {
            return R.layout.item_device;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DeviceViewHolder) {
            // A position past the end of the list skips binding and leaves the row's views as they
            // were.
            if (records.size() > position) {
                StringBuilder addressBuilder = new StringBuilder();
                // The address is the localized label followed by province, city, district, street
                // and house number, each added only when non-empty.
                addressBuilder.append(((DeviceViewHolder) holder).addressText.getResources().getString(R.string.deviced_address));
                // The province is left out when it is empty or equals any of the four listed
                // names. For example, province 上海市, city 上海市 and district 浦东新区 give the label
                // followed by 上海市浦东新区.
                if (!TextUtils.isEmpty(records.get(position).getProvince())
                        && !TextUtils.equals(records.get(position).getProvince(), "北京市")
                        && !TextUtils.equals(records.get(position).getProvince(), "天津市")
                        && !TextUtils.equals(records.get(position).getProvince(), "上海市")
                        && !TextUtils.equals(records.get(position).getProvince(), "重庆市")) {
                    addressBuilder.append(records.get(position).getProvince());
                }
                if (!TextUtils.isEmpty(records.get(position).getCity())) {
                    addressBuilder.append(records.get(position).getCity());
                }
                if (!TextUtils.isEmpty(records.get(position).getDistrict())) {
                    addressBuilder.append(records.get(position).getDistrict());
                }
                if (!TextUtils.isEmpty(records.get(position).getStreet())) {
                    addressBuilder.append(records.get(position).getStreet());
                }
                if (!TextUtils.isEmpty(records.get(position).getHouseNo())) {
                    addressBuilder.append(records.get(position).getHouseNo());
                }
                ((DeviceViewHolder) holder).addressText.setText(addressBuilder.toString());
                // Escalator and elevator types get their own icon pairs; errorStatus "0" means
                // normal, any other value, null included, shows the fault icon. Other types keep
                // the icon's space as INVISIBLE and hide undefinedLayout (shown again for a
                // known type when the row is reused).
                ((DeviceViewHolder) holder).undefinedLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(records.get(position).getEquipmentType(), "YAE_ESC")) { // 扶梯
                    ((DeviceViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(records.get(position).getErrorStatus(), "0")) {
                        ((DeviceViewHolder) holder).statusIcon.setImageResource(R.mipmap.ico_fu_ti_normal);
                    } else {
                        ((DeviceViewHolder) holder).statusIcon.setImageResource(R.mipmap.ico_fu_ti_error);
                    }
                } else if (TextUtils.equals(records.get(position).getEquipmentType(), "YAE_ELT") // 电梯
                        || TextUtils.equals(records.get(position).getEquipmentType(), "YAE_ELG")
                        || TextUtils.equals(records.get(position).getEquipmentType(), "YAE_ELH")
                        || TextUtils.equals(records.get(position).getEquipmentType(), "YAE_GAR")
                        || TextUtils.equals(records.get(position).getEquipmentType(), "YAE_OTH")
                        || TextUtils.equals(records.get(position).getEquipmentType(), "YAE_PLT")) {
                    ((DeviceViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(records.get(position).getErrorStatus(), "0")) {
                        ((DeviceViewHolder) holder).statusIcon.setImageResource(R.mipmap.ico_zhengchang);
                    } else {
                        ((DeviceViewHolder) holder).statusIcon.setImageResource(R.mipmap.ico_guzhang);
                    }
                } else { // 未定义
                    ((DeviceViewHolder) holder).statusIcon.setVisibility(View.INVISIBLE);
                    ((DeviceViewHolder) holder).undefinedLayout.setVisibility(View.GONE);
                }

                // The cube indicator shows only when cubeInstalled is "1". Then an onlineStatus of
                // "1" picks the online drawable, and any other value, including null, picks the
                // offline one.
                if (TextUtils.equals(records.get(position).getCubeInstalled(), "1")) {
                    ((DeviceViewHolder) holder).viewStatusIcon.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(records.get(position).getOnlineStatus(), "1")) { // 在线
                        ((DeviceViewHolder) holder).viewStatusIcon.setImageResource(R.drawable.svg_cube_online);
                    } else { // 离线
                        ((DeviceViewHolder) holder).viewStatusIcon.setImageResource(R.drawable.svg_cube_offline);
                    }
                } else {
                    ((DeviceViewHolder) holder).viewStatusIcon.setVisibility(View.GONE);
                }

                StringBuilder houseBuilder = new StringBuilder();
                // The building label is always shown, with the building name added only when
                // present.
                houseBuilder.append(((DeviceViewHolder) holder).houseText.getResources().getString(R.string.building_name));
                if (!TextUtils.isEmpty(records.get(position).getBuildingName())) {
                    houseBuilder.append(records.get(position).getBuildingName());
                }
                ((DeviceViewHolder) holder).houseText.setText(houseBuilder);

                // The title is the name followed by the equipment number in parentheses, and the
                // parentheses stay even when both are empty. For example, "Lift A" and "07" give
                // "Lift A(07)", and with neither field the title is "()".
                StringBuilder titleBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(records.get(position).getEquipmentName())) {
                    titleBuilder.append(records.get(position).getEquipmentName());
                }
                titleBuilder.append("(");
                if (!TextUtils.isEmpty(records.get(position).getEquipmentNo())) {
                    titleBuilder.append(records.get(position).getEquipmentNo());
                }
                titleBuilder.append(")");
                ((DeviceViewHolder) holder).titleText.setText(titleBuilder.toString());
                ((DeviceViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page address is fixed; the device itself reaches the page as
                        // the RecordModel argument of the intent.
                        StringBuilder deviceDetailUrlBuilder = new StringBuilder();
                        deviceDetailUrlBuilder.append("https://app-portal.example/");
                        deviceDetailUrlBuilder.append("app/deviceDetail.html");

                        // The record is looked up at click time, using the position captured when
                        // the row was bound.
                        RecordModel recordModel = records.get(position);
                        // The screen title falls back to an empty string when the record or its
                        // equipment name is missing.
                        String title = "";
                        if (recordModel != null && !TextUtils.isEmpty(recordModel.getEquipmentName())) {
                            title = recordModel.getEquipmentName();
                        }
                        Intent intent = MiniWebActivity.Companion.newIntent(v.getContext(), title, deviceDetailUrlBuilder.toString(), recordModel);
                        v.getContext().startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof EmptyViewHolder) {
            // Resizing happens only when layout params exist. Inflating with the parent, as
            // onCreateViewHolder does, gives the row its params.
            ViewGroup.LayoutParams emptyViewLayoutParams = ((EmptyViewHolder) holder).emptyView.getLayoutParams();
            if (emptyViewLayoutParams != null) {
                emptyViewLayoutParams.width = AppUtil.getScreenWidth(((EmptyViewHolder) holder).emptyView.getContext());
                // The default height is two thirds of the screen height, using integer math; for
                // example, 1920 gives 1280.
                emptyViewLayoutParams.height = AppUtil.getScreenHeight() * 2 / 3;

                // A DeviceChildFragment host with a non-zero refresh layout height replaces that
                // default; a height of zero keeps the two-thirds fallback.
                if (fragment != null &&
                        fragment instanceof DeviceChildFragment
                        && ((DeviceChildFragment) fragment).getRefreshLayoutHeight() != 0) {
                    emptyViewLayoutParams.height = ((DeviceChildFragment) fragment).getRefreshLayoutHeight();
                }

                ((EmptyViewHolder) holder).emptyView.setLayoutParams(emptyViewLayoutParams);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id from getItemViewType; any type other than the placeholder
        // layout gets a device row.
        if (viewType == R.layout.item_device_null) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_null, parent, false));
        } else {
            return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        }
    }

    /**
     * Child views of one device row, looked up once when the holder is created.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusIcon;
        public TextView titleText;
        public TextView houseText;
        public TextView addressText;
        public RelativeLayout undefinedLayout;
        public ImageView viewStatusIcon;
        public View rootView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_status);
            titleText = itemView.findViewById(R.id.tv_title);
            houseText = itemView.findViewById(R.id.tv_house);
            addressText = itemView.findViewById(R.id.tv_address);
            undefinedLayout = itemView.findViewById(R.id.rl_undefine);
            viewStatusIcon = itemView.findViewById(R.id.view_status);
            // The click listener goes on the child with id root, which is not necessarily the
            // itemView itself.
            rootView = itemView.findViewById(R.id.root);
        }
    }

    /**
     * The whole inflated placeholder row is the view that onBindViewHolder resizes.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView;
        }
    }

}
