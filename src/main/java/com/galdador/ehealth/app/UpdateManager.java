/*
 * Checks for a newer release. checkUpdate asks AppApi for the newest version under a
 * LoadingSubscriber, which shows the wait dialog and reports failures. It then compares the
 * server's version code with the installed one and either offers the download or, when asked,
 * confirms that the app is current.
 */
package com.galdador.ehealth.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.model.TVersionInfo;

/**
 * Asks the server for the newest version; a newer one than this app's offers its download link.
 */
public class UpdateManager {
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * @param showLatest say so when this version is the newest
     */
    public void checkUpdate(final boolean showLatest) {
        AppApi.getInstance().getNewestVersion(new LoadingSubscriber<TVersionInfo>(context) {
            @Override
            public void onNext(final TVersionInfo version) {
                // For example, installed 12 and server 13 opens the dialog. Server 12, or a null
                // reply, goes to the branch below and stays silent unless showLatest is set.
                if (version != null && version.getVERSION_CODE() > getVersionCode()) {
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本 " + version.getVERSION_NAME())
                            .setMessage(version.getCOMMENT())
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hands the download link to whatever app handles viewing that
                                    // URI.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDOWNLOAD_URL())));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showLatest) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With 0 as the fallback, any positive server code counts as newer.
            return 0;
        }
    }
}
