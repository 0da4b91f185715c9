/*
 * Reacts to LiveData results, with the integer type chosen at construction picking one switch
 * branch in onChanged for the life of the instance. Branches 0 and 5 treat a BaseBean code of "1"
 * as success and toast a fixed message. Otherwise they toast the server message, or a fallback
 * when that message is empty. Branches 1 and 2 toast the server message as it is. Every branch
 * casts its value to the type it expects, so an observer must be attached only to LiveData
 * carrying that type.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShareInfoBean;
import com.priletec.shiguang.bean.SignBean;
import com.priletec.shiguang.bean.VodCommentBean;

import app.util.ToastUtils;

import java.util.List;

public final class ApiResultObserver implements Observer {
    /**
     * Branch selector fixed at construction: any value other than 0 to 6 falls to the default
     * branch, which expects a SignBean.
     */
    public final int type;

    public ApiResultObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                // A mismatch between type and the LiveData payload fails at this cast with
                // ClassCastException; a null payload passes the cast and is then ignored.
                BaseBean bean = (BaseBean) obj;
                if (bean != null) {
                    String code = bean.getCode();
                    // The code is compared as a string, so a null code or a code such as "01"
                    // counts as failure.
                    if (TextUtils.equals("1", code)) {
                        String msg = "已解锁成功！请再次选择下载~";
                        ToastUtils.showToast(msg);
                        return;
                    } else {
                        String errorMsg = bean.getMsg();
                        // TextUtils.isEmpty treats null and "" alike, so both get the fallback
                        // text.
                        ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "发生未知错误~, 请重试" : errorMsg);
                        return;
                    }
                }
                return;
            case 1:
                BaseBean baseBean = (BaseBean) obj;
                androidx.media3.exoplayer.audio.j_2.p();
                if (baseBean != null) {
                    // Unlike branches 0 and 5, there is no fallback here: a null or empty message
                    // goes straight to the toast helper.
                    ToastUtils.showToast(baseBean.getMsg());
                    return;
                }
                return;
            case 2:
                BaseBean resultBean = (BaseBean) obj;
                if (resultBean != null) {
                    ToastUtils.showToast(resultBean.getMsg());
                    return;
                }
                return;
            case 3:
                ShareInfoBean shareInfoBean = (ShareInfoBean) obj;
                return;
            case 4:
                VodCommentBean commentBean = (VodCommentBean) obj;
                if (commentBean == null) {
                    return;
                }
                String count = commentBean.getCount();
                org.slf4j.helpers.CommonUtils.toInt(count);
                return;
            case 5:
                BaseBean unlockBean = (BaseBean) obj;
                if (unlockBean != null) {
                    if (TextUtils.equals("1", unlockBean.getCode())) {
                        ToastUtils.showToast("已解锁成功！请再次选择下载~");
                    } else {
                        String errorMsg = unlockBean.getMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "发生未知错误~, 请重试" : errorMsg);
                    }
                }
                return;
            case 6:
                List list = (List) obj;
                if (list != null) {
                    list.isEmpty();
                }
                return;
            default:
                SignBean signBean = (SignBean) obj;
                return;
        }
    }
}
