/*
 * Shows a list of UserItem accounts in a non-cancelable centered dialog and passes the username of
 * the selected row to UserChooseListener when the login label is tapped. Each show call inflates a
 * fresh layout, adapter and Dialog and overwrites the view fields, so only the latest dialog is
 * reachable through them. Row taps only record the selection in the adapter, and the back image is
 * the only control here that dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.UserItem;

import app.login.adapter.UserAdapter;

import java.util.List;

public class UserChooseDialog {
    public UserChooseListener listener;
    public TextView loginText;
    public ImageView backButton;
    public ListView userList;
    public UserAdapter adapter;

    public interface UserChooseListener {
        void onUserSelected(String username);
    }

    public UserChooseDialog() {
    }

    /**
     * A non-null context is cast to Activity, so callers must pass an Activity; the result is true
     * only while it is neither finishing nor destroyed, and false for null.
     */
    public final boolean isContextAlive(Context context) {
        if (context != null) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void setListener(UserChooseListener listener) {
        this.listener = listener;
    }

    public void show(Context context, List<UserItem> users) {
        View inflate = View.inflate(context, R.layout.dialog_login_choose_user, null);
        loginText = inflate.findViewById(R.id.tv_login);
        backButton = inflate.findViewById(R.id.img_back);
        userList = inflate.findViewById(R.id.lv_user_list);
        adapter = new UserAdapter(context, users);
        userList.setAdapter(adapter);
        final Dialog dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        // A BitmapDrawable with no bitmap draws nothing, so the window itself paints no background
        // behind the inflated layout.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Showing is skipped for a finishing or destroyed activity, but the click listeners below
        // are still attached to the unshown views.
        if (isContextAlive(context)) {
            dialog.show();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection lives in the adapter; the login tap later reads it back through
                // getSelectedItem.
                adapter.setSelectedPosition(position);
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login tap reports the username but does not dismiss the dialog.
                if (listener != null) {
                    listener.onUserSelected(adapter.getSelectedItem().getUsername());
                }
            }
        });
    }
}
