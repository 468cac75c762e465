/*
 * Adapts a list of UserItem to a BaseAdapter list with one selected row, tracked by index. getView
 * reuses row views through a UserViewHolder kept in the view tag. setSelectedPosition redraws
 * every row so the checked icon moves, and getSelectedItem reads the same list at that index.
 */
package app.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.UserItem;

import java.util.List;

public class UserAdapter extends BaseAdapter {

    public List<UserItem> users;
    public Context context;
    /**
     * Starts at 0, so the first user counts as selected until changed; with an empty list
     * getSelectedItem fails, because List.get throws for an out-of-range index.
     */
    public int selectedPosition = 0;

    public UserAdapter(Context context, List<UserItem> users) {
        this.users = users;
        this.context = context;
    }


    public UserItem getSelectedItem(){
        return users.get(selectedPosition);
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        // Forces getView to run again so the old row shows unchecked; the position is not
        // bounds-checked here.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the ID, so IDs shift when the list changes.
        return position ;
    }

    public class UserViewHolder{

        public TextView usernameView;
        public TextView nicknameView;
        public ImageView selectImage;

        public UserViewHolder(View view) {
            selectImage = view.findViewById(R.id.img_select);
            usernameView = view.findViewById(R.id.tv_username);
            nicknameView = view.findViewById(R.id.tv_nickname);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder = null;
        // Inflates and looks up child views only when no recycled view is given; later binds fetch
        // the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_choose_user, null);
            holder = new UserViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (UserViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled view may still show the icon of the row it held
        // before.
        holder.selectImage.setImageResource(position == selectedPosition ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        UserItem item = users.get(position);
        holder.usernameView.setText(item.getUsername());
        holder.nicknameView.setText(item.getNickName());
        return convertView;
    }
}
