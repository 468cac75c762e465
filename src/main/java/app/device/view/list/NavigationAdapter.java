/*
 * Shows NavigationBean entries in a RecyclerView as cells with an icon and a label, and reports
 * taps by position to a listener. On each bind the item's selected flag chooses between two icons
 * and two text colours, and its auth flag either enables the cell and attaches the click handler
 * or disables it and dims it to half opacity. The view holder looks up the four child views once,
 * and bind reuses them.
 */
package app.device.view.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.NavigationBean;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference. Later changes to it show only after the adapter is notified.
     */
    public List<NavigationBean> navigationItems;

    public NavigationItemClickListener itemClickListener;

    public NavigationAdapter(List<NavigationBean> navigationItems, NavigationItemClickListener itemClickListener) {
        this.navigationItems = navigationItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return navigationItems == null ? 0 : navigationItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NavigationViewHolder) {
            // Skips positions outside the list and null entries; such rows are not bound.
            if (navigationItems != null && navigationItems.size() > position && navigationItems.get(position) != null) {
                // A failing image lookup is logged, and binding goes on with the title and the
                // state.
                try {
                    ((NavigationViewHolder) holder).defaultIcon.setImageResource(navigationItems.get(position).getFrontRid());
                    ((NavigationViewHolder) holder).focusedIcon.setImageResource(navigationItems.get(position).getShadowRid());
                } catch (Exception e) {
                    Log.e("NavigationAdapter", e.toString());
                }
                ((NavigationViewHolder) holder).name.setText(navigationItems.get(position).getTitle());
                // Selected items show the focused icon with red text (ARGB 0xFFDC0000); others
                // show the default icon with grey text (0xFF505050).
                if (navigationItems.get(position).isSelected()) {
                    ((NavigationViewHolder) holder).focusedIcon.setVisibility(View.VISIBLE);
                    ((NavigationViewHolder) holder).defaultIcon.setVisibility(View.GONE);
                    ((NavigationViewHolder) holder).name.setTextColor(0xFFDC0000);
                } else {
                    ((NavigationViewHolder) holder).focusedIcon.setVisibility(View.GONE);
                    ((NavigationViewHolder) holder).defaultIcon.setVisibility(View.VISIBLE);
                    ((NavigationViewHolder) holder).name.setTextColor(0xFF505050);
                }
                // Items without auth are disabled. A listener left from an earlier bind is not
                // removed, but a disabled view does not fire clicks.
                if (navigationItems.get(position).isHasAuth()) {
                    ((NavigationViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // Reports the position captured at bind time.
                                itemClickListener.onItemClick(position);
                            }
                        }
                    });
                    ((NavigationViewHolder) holder).root.setEnabled(true);
                    ((NavigationViewHolder) holder).root.setAlpha(1.0f);
                } else {
                    ((NavigationViewHolder) holder).root.setEnabled(false);
                    ((NavigationViewHolder) holder).root.setAlpha(0.5f);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_menu_item, null));
    }

    /**
     * Holds the child views found once in the item layout, so bind does not search for them again.
     */
    public static class NavigationViewHolder extends RecyclerView.ViewHolder {

        public ImageView defaultIcon;
        public ImageView focusedIcon;
        public RelativeLayout root;
        public TextView name;

        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultIcon = itemView.findViewById(R.id.default_icon);
            focusedIcon = itemView.findViewById(R.id.focused_icon);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Receives the adapter position of the tapped, authorised item.
     */
    public interface NavigationItemClickListener {
        void onItemClick(int position);
    }
}
