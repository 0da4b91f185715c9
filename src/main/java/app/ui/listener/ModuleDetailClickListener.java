package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

public final class ModuleDetailClickListener implements View.OnClickListener {
    public final int type;
    public final CupModuleDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            // Any non-zero type lands here, so new codes also open the search screen.
            default:
                this.activity.openActivity(CupSearchActivity.class);
                return;
        }
    }

    public ModuleDetailClickListener(CupModuleDetailActivity cupModuleDetailActivity, int i) {
        this.type = i;
        this.activity = cupModuleDetailActivity;
    }
}
