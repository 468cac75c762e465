/*
 * Shows NavigationBean entries as cells with an icon and a title in a RecyclerView. Taps are
 * passed with the position and the clicked view to a listener that can be set at any time after
 * construction.
 */
package app.device.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.NavigationBean;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    public List<NavigationBean> serviceItems;
    public ServiceItemClickListener itemClickListener;

    public ServiceListAdapter(@Nullable List<NavigationBean> serviceItems) {
        this.serviceItems = serviceItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return serviceItems == null ? 0 : serviceItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The item is read without a null check; positions stay within getItemCount.
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).title.setText(this.serviceItems.get(position).getTitle());
            ((ServiceViewHolder) holder).icon.setImageResource(this.serviceItems.get(position).getFrontRid());
            ((ServiceViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_list, parent, false);
        return new ServiceViewHolder(viewItem);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Its itemView field
     * holds the same view as the superclass field.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView icon;
        public TextView title;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setItemClickListener(ServiceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ServiceItemClickListener {
        void onItemClick(int position, View view);
    }
}
