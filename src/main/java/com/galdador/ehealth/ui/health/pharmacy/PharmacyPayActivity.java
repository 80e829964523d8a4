/*
 * Shows the user's remaining direct-pay fund and links to the transaction history, a pharmacy map
 * and a full pharmacy list. onCreate picks the balance caption from the company id, then fetches
 * the fund once on start and again on each pull-to-refresh. loadData asks queryUserFund for the
 * member card's funds and shows the first fund's amount. The refresh spinner is turned off on
 * completion or on error.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Pharmacy.UserFund;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import rx.Subscriber;

public class PharmacyPayActivity extends BaseActivity {
    @BindView(R.id.txtFund)
    TextView txtFund;
    @BindView(R.id.txtYueComment)
    TextView txtYueComment;

    @BindView(R.id.queryTrans)
    RelativeLayout queryTrans;
    @BindView(R.id.nearbyPharmacy)
    RelativeLayout nearbyPharmacy;
    @BindView(R.id.allPharmacy)
    RelativeLayout allPharmacy;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacy_pay, "药房直付");
        ButterKnife.bind(this);
        // Only these two company ids change the caption; any other id keeps the layout's text.
        if ("C000012_FH".equals(appContext.getCompID())) {
            txtYueComment.setText("药房购药剩余保额（元）");
        } else if ("C000012_ZH".equals(appContext.getCompID())) {
            txtYueComment.setText("当年剩余保额（元）");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Posting to the view's queue makes setRefreshing(true) run after the view is attached, so
        // the spinner shows for the first load, which does not go through onRefresh.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        loadData();
                                    }
                                }
        );
    }

    private void loadData() {
        // This is a plain Subscriber rather than a LoadingSubscriber, so the swipe spinner is the
        // only progress shown and errors are handled below.
        AppApi.getInstance().queryUserFund(new Subscriber<List<UserFund.Fund>>() {
            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
                e.printStackTrace();
                // Connection and timeout failures get a fixed network message; any other error
                // shows its own message text.
                if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                    Toast.makeText(PharmacyPayActivity.this, "请检查网络连接是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PharmacyPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNext(List<UserFund.Fund> funds) {
                // With a null or empty list the amount text keeps its previous value; only the
                // first fund is ever shown.
                if (funds != null && funds.size() > 0) {
                    txtFund.setText(funds.get(0).getAmt());
                }
            }
        }, appContext.getUserInfo().getYFZF_MEME_CARD_NO(), 1, 10);
    }

    @OnClick(R.id.nearbyPharmacy)
    public void goMap(View view) {
        Intent intent = new Intent(this, PharmacyMapActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.queryTrans)
    public void goTrans(View view) {
        Intent intent = new Intent(this, TransListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.allPharmacy)
    public void goPharmacies(View view) {
        Intent intent = new Intent(this, PharmaciesActivity.class);
        startActivity(intent);
    }
}
