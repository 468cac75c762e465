/*
 * Fills the home tab from six presenter requests. loadData creates the HomePresenter once, binds
 * this fragment as its view and issues all six requests. Each answer comes back through one show
 * method, which writes into the layout held in root. The project limit is only kept so it can be
 * passed on when the project row is tapped. onDestroy releases the presenter before the fragment
 * itself.
 */
package app.device.view.list;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.FinishedModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.StatusErrorResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.UnReadModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomePresenter;

import app.device.view.DeviceView;
import app.navigation.ActivityNavigator;
import app.ui.BaseLazyFragment;
import app.util.ActivityUtil;

/**
 * The overview tab: the user and project, unread messages, equipment in fault and unfinished
 * callbacks. It leads to the account page, the followed projects and the notifications page.
 */
public class HomeFragment extends BaseLazyFragment implements DeviceView {
    /**
     * Created on the first loadData and kept, so later loads reuse one presenter and one takeView
     * binding; null until then.
     */
    private HomePresenter presenter;
    /**
     * Set in initViews and read by every show method, so results must not arrive before initViews
     * has run.
     */
    private View root;
    /**
     * Last value from showCount: 0 until it arrives and 0 when it arrives as null. It is sent
     * along when the project row opens the followed-projects screen.
     */
    private int projectLimit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View viewRoot) {
        root = viewRoot;
        root.findViewById(R.id.iv_persion).setOnClickListener(v -> startActivity(new Intent(getActivity(), AccountInfoActivity.class)));
        root.findViewById(R.id.rl_project_name).setOnClickListener(v ->
                ActivityNavigator.Companion.startMyFocusProject(requireContext(), projectLimit));
        root.findViewById(R.id.iv_msg).setOnClickListener(v -> ActivityUtil.openWeb(requireContext(),
                getString(R.string.notifications), "https://portal.example/app/news.html", false, '0'));
    }

    @Override
    public void loadData() {
        if (presenter == null) {
            presenter = new HomePresenter(requireContext());
            presenter.takeView(this);
        }
        // Every loadData repeats all six requests. Each is answered through its own show method
        // and touches only its own views, so no step waits on another's result.
        presenter.loadUserInfo();
        presenter.loadCurrentUserProject();
        presenter.loadProjectLimit();
        presenter.loadUnreadStatistic();
        presenter.loadErrorStatus();
        presenter.loadUnfinishedTasks();
    }

    @Override
    public void onDestroy() {
        // Null when loadData never ran, and then there is nothing to release.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showUserInfo(UserInfoResponseModel userInfo) {
        if (userInfo != null && userInfo.getUser() != null) {
            ((TextView) root.findViewById(R.id.tv_user_name)).setText(userInfo.getUser().getNickName());
        }
        // The authorities just stored decide whether the statistic tab may be used.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateBottomNavigation();
        }
    }

    @Override
    public void showProjects(ProjectByUserNameResultModel project) {
        if (project != null) {
            ((TextView) root.findViewById(R.id.tv_project_name)).setText(project.getTitle());
        }
    }

    @Override
    public void showCount(Integer count) {
        // A null count is stored as 0.
        projectLimit = count == null ? 0 : count;
    }

    @Override
    public void showUnread(UnReadModel unread) {
        // The dot shows when the three counts add up to more than zero. For example, 0 events, 2
        // announcements and 0 services give 2, so the dot is VISIBLE. A null model hides it.
        boolean any = unread != null && unread.getEvent() + unread.getAnnouncement() + unread.getService() > 0;
        root.findViewById(R.id.red_point).setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatusError(StatusErrorResponseModel status) {
        if (status != null) {
            // Each bar's maximum is that kind's total and its progress the number in fault, so 3
            // faulty out of 12 elevators fills a quarter of the bar. A null status leaves both
            // bars as they were.
            showRatio(R.id.pb_elevator, status.getElevatorErrorCount(), status.getElevatorCount());
            showRatio(R.id.pb_escalator, status.getEscalatorErrorCount(), status.getEscalatorCount());
        }
    }

    private void showRatio(int barId, Integer errors, Integer all) {
        ProgressBar bar = root.findViewById(barId);
        // Null counts become 0, and ProgressBar keeps the progress within the maximum, so a
        // maximum of 0 shows an empty bar.
        bar.setMax(all == null ? 0 : all);
        bar.setProgress(errors == null ? 0 : errors);
    }

    @Override
    public void showFinished(FinishedModel finished) {
        // A null model or null total leaves the previous number on screen.
        if (finished != null && finished.getTotal() != null) {
            ((TextView) root.findViewById(R.id.tv_callback_num)).setText(String.valueOf(finished.getTotal()));
        }
    }

    @Override
    public void showVersion(VersionResultBean data) {
    }
}
