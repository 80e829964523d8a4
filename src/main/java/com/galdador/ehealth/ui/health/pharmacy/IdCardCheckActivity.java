/*
 * Collects a phone number and a signature, then registers the user for pharmacy direct pay.
 * onCreate fills the group, user and certificate fields from appContext's user info and registers
 * on the EventBus. The upload button checks the phone number and opens SignatureActivity for a
 * result. When the signed image comes back, onActivityResult sends it and the phone number to
 * saveRegister and opens LicenseReviewActivity with the returned authorization image. A
 * PharmacyRegisterEvent posted on the default bus finishes this screen, and the unregister in
 * onDestroy stops that delivery.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.event.PharmacyRegisterEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.view.EditTextWithDelete;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IdCardCheckActivity extends BaseActivity {
    @BindView(R.id.txtGPGP_NAME)
    TextView txtGPGP_NAME;

    @BindView(R.id.txtUSUS_NAME)
    TextView txtUSUS_NAME;

    @BindView(R.id.txtCERT_NUM)
    TextView txtCERT_NUM;

    @BindView(R.id.selectedImage)
    ImageView selectedImage;
    @BindView(R.id.btnUpload)
    Button btnUpload;

    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete etxtPHONE_NUM;
    /**
     * imagePath is written both by the photo picker callback and by onActivityResult. phoneNum is
     * set in upload and reused after the signature returns, so it must be filled before
     * SignatureActivity starts.
     */
    private String imagePath, phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_id_card_check, "直付激活");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.selectedImage)
    public void selectImage(View view) {
        DialogUtil.showSelectDialog(this, "选择图像", new String[]{"拍照", "相册", "取消"}, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                // The switch matches the exact label strings passed to showSelectDialog just
                // above, so renaming a label means changing both places; the third entry does
                // nothing. Both pickers use request code 0 and the shared callback.
                switch (item) {
                    case "拍照":
                        GalleryFinal.openCamera(0, callback);
                        break;
                    case "相册":
                        GalleryFinal.openGallerySingle(0, callback);
                        break;
                    case "取消":
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onRegistered(PharmacyRegisterEvent event) {
        finish();
    }

    @OnClick(R.id.btnUpload)
    public void upload(View view) {
        phoneNum = etxtPHONE_NUM.getText().toString();
        // An empty entry gets one message and any length other than 11 gets another; the
        // characters themselves are not checked.
        if (phoneNum.length() == 0) {
            showToast("请输入手机号!");
            return;
        }
        if (phoneNum.length() != 0 && phoneNum.length() != 11) {
            showToast("请输入正确的手机号!");
            return;
        }

        Intent intent = new Intent(this, SignatureActivity.class);
        // Request code 0 is what onActivityResult matches on; the "Context" extra passes a fixed
        // string to SignatureActivity.
        intent.putExtra("Context", "AutherizationActivity");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues only for request code 0 with result code RESULT_SIGNED, and only if a non-empty
        // png_path comes back with isSigned equal to 1. Otherwise nothing happens.
        if (requestCode == 0 && resultCode == SignatureActivity.RESULT_SIGNED) {
            imagePath = data.getStringExtra("png_path");
            int isSighed = data.getIntExtra("isSigned", 0);
            if (!TextUtils.isEmpty(imagePath) && isSighed == 1) {
                AppApi.getInstance().saveRegister(new LoadingSubscriber<PharmacyRegisterInfo>(this) {
                    @Override
                    public void onNext(PharmacyRegisterInfo pharmacyRegisterInfo) {
                        // The next screen gets the image path from the server response, not the
                        // local png_path, together with phoneNum for the confirm call made there.
                        Intent intent = new Intent(IdCardCheckActivity.this, LicenseReviewActivity.class);
                        intent.putExtra("imagePath", pharmacyRegisterInfo.getAUTHORIZATION_IMAGE());
                        intent.putExtra("YFZF_MEME_MOBILE_PHONE", phoneNum);
                        startActivity(intent);
                    }
                }, imagePath, new ProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }
                }, phoneNum);
            }
        }
    }

    GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo in the result is used; the picker is opened in camera or
            // single-selection mode.
            imagePath = resultList.get(0).getPhotoPath();
            ImageLoadUtils.load(IdCardCheckActivity.this, imagePath, selectedImage);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    private void initInfo() {
        txtGPGP_NAME.setText(nullToBlank(appContext.getUserInfo().getGPGP_NAME()));
        txtUSUS_NAME.setText(nullToBlank(appContext.getUserInfo().getUSUS_NAME()));
        txtCERT_NUM.setText(nullToBlank(appContext.getUserInfo().getUSUS_CERT_NO()));
    }

    /**
     * Turns both null and empty input into "", so setText never receives null.
     */
    private String nullToBlank(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }
}
