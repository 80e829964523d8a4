/*
 * Builds the "more" screen: rows for password change, contact, chat, report accounts, about, help,
 * update check and logout. Like the health screen, it caches its inflated layout, rebinds it on
 * each onCreateView and detaches it in onDestroyView. initView runs once and sets row visibility
 * from the company id and the health module list. Each click handler starts one screen, and logout
 * first asks the server to end the session when a log record exists.
 */
package com.galdador.ehealth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.ehealth.ui.more.AboutActivity;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.RelationUsActivity;
import com.galdador.ehealth.ui.more.chat.ChatListActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TUserInfo;

public class MoreFragment extends BaseFragment {
    private View contentView;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_more, container, false);
            ButterKnife.bind(this, contentView);

            initView(contentView);
        } else {
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup)contentView.getParent()).removeView(contentView);
        super.onDestroyView();
    }

    /**
     * Later checks override earlier ones for the same row, so the order of these steps decides the
     * final visibility.
     */
    private void initView(View view) {
        RelativeLayout contactUs = (RelativeLayout)view.findViewById(R.id.reUs);
        RelativeLayout changePWD = (RelativeLayout)view.findViewById(R.id.reChangePwd);
        RelativeLayout reReportAccount = (RelativeLayout)view.findViewById(R.id.reReportAccount);
        RelativeLayout reChat = (RelativeLayout) view.findViewById(R.id.reChat);

        if(appContext.getCompID().equals("C000021") || appContext.getCompID().equals("PH")){
            changePWD.setVisibility(View.GONE);
        }
        if(appContext.getCompID().equals("PH") || appContext.getCompID().equals("C000006_SH") || appContext.getCompID().equals("C000016")  )
            reChat.setVisibility(View.GONE);

        // Hidden by default, shown only if a health module targets ReportListActivity, then hidden
        // again for two company ids. For example, with company id "C000040" and that module
        // present, the loop shows the row and the check below hides it.
        reReportAccount.setVisibility(View.GONE);

        for(TFunctionInfo item : appContext.getHealthModules())
            if(item.getANDROID_CLASS().equals("com.galdador.ehealth.ui.health.report.ReportListActivity")) {
                reReportAccount.setVisibility(View.VISIBLE);
                break;
            }


        if(appContext.getCompID().equals("C000006_SH") || appContext.getCompID().equals("C000040"))
            reReportAccount.setVisibility(View.GONE);

        // The contact row is shown for exactly one company id and hidden for all others.
        if(appContext.getCompID().equals("C000006_SH") )
                contactUs.setVisibility(View.VISIBLE);
        else
            contactUs.setVisibility(View.GONE);



    }

    @OnClick(R.id.reChangePwd)
    protected void changePwd(View v) {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        intent.putExtra("requiredLogin", "Y");
        intent.putExtra("checkFunction", "N");
        startActivity(intent);
    }

    @OnClick(R.id.btnLogout)
    protected void logout(View v){

        // Without a log record there is no SYSV_KY to send, so logout goes straight to the login
        // screen.
        if(appContext.getLog() == null)
        {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            // Both logout paths end the same way: start the login screen, finish the host
            // activity, clear the app config.
            appContext.setAppConfig(null);
        }
        else AppApi.getInstance().logout(new LoadingSubscriber<CommonResponse<TUserInfo>>(getActivity()){
            @Override
            public void onNext(CommonResponse<TUserInfo> response) {
                // Result code 0 counts as a successful logout. Any other code keeps the user on
                // this screen and shows the server's description.
                if(response.getResult().getResultCode() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    appContext.setAppConfig(null);
                }
                else ((BaseActivity)getActivity()).showToast(response.getResult().getResultDesc());
            }
        }, appContext.getLog().getSYSV_KY());
    }

    @OnClick(R.id.reAbout)
    public void showAbout(View v) {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reUs)
    public void showRelationWays(View v) {
        Intent intent = new Intent(getActivity(), RelationUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reChat)
    public void showChat(View v) {
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        intent.putExtra("type", "ALL");
        startActivity(intent);
    }

    @OnClick(R.id.reHelp)
    public void showHelp(View v) {
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reReportAccount)
    public void showReportAccount(View v) {
        Intent intent = new Intent(getActivity(), ReportAccountListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reUpdate)
    public void update(View v) {
        // A new UpdateManager is built for each tap, using the current activity.
        UpdateManager manager = new UpdateManager(getActivity());
        manager.checkUpdate(true);
    }
}
