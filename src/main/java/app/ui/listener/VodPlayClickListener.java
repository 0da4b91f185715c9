package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;

public final class VodPlayClickListener implements View.OnClickListener {
    public final int type;
    public final CupDownloadVodPlayActivity activity;

    @Override
    public final void onClick(View view) {
        CupDownloadVodPlayActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    Context context = activity.context;
                    // The link is null, so this branch never opens a browser
                    if (context != null && !TextUtils.isEmpty(null)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(null));
                        // resolveActivity returns null when no installed app handles the intent,
                        // and starting the intent anyway would throw ActivityNotFoundException, so
                        // the chooser is started only after this check.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            intent.resolveActivity(context.getPackageManager());
                            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        }
                    }
                    return;
                }
            default:
                // The ad stops taking layout space as well as being hidden.
                activity.adContainer.setVisibility(View.GONE);
                return;
        }
    }

    public VodPlayClickListener(CupDownloadVodPlayActivity cupDownloadVodPlayActivity, int i) {
        this.type = i;
        this.activity = cupDownloadVodPlayActivity;
    }
}
