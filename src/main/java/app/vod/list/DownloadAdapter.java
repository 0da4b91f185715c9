/*
 * Lists download tasks in one of two modes set at construction. Mode 1 uses the in-progress row
 * layout and shows size, progress, speed, a status label and error handling. Mode 0 uses the
 * finished-row layout with name, download time and cover. In both modes, while editing is true,
 * rows show a selection check icon and hide the cover. For in-progress rows, status 6 raises a
 * dialog or toast only once until the task leaves that status, which errorShown tracks. A task
 * flagged needsUpdate is written to DownloadRepository during binding and then unflagged.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.media.ImageStreamReader;
import dialog.AdDialog;
import app.video.download.TaskDispatcher;
import app.video.DownloadTask;
import app.ui.listener.ImageLoadCallback;
import app.ui.listener.ImageLoadCallback2;
import state.LoginState;
import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import repository.DownloadRepository;
import request.GetRequest;
import app.util3.DateUtils;
import app.util.ToastUtils;

public final class DownloadAdapter extends BaseItemAdapter {
   /**
    * Read at bind time, so a change appears only on rows bound after it.
    */
   public boolean editing;
   public final int mode;
   /**
    * Tasks whose error has already been reported. An entry is removed whenever its task binds with
    * a status other than 6, so a later error is reported again.
    */
   private final Set<DownloadTask> errorShown = new HashSet<>();

   public DownloadAdapter(int mode) {
      super(new ArrayList(), mode == 1 ? R.layout.item_vod_downloading : R.layout.item_vod_downloaded);
      this.mode = mode;
   }

   @Override
   public final void convert(BaseViewHolder holder, Object data) {
      switch (this.mode) {
         case 0: {
            DownloadTask task = (DownloadTask) data;
            if (holder == null || task == null) {
               return;
            }

            ImageView ivCheckB = (ImageView) holder.getView(R.id.iv_check);
            // 0 and 8 are View.VISIBLE and View.GONE.
            ivCheckB.setVisibility(this.editing ? 0 : 8);
            ivCheckB.setImageResource(task.selected ? R.drawable.icon_set_true : R.drawable.icon_set_false);
            holder.setText(R.id.tv_vod_name, task.vodName + " " + task.episodeName);
            // downloadTime is passed to formatDateTime as is, with no seconds-to-milliseconds
            // scaling.
            holder.setText(R.id.tv_download_time, DateUtils.formatDateTime(task.downloadTime));
            RoundImageView ivVodCoverB = (RoundImageView) holder.getView(R.id.iv_vod_cover);
            ivVodCoverB.setRadius(16);
            ivVodCoverB.setVisibility(this.editing ? 8 : 0);
            String picUrlB = task.picUrl;
            if (!TextUtils.isEmpty(picUrlB)) {
               String url = picUrlB.trim();
               if (!LoginState.isLoggedOut()) {
                  new GetRequest(url).execute(new ImageLoadCallback2(ivVodCoverB, 3));
               }
            } else {
               ivVodCoverB.setImageResource(R.drawable.img_default_h);
            }
            break;
         }
         default: {
            DownloadTask task = (DownloadTask) data;
            if (holder == null || task == null) {
               return;
            }

            ImageView ivCheckA = (ImageView) holder.getView(R.id.iv_check);
            ivCheckA.setVisibility(this.editing ? 0 : 8);
            ivCheckA.setImageResource(task.selected ? R.drawable.icon_set_true : R.drawable.icon_set_false);
            holder.setText(R.id.tv_vod_name, task.vodName + " " + task.episodeName);
            holder.setText(R.id.tv_vod_size, "" + task.fileSize);
            // Progress is shown as a percentage and scaled by 10 for the bar, so 45.5 becomes 455.
            int progress = (int) (task.progress * 10.0F);
            ((ProgressBar) holder.getView(R.id.progress)).setProgress(progress);
            StringBuilder sb = new StringBuilder();
            long speed = (long) task.speed;
            StringBuffer speedSb = new StringBuffer();
            DecimalFormat df = new DecimalFormat("###.00");
            // Speed in bytes per second is shown in the largest unit it reaches, with two
            // decimals. 1536 gives 1536 / 1024 = 1.5, shown as "1.50KB/s"; 512 gives "512B/s"; 0
            // or below gives "0B/s".
            if (speed >= 1073741824L) {
               speedSb.append(df.format(speed / 1.073741824E9));
               speedSb.append("GB");
            } else if (speed >= 1048576L) {
               speedSb.append(df.format(speed / 1.048576E6));
               speedSb.append("MB");
            } else if (speed >= 1024L) {
               speedSb.append(df.format(speed / 1024.0));
               speedSb.append("KB");
            } else if (speed < 1024L) {
               if (speed <= 0L) {
                  speedSb.append("0B");
               } else {
                  speedSb.append((int) speed);
                  speedSb.append("B");
               }
            }

            holder.setText(R.id.tv_vod_speed, sb.append(speedSb.toString()).append("/s").toString());
            sb = new StringBuilder();
            String progressRes = "0.0";
            // A zero progress keeps "0.0". Otherwise "#.0" drops the leading zero, so 0.5 formats
            // as ".5" and is corrected to "0.5".
            if (task.progress != 0.0F) {
               try {
                  String formatted = new DecimalFormat("#.0").format(task.progress);
                  progressRes = formatted.startsWith(".") ? "0".concat(formatted) : formatted;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            holder.setText(R.id.tv_progress, sb.append(progressRes).append("%").toString());
            TextView tvLoadStatus = (TextView) holder.getView(R.id.tv_load_status);
            if (task.status != 6) {
               this.errorShown.remove(task);
            }
            switch (task.status) {
               case -1:
               case 1:
                  tvLoadStatus.setText("准备中");
                  break;
               case 2:
               case 3:
               case 4:
                  tvLoadStatus.setText("正在下载");
                  break;
               case 5:
                  tvLoadStatus.setText("下载完成");
                  break;
               case 6:
                  // Error code 5001 opens a retry dialog. The dialog or toast is shown once
                  // per error, not again on later rebinds of the errored row.
                  boolean firstReport = this.errorShown.add(task);
                  if (firstReport && task.errorCode == 5001) {
                     // The adapter's context must be an AppCompatActivity, because the dialog is
                     // shown through it. ImageStreamReader receives this adapter, the task and the
                     // holder for the retry.
                     AppCompatActivity activity = (AppCompatActivity) this.context;
                     ImageStreamReader retryListener = new ImageStreamReader(this, task, holder);
                     AdDialog.show(activity, R.layout.dialog_m3u8_error, new TaskDispatcher(retryListener, 26)).setCancelable(true);
                  } else if (firstReport) {
                     ToastUtils.show("下载出错~");
                  }

                  // An errored task shows the same label as status 7.
                  tvLoadStatus.setText("已暂停");
                  break;
               case 7:
                  tvLoadStatus.setText("已暂停");
                  break;
               case 8:
                  tvLoadStatus.setText("已暂停");
                  // Status 8 shows its toast on every bind of that row, unlike status 6.
                  ToastUtils.show("空间不足~");
                  break;
               default:
                  break;
            }

            RoundImageView ivVodCoverA = (RoundImageView) holder.getView(R.id.iv_vod_cover);
            ivVodCoverA.setRadius(16);
            ivVodCoverA.setVisibility(this.editing ? 8 : 0);
            String picUrlA = task.picUrl;
            String picBase64A = task.picBase64;
            // The inline Base64 cover takes priority over the URL. A decode or Glide failure is
            // caught and only logged.
            if (!TextUtils.isEmpty(picBase64A)) {
               try {
                  byte[] imageByteArray = Base64.decode(picBase64A, Base64.DEFAULT);
                  com.bumptech.glide.Glide.with(App.context).asBitmap()
                          .placeholder(R.drawable.img_default_h).centerCrop().load(imageByteArray).into(ivVodCoverA);
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            } else if (!TextUtils.isEmpty(picUrlA)) {
               String url = picUrlA.trim();
               if (LoginState.isLoggedOut()) {
                  androidx.media3.exoplayer.audio.j_2.p();
                  return;
               }

               new GetRequest(url).execute(new ImageLoadCallback(task, ivVodCoverA, 4));
            } else {
               ivVodCoverA.setImageResource(R.drawable.img_default_h);
            }

            // The flag is cleared right after the write, so later rebinds of the same task skip
            // it.
            if (task.needsUpdate) {
               DownloadRepository.getInstance().update(task);
               task.needsUpdate = false;
            }
         }
      }

   }
}
