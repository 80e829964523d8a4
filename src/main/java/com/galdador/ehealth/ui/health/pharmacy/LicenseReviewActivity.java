/*
 * Shows the authorization image produced by IdCardCheckActivity and confirms the pharmacy
 * registration. The phone number and image path arrive as intent extras, and the confirm button
 * calls confirmRegister with the number. On success it posts a PharmacyRegisterEvent, which
 * finishes this screen and any other subscribed screen such as IdCardCheckActivity. It then opens
 * RegisterReivewDescActivity with the server's result description.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.PharmacyRegisterEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.view.PhotoView.PhotoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LicenseReviewActivity extends BaseActivity {
    @BindView(R.id.lincese)
    PhotoView lincese;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lincense_review, "确认授权");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // If the extra is missing, phoneNum stays null, and that null is what confirmRegister
        // receives.
        phoneNum = getIntent().getStringExtra("YFZF_MEME_MOBILE_PHONE");
        ImageLoadUtils.loadWithoutScale(this, getIntent().getStringExtra("imagePath"), lincese);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnConfirm)
    public void confirmAuth(View view) {
        AppApi.getInstance().confirmRegister(new LoadingSubscriber<PharmacyRegisterResult>(this) {
            @Override
            public void onNext(PharmacyRegisterResult pharmacyRegisterResult) {
                // This activity is itself subscribed, so the post makes it call finish before the
                // description screen is started.
                EventBus.getDefault().post(new PharmacyRegisterEvent());
                Intent intent = new Intent(LicenseReviewActivity.this, RegisterReivewDescActivity.class);
                intent.putExtra("comment", pharmacyRegisterResult.getResult().getResultDesc());
                startActivity(intent);
            }
        }, phoneNum);

    }

    @Subscribe
    public void onRegistered(PharmacyRegisterEvent event) {
        finish();
    }
}
