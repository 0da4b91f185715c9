/*
 * Shows a feedback form with eight selectable category labels, a text box and a submit button. The
 * launching intent may preset the category, an item id and prefilled text. selectType keeps
 * feedbackType and the eight labels' backgrounds and colours in step. Every click goes to a
 * FeedbackClickListener told apart by tag, except the photo area, which uses
 * ComingSoonClickListener; medalLiveData is observed with ApiResultObserver tag 1.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.listener.FeedbackClickListener;
import app.ui.listener.ComingSoonClickListener;
import app.ui.listener.ApiResultObserver;

public class CupFeedbackActivity extends BaseActivity {
    public RelativeLayout backLayout, photoUploadLayout;
    public TextView titleView, submitView;
    public TextView typeView1, typeView2, typeView3, typeView4, typeView5, typeView6, typeView7, typeView8;
    public EditText questionInput;
    public MainViewModel viewModel;
    /**
     * Stays "1" only when the activity starts without extras; with a bundle, a missing "type" key
     * yields "4" instead.
     */
    public String feedbackType = "1";
    public String vodId = "";
    public String defaultContent = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_feedback;
    }

    /**
     * Null or empty ids are ignored, leaving the current type and highlighting untouched.
     * Otherwise the id is stored and each label's fixed id, "1" to "8", is compared with it: the
     * match gets the selected shape and color_EEDE4D, every other label the unselected shape and
     * color_FFFFFF_85. An id outside that range, e.g. "9", is stored but leaves all eight labels
     * unselected.
     */
    public final void selectType(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        feedbackType = id;
        typeView1.setBackgroundResource(TextUtils.equals("1", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView2.setBackgroundResource(TextUtils.equals("2", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView3.setBackgroundResource(TextUtils.equals("3", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView4.setBackgroundResource(TextUtils.equals("4", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView5.setBackgroundResource(TextUtils.equals("5", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView6.setBackgroundResource(TextUtils.equals("6", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView7.setBackgroundResource(TextUtils.equals("7", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);
        typeView8.setBackgroundResource(TextUtils.equals("8", id) ? R.drawable.shape_feedback_type_selected : R.drawable.shape_feedback_type_unselected);

        // Colours are resolved against activity, a field declared outside this class.
        typeView1.setTextColor(TextUtils.equals("1", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView2.setTextColor(TextUtils.equals("2", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView3.setTextColor(TextUtils.equals("3", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView4.setTextColor(TextUtils.equals("4", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView5.setTextColor(TextUtils.equals("5", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView6.setTextColor(TextUtils.equals("6", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView7.setTextColor(TextUtils.equals("7", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
        typeView8.setTextColor(TextUtils.equals("8", id) ? ContextCompat.getColor(activity, R.color.color_EEDE4D) : ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Every extra is read with a default, so an absent key never gives null here.
                feedbackType = bundle.getString("type", "4");
                vodId = bundle.getString("vodId", "");
                defaultContent = bundle.getString("defaultContent", "");
            }
        }
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        typeView1 = findViewById(R.id.tv_type_1);
        typeView2 = findViewById(R.id.tv_type_2);
        typeView3 = findViewById(R.id.tv_type_3);
        typeView4 = findViewById(R.id.tv_type_4);
        typeView5 = findViewById(R.id.tv_type_5);
        typeView6 = findViewById(R.id.tv_type_6);
        typeView7 = findViewById(R.id.tv_type_7);
        typeView8 = findViewById(R.id.tv_type_8);
        questionInput = findViewById(R.id.edt_question);
        photoUploadLayout = findViewById(R.id.layout_photo_upload);
        ImageView cameraImage = findViewById(R.id.iv_camara);
        ImageView uploadImage = findViewById(R.id.iv_photo_upload);
        submitView = findViewById(R.id.tv_submit);

        titleView.setText("反馈");
        // Must run after the eight label views are found, since selectType writes to all of them.
        selectType(feedbackType);
        if (!TextUtils.isEmpty(defaultContent)) {
            questionInput.setText(defaultContent);
        }

        backLayout.setOnClickListener(new FeedbackClickListener(this, 1));
        submitView.setOnClickListener(new FeedbackClickListener(this, 2));

        // Tags 3 to 9 go to labels 1 to 7 and tag 0 to label 8; back and submit use 1 and 2, so
        // each tag from 0 to 9 appears once.
        typeView1.setOnClickListener(new FeedbackClickListener(this, 3));
        typeView2.setOnClickListener(new FeedbackClickListener(this, 4));
        typeView3.setOnClickListener(new FeedbackClickListener(this, 5));
        typeView4.setOnClickListener(new FeedbackClickListener(this, 6));
        typeView5.setOnClickListener(new FeedbackClickListener(this, 7));
        typeView6.setOnClickListener(new FeedbackClickListener(this, 8));
        typeView7.setOnClickListener(new FeedbackClickListener(this, 9));
        typeView8.setOnClickListener(new FeedbackClickListener(this, 0));

        // This listener takes only a tag and no activity reference.
        photoUploadLayout.setOnClickListener(new ComingSoonClickListener(1));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Unlike the click listeners, this observer is built without a reference to the activity.
        viewModel.medalLiveData.observe(this, new ApiResultObserver(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
