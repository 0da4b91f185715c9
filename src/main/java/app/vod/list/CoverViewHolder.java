/*
 * ViewHolder whose coverImage field is not set by the constructor and stays null until assigned.
 */
package app.vod.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.widget.RoundImageView;

public final class CoverViewHolder extends RecyclerView.ViewHolder {

    public RoundImageView coverImage;

    public CoverViewHolder(View view) {
        super(view);
    }
}
